package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): draws each series as a line, filled below where set.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float min = getYMin();
        float max = getYMax();
        // In this stub each series is drawn as straight segments only, with no circles, cubic
        // curves, value text or highlights, all of which the library's line renderer draws when
        // they are set.
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            boolean first = true;
            for (Entry e : set.getYVals()) {
                float x = xToPixel(e.getXIndex());
                float y = yToPixel(e.getVal(), min, max);
                if (first) {
                    line.moveTo(x, y);
                    first = false;
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float base = yToPixel(Math.max(min, 0), min, max);
                fill.lineTo(xToPixel(set.getYVals().get(set.getEntryCount() - 1).getXIndex()), base);
                fill.lineTo(xToPixel(set.getYVals().get(0).getXIndex()), base);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }
}
