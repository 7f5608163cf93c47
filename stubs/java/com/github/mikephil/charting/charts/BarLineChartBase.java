package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): a chart with y axes, whose left axis limits and
 * labels the drawing.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    private float mVisibleXRangeMaximum = Float.NaN;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        // The value is stored but never read here, so the chart always spans every x value, while
        // MPAndroidChart limits the visible range and lets the user scroll.
        mVisibleXRangeMaximum = maxXRange;
    }

    /**
     * This setter and the ones after it are empty, so borders, dragging and zooming never happen
     * in this stub.
     */
    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    @Override
    protected float getYMin() {
        float min = mAxisLeft.getAxisMinimum();
        return Float.isNaN(min) ? super.getYMin() : min;
    }

    @Override
    protected float getYMax() {
        float max = mAxisLeft.getAxisMaximum();
        return Float.isNaN(max) || max <= getYMin() ? super.getYMax() : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty() || !mAxisLeft.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setColor(mAxisLeft.getTextColor());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        float min = getYMin();
        float max = getYMax();
        for (int i = 0; i <= 4; i++) {
            float value = min + (max - min) * i / 4;
            float y = yToPixel(value, min, max);
            canvas.drawText(mAxisLeft.getFormattedLabel(value), getContentLeft() - 4, y, mPaint);
        }
    }
}
