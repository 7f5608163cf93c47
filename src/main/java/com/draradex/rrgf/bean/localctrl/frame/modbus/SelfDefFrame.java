/*
 * Frame made from bytes prepared elsewhere: encode returns the stored array itself, not a copy,
 * and adds no header.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.FrameEncodeException;

/**
 * 自定义帧<br>
 */
public class SelfDefFrame extends AbsModbusFrame {

	protected byte[] encodedframe = null;

	public SelfDefFrame(String desc, byte[] encodedframe) {
		super(desc);
		this.encodedframe = encodedframe;
	}

	@Override
	public String toFullDesc() {
		// Reads a fixed string resource through the application context instead of returning desc.
		return MyApplication.getAppContext().getString(R.string.selfdefframe_1);
	}
	
	
	@Override
	public byte[] encode() throws FrameEncodeException {
		return encodedframe;
	}

}
