/*
 * Possible inverter switch states, including a value for API errors.
 */
package com.draradex.rrgf.bean.remotectrl;

public enum InvertorStatusEnum {
    OPENED, CLOSED, UNKNOW_API_ERROR
}
