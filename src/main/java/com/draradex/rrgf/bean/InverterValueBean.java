/*
 * Immutable holder of three strings fixed at construction. getValue returns the display form and
 * getOriginalValue the raw one.
 */
package com.draradex.rrgf.bean;

/**
 * A reading as shown (value with unit), its unit, and the value as the inverter sent it.
 */
public class InverterValueBean {

    private final String value;
    private final String unit;
    private final String originalValue;

    public InverterValueBean(String value, String unit, String originalValue) {
        this.value = value;
        this.unit = unit;
        this.originalValue = originalValue;
    }

    public String getValue() {
        return value;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
