/*
 * One chart point: its Y value, X index and X label.
 */
package com.draradex.rrgf.chart;

public interface ChartModelImpl {
    float getYValue();

    int getXIndex();

    String getXValue();
}
