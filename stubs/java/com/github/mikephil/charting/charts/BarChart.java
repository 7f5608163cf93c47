package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): draws each value as a bar in its x slot.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setter and the next two are empty, while MPAndroidChart draws value texts above bars,
     * bar shadows and a highlight arrow when enabled.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawHighlightArrow(boolean enabled) {
    }

    @Override
    protected float getXRange() {
        return Math.max(1, super.getXRange());
    }

    @Override
    protected void drawData(Canvas canvas) {
        float min = getYMin();
        float max = getYMax();
        float slot = xToPixel(1) - xToPixel(0);
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            float half = slot * (1 - set.getBarSpacePercent() / 100f) / 2;
            mPaint.setColor(set.getColor());
            for (BarEntry e : set.getYVals()) {
                float x = xToPixel(e.getXIndex()) + slot / 2;
                canvas.drawRect(x - half, yToPixel(Math.max(e.getVal(), 0), min, max), x + half,
                        yToPixel(Math.min(e.getVal(), 0), min, max), mPaint);
            }
        }
    }
}
