/*
 * Modbus function 03 request: the 4-byte header followed by a big-endian register count, 6 bytes
 * in total.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.draradex.rrgf.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * modbus(Function Code 03)协议<br>
 * 读保持寄存器
 */
public class ReadHoldingRegisterFrame extends AbsModbusFrame {

	/**
	 * 寄存器总数
	 */
	protected short numOfRegister;

	public ReadHoldingRegisterFrame(byte modbusAddr, short offsetAddr, short numOfRegister, String desc) {
		super(modbusAddr, (byte) 3, offsetAddr, desc);
		this.numOfRegister = numOfRegister;
	}

	@Override
	public String toFullDesc() {
		return desc;
	}

	@Override
	public byte[] encode() throws FrameEncodeException {
		// Writes the parent's header bytes, then the count. For example, address 1, offset 0x0010
		// and 2 registers encode as 01 03 00 10 00 02.
		ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, framelength());

		channelBuffer.writeBytes(super.encode());
		channelBuffer.writeShort(numOfRegister);
		return channelBuffer.array();
	}

	@Override
	protected int framelength() {
		// The 4 header bytes plus 2 count bytes, matching exactly what encode writes.
		return super.framelength() + 2;
	}

}
