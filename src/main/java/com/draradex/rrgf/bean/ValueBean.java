/*
 * Pairs a value with a converted form and a unit string; both values are of a
 * NumStrParseUtil.ValidV subtype. The two-argument constructor stores the same object as both the
 * original and the converted value, so the pair records no conversion.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.util.NumStrParseUtil;

public class ValueBean<T extends NumStrParseUtil.ValidV> {

	private T originalValue;
	private T convertedValue;
	private String unit;

	public ValueBean(T originalValue, T convertedValue, String unit) {
		this.originalValue = originalValue;
		this.convertedValue = convertedValue;
		this.unit = unit;
	}

	public ValueBean(T originalValue, String unit) {
		this.originalValue = originalValue;
		this.convertedValue = originalValue;
		this.unit = unit;
	}

	public T getOriginalValue() {
		return originalValue;
	}

	public void setOriginalValue(T originalValue) {
		this.originalValue = originalValue;
	}

	public T getConvertedValue() {
		return convertedValue;
	}

	public void setConvertedValue(T convertedValue) {
		this.convertedValue = convertedValue;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
