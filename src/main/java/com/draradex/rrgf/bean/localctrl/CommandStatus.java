package com.draradex.rrgf.bean.localctrl;

/**
 * 本地控制发送命令返回结果
 */
public enum CommandStatus {
	/**
	 * 成功
	 */
	SUCCESS, 
	
	/**
	 *失败
	 */
	FAILED,
	
	/**
	 * 未知
	 */
	UNKONW, 
	
	/**
	 * 等待
	 */
	WAITING
}
