package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): the data of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super();
    }

    public LineData(List<XEntry> xVals) {
        super(xVals);
    }

    @Override
    public Entry getEntryForHighlight(com.github.mikephil.charting.highlight.Highlight highlight) {
        LineDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        List<Entry> entries = set.getEntriesForXIndex(highlight.getXIndex());
        return entries.isEmpty() ? null : entries.get(0);
    }
}
