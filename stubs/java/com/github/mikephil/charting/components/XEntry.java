package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): an x-axis label placed at an x-index.
 */
public class XEntry {

    private final String label;
    private final int xIndex;

    public XEntry(String label, int xIndex) {
        this.label = label;
        this.xIndex = xIndex;
    }

    public String getLabel() {
        return label;
    }

    public int getXIndex() {
        return xIndex;
    }
}
