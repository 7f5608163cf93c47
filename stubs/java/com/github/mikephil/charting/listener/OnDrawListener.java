package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): told when the user draws into a chart.
 */
public interface OnDrawListener {
    void onEntryAdded(Entry entry);

    void onEntryMoved(Entry entry);

    void onDrawFinished(DataSet<?> dataSet);
}
