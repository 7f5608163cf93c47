package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): the data of a bar chart.
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData() {
        super();
    }

    public BarData(List<XEntry> xVals) {
        super(xVals);
    }
}
