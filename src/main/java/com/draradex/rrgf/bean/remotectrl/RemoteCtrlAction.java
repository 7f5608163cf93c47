/*
 * The three remote control requests: switch on, switch off, read status.
 */
package com.draradex.rrgf.bean.remotectrl;

/**
 * 远程控制动作
 */
public enum RemoteCtrlAction {
    ON, OFF, GET_STATUS
}
