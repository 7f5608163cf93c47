/*
 * A write-multiple-registers frame that also carries min and max values of type T and the Class
 * object for T. Encoding is inherited unchanged.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

public class WriteRegisterSingleParamFrame<T> extends WriteMultiRegisterFrame {

	private T max, min;

	private Class<T> type;
	
	
	public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, String desc, T min, T max, Class<T> type) {
		super(modbusAddr, offsetAddr, desc);
		this.max = max;
		this.min = min;
		this.type = type;
	}


	public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, int scale, String desc, T min, T max, Class<T> type) {
		super(modbusAddr, offsetAddr, scale, desc);
		this.max = max;
		this.min = min;
		this.type = type;
	}

	public T getMax() {
		return max;
	}

	public void setMax(T max) {
		this.max = max;
	}

	public T getMin() {
		return min;
	}

	public void setMin(T min) {
		this.min = min;
	}
	
	public boolean equalType(Object o) {
		// Class.isInstance is false for null and true for instances of any subclass of type.
		return type.isInstance(o);
	}
}
