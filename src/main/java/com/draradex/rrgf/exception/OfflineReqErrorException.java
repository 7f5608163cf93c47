/*
 * Checked exception for a bad local request result, built with either a numeric error code or a
 * retHexStr text. Whichever constructor is used, the other field keeps its default, 0 or null,
 * unless setErrorCode changes the code later.
 */
package com.draradex.rrgf.exception;

/**
 * 本地请求返回的结果错误的Exception
 */
public class OfflineReqErrorException extends Exception {

    private static final long serialVersionUID = -1445413426375298821L;

    private int errorCode;

    private String retHexStr;

    public OfflineReqErrorException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public OfflineReqErrorException(String retHexStr, String errorMsg) {
        super(errorMsg);
        this.retHexStr = retHexStr;
    }

    public String getRetHexStr() {
        return retHexStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
