/*
 * Write frames add a scale value, but the encoded header is unchanged.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

/**
 * 写寄存器帧对象
 */
public abstract class AbsWriteRegisterFrame extends AbsModbusFrame {
	
	/**
	 * 缩放单位
	 */
	private int scale = -1;

	public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr, int scale, String desc) {
		super(modbusAddr, funCode, offsetAddr, desc);
		this.scale = scale;
	}
	
	/**
	 * Without a scale argument, scale keeps its default of -1.
	 */
	public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr, String desc) {
		super(modbusAddr, funCode, offsetAddr, desc);
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * Delegating keeps the length at the 4-byte header, because scale is not encoded.
	 */
	@Override
	protected int framelength() {
		return super.framelength();
	}
}
