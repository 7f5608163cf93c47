/*
 * Draws x-axis labels at the pixel position of each XEntry's own x index rather than at evenly
 * spaced slots, and lets a single label span several lines. drawLabels walks the axis values from
 * mMinX to the end and maps each x index through the transformer. It skips values that fall
 * outside the viewport horizontally and draws every newline-separated piece of the rest.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XFixedXAxisRenderer extends XAxisRenderer {

    public XFixedXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        float[] position = new float[] {
                0f, 0f
        };

        for (int i = mMinX; i <= mXAxis.getValues().size()-1; i++) {

                // Only the x coordinate is transformed. The cast requires every axis value to be
                // an XEntry.
                position[0] = ((XEntry) mXAxis.getValues().get(i)).getXIndex();

                mTrans.pointValuesToPixel(position);

                if (mViewPortHandler.isInBoundsX(position[0])) {
                    String[] splits = ((XEntry) mXAxis.getValues().get(i)).getLabel().split("\n");
                    for (int j = 0; j < splits.length; j++) {
                        String label = splits[j];
                        // For the last of two or more values, a piece wider than twice the right
                        // offset that would run past the chart width is moved left by half its
                        // width. The shift stays in position[0] for the pieces that follow.
                        if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                            // avoid clipping of the last label
                            if (i == mXAxis.getValues().size()-1 &&mXAxis.getValues().size() > 1) {

                                float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                                if (width > mViewPortHandler.offsetRight() * 2 &&position[0] + width > mViewPortHandler.getChartWidth()) {
                                    position[0] -= width / 2;
                                }
                            }
                        }

                        float pos2 = pos;
                        // Each line after the first is drawn at pos plus 1.2 times the text
                        // height. For example, ascent -10 and descent 3 give a height of 13, so
                        // the line goes at pos + 15.6. Stroked text adds the stroke width to the
                        // height.
                        if(j > 0){
                            float height = (-mAxisLabelPaint.ascent()+mAxisLabelPaint.descent());
                            if(mAxisLabelPaint.getStyle() == Paint.Style.FILL_AND_STROKE || mAxisLabelPaint.getStyle() == Paint.Style.STROKE)
                                height += mAxisLabelPaint.getStrokeWidth();
                            pos2 = pos + (0.2f * height + height);
                        }
                        drawLabel(c, label, i, position[0], pos2, anchor, labelRotationAngleDegrees);
                    }
                }

        }
    }

}
