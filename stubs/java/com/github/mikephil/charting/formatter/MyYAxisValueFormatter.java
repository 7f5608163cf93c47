package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;

/**
 * Stand-in for the fork's y-axis formatter: values with at most two decimals.
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.##");

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return format.format(value);
    }
}
