package com.draradex.rrgf.exception;

/**
 * @ClassName: RemoteCtrlSuccessException
 * @Description: 仅仅用来表示远程控制成功
 *
 */
public class RemoteCtrlSuccessException extends Exception {

}
