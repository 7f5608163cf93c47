package com.draradex.rrgf.view.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Chart callbacks passed from the chart pages to their host. onLongPressed gives the value under
 * the finger and its time label.
 */
public interface ChartGuestListener {
    /**
     * Callback that indicates that a value has been selected on the chart.
     *
     * @param e        The selected Entry.
     * @param dataSetIndex The index in the DataSet array of the chart this entry occurred in.
     * @param h        The corresponding highlight object that contains information
     *                 about the highlighted position such as dataSetIndex etc.
     */
    void onValueSelected(Entry e, int dataSetIndex,
                                Highlight h);

    /**
     * Callback that indicates that nothing has been selected or a "deselect" has been made.
     */
    void onNothingSelected();

    /**
     * Called on a long press with the value at that point and its time text.
     */
    void onLongPressed(float val, String timeStr);
}
