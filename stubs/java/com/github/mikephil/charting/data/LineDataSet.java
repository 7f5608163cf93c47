package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): a line series and how it is drawn.
 */
public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private boolean mDrawFilled;
    private int mFillColor = 0x403D9BE9;
    private int mFillAlpha = 85;
    private boolean mDrawCircles = true;
    private int mCircleColor = 0xFF3D9BE9;
    private float mCircleSize = 4f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    /**
     * This setter and those below ignore their arguments in this stub, unlike the library, which
     * stores them for drawing circles, cubic lines and highlight lines.
     */
    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawCubic(boolean enabled) {
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setHighlightLineWidth(float width) {
    }
}
