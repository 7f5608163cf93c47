package com.draradex.rrgf.exception;

/**
 * @ClassName: RemoteCtrlTimeoutException
 * @Description: 远程控制超时异常
 *
 */
public class RemoteCtrlTimeoutException extends Exception {

}
