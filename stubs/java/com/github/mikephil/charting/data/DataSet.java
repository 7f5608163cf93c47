package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): the entries of one series, sorted by x-index, with
 * how they are drawn.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mYVals;
    private String mLabel;
    private int mColor = 0xFF3D9BE9;
    private int mHighLightColor = 0xFF333333;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private boolean mVisible = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        mLabel = label;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public void addEntry(T e) {
        int i = mYVals.size();
        while (i > 0 && mYVals.get(i - 1).getXIndex() > e.getXIndex()) {
            i--;
        }
        mYVals.add(i, e);
    }

    /**
     * The entries at exactly that x-index.
     */
    public List<T> getEntriesForXIndex(int xIndex) {
        List<T> entries = new ArrayList<>();
        for (T e : mYVals) {
            if (e.getXIndex() == xIndex) {
                entries.add(e);
            }
        }
        return entries;
    }

    /**
     * An x-index with no entry gives null here, while the library's lookup falls back to the entry
     * at the nearest x-index.
     */
    public T getEntryForXIndex(int xIndex) {
        List<T> entries = getEntriesForXIndex(xIndex);
        return entries.isEmpty() ? null : entries.get(0);
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mYVals) {
            max = Math.max(max, e.getVal());
        }
        return mYVals.isEmpty() ? 0 : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mYVals) {
            min = Math.min(min, e.getVal());
        }
        return mYVals.isEmpty() ? 0 : min;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }
}
