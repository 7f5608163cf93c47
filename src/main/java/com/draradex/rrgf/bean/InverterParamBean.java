/*
 * Immutable pair whose two fields are fixed in the constructor and read only through the getters.
 */
package com.draradex.rrgf.bean;

/**
 * The app's own name and unit for one inverter reading, from the parameter table asset.
 */
public class InverterParamBean {

    private final String name;
    private final String unit;

    public InverterParamBean(String name, String unit) {
        this.name = name;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
