/*
 * Base for Modbus command frames: it holds the address, function code, start offset and a
 * description, and encodes the first three as a 4-byte big-endian header. Subclasses size their
 * own buffer with framelength(), write this header first through super.encode(), then append their
 * own fields. framelength() and what encode writes must stay in step, or a write goes past the
 * fixed capacity.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.draradex.rrgf.bean.localctrl.frame.Frame;
import com.draradex.rrgf.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public abstract class AbsModbusFrame implements Frame {
	/**
	 * 逆变器地址
	 */
	protected byte modbusAddr;
	/**
	 * 功能码
	 */
	protected byte funCode;
	/**
	 * 起始偏移地址
	 */
	protected short offsetAddr;

	/**
	 * 描述
	 */
	protected String desc;
	
	
	

	public AbsModbusFrame(byte modbusAddr, byte funCode, short offsetAddr, String desc) {
		super();
		this.modbusAddr = modbusAddr;
		this.funCode = funCode;
		this.offsetAddr = offsetAddr;
		this.desc = desc;
	}
	
	/**
	 * This constructor leaves address, function code and offset at zero, as SelfDefFrame uses it.
	 */
	public AbsModbusFrame(String desc) {
		super();
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public byte getModbusAddr() {
		return modbusAddr;
	}

	public void setModbusAddr(byte modbusAddr) {
		this.modbusAddr = modbusAddr;
	}

	public byte getFunCode() {
		return funCode;
	}

	public void setFunCode(byte funCode) {
		this.funCode = funCode;
	}

	public short getOffsetAddr() {
		return offsetAddr;
	}

	public void setOffsetAddr(short offsetAddr) {
		this.offsetAddr = offsetAddr;
	}

	@Override
	public byte[] encode() throws FrameEncodeException {
		// The capacity of 4 matches framelength() here. For example, address 1, code 3 and offset
		// 0x0010 give 01 03 00 10.
		ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, 4);

		channelBuffer.writeByte(modbusAddr);
		channelBuffer.writeByte(funCode);
		channelBuffer.writeShort(offsetAddr);

		return channelBuffer.array();
	}

	/**
	 * 帧长度
	 * @return
	 */
	protected int framelength() {
		return 4;
	}
	
	public abstract String toFullDesc();
}
