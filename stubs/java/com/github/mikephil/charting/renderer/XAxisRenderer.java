package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): draws the x axis labels.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mMinX = 0;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    protected void drawLabels(Canvas c, float pos, PointF anchor) {
        float[] position = new float[2];
        // Every label from mMinX on is drawn here with no skipping, while the library steps
        // through them by a computed label interval.
        for (int i = mMinX; i < mXAxis.getValues().size(); i++) {
            position[0] = i;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                drawLabel(c, mXAxis.getValues().get(i).getLabel(), i, position[0], pos, anchor, 0f);
            }
        }
    }

    protected void drawLabel(Canvas c, String label, int xIndex, float x, float y, PointF anchor, float angleDegrees) {
        c.drawText(label, x, y, mAxisLabelPaint);
    }
}
