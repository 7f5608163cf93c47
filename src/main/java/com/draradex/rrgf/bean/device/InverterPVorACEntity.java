/*
 * Immutable row whose values are fixed at construction and already formatted for display. type
 * tells which table the row belongs to.
 */
package com.draradex.rrgf.bean.device;

/**
 * A row of the DC input (type 1) or AC output (type 2) table: its title and the voltage, current
 * and third column (power or frequency) as shown.
 */
public class InverterPVorACEntity {

    private final int type;
    private final String title;
    private final String voltage;
    private final String electric;
    /**
     * Holds power for a type 1 row and frequency for a type 2 row, despite its name.
     */
    private final String frequency;

    public InverterPVorACEntity(int type, String title, String voltage, String electric, String frequency) {
        this.type = type;
        this.title = title;
        this.voltage = voltage;
        this.electric = electric;
        this.frequency = frequency;
    }

    public String getTitle() {
        return title;
    }

    public String getVoltage() {
        return voltage;
    }

    public String getElectric() {
        return electric;
    }

    public String getFrequency() {
        return frequency;
    }
}
