/*
 * Contract for any command frame that turns itself into wire bytes through encode.
 */
package com.draradex.rrgf.bean.localctrl.frame;

import com.draradex.rrgf.exception.FrameEncodeException;

public interface Frame {

	/**
	 * 按照实际格式对帧进行编码
	 * @return
	 * @throws FrameEncodeException
	 */
	byte[] encode() throws FrameEncodeException;
}
