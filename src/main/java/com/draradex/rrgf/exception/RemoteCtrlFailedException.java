package com.draradex.rrgf.exception;

/**
 * @ClassName: RemoteCtrlFailedException
 * @Description: 远程控制失败异常
 *
 */
public class RemoteCtrlFailedException extends Exception {

}
