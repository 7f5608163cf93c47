/*
 * Immutable description of one chart choice, fixed in the constructor. unitKey and unit describe
 * the same unit in two forms: one for UnitUtil and one for display.
 */
package com.draradex.rrgf.bean.chart;

/**
 * A reading that the inverter's history chart can show: its key, name, unit (as a UnitUtil key
 * and as text) and latest value.
 */
public class DeviceChartSelectorEntity {

    private final String key;
    private final String name;
    /**
     * Integer unit key for UnitUtil, kept next to the display string in unit.
     */
    private final int unitKey;
    private final String unit;
    private final String value;

    public DeviceChartSelectorEntity(String key, String name, int unitKey, String unit, String value) {
        this.key = key;
        this.name = name;
        this.unitKey = unitKey;
        this.unit = unit;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public String getUnit() {
        return unit;
    }
}
