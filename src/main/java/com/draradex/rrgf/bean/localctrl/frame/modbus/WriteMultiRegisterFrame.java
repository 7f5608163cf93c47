/*
 * Modbus function 16 request that writes the registers given through setValue: header, register
 * count, byte count, then each value as a big-endian short.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 写入多个寄存器命令帧<br>
 */
public class WriteMultiRegisterFrame extends AbsWriteRegisterFrame {

	private short[] value;

	public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr, int scale, String desc) {
		super(modbusAddr, (byte) 16, offsetAddr, scale, desc);
	}

	public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr, String desc) {
		super(modbusAddr, (byte) 16, offsetAddr, desc);
	}

	public short[] getValue() {
		return value;
	}

	public void setValue(short[] value) {
		this.value = value;
	}

	@Override
	public byte[] encode() throws FrameEncodeException {
		// This check must come before framelength(), which reads value.length and would throw
		// NullPointerException on a null array.
		if (value == null) {
			throw new FrameEncodeException(MyApplication.getAppContext().getString(R.string.writemultiregisterframe_1));
		}

		ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, framelength());
		channelBuffer.writeBytes(super.encode());
		channelBuffer.writeShort((short) value.length);
		// The cast keeps only the low 8 bits of length*2. For example, 3 values give a count of 00
		// 03 followed by a byte count of 06.
		channelBuffer.writeByte((byte) (value.length * 2));

		for (short register : value) {
			channelBuffer.writeShort(register);
		}
		return channelBuffer.array();
	}

	@Override
	public String toFullDesc() {
		return desc;
	}

	@Override
	protected int framelength() {
		// For example, 3 values give 4 + 2 + 1 + 6 = 13 bytes, matching what encode writes.
		return super.framelength() + 2 + 1 + value.length * 2;
	}

}
