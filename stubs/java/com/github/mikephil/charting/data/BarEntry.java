package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): a bar's value.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }
}
