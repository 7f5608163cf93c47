package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the fork's line chart whose x labels sit at their own x-index (XEntry).
 */
public class XFixedLineChart extends LineChart {

    public XFixedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
