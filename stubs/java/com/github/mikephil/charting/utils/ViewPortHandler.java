package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): the chart's content area.
 */
public class ViewPortHandler {

    private float chartWidth;
    private float offsetLeft;
    private float offsetRight;

    /**
     * Nothing sets these three fields here, so they stay 0 and only an x of 0 counts as in bounds;
     * the library sets its content area from the chart's size.
     */
    public boolean isInBoundsX(float x) {
        return x >= offsetLeft && x <= chartWidth - offsetRight;
    }

    public float offsetRight() {
        return offsetRight;
    }

    public float getChartWidth() {
        return chartWidth;
    }
}
