/*
 * Numeric error codes 1001 to 1003 for failed data-logger binding, plant creation and data-logger
 * lookup.
 */
package com.draradex.rrgf.constant;

/**
 * @Description: http返回的errorCode
 */
public class HttpErrorCode {
    public static final int BIND_DATA_LOGGER_FAILED = 1001;//绑定datalogger失败

    public static final int CREATE_PLANT_ERROR = 1002;//创建plant失败
    public static final int GET_DATALOGGER_ERROR = 1003;//获取datalogger信息失败
}
