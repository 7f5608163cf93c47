package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDrawListener;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork), a renderer no registry serves. It keeps the data and
 * the x labels it is given, maps taps to the value under them (telling the gesture and selection
 * listeners), and draws plainly: the no-data text, or the series with the axis labels and the
 * marker of the selected value.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The legend can be configured but onDraw never draws it, unlike MPAndroidChart, which draws a
     * legend for the data sets.
     */
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    /**
     * The description is stored but never drawn here, while MPAndroidChart draws it in a corner of
     * the chart.
     */
    private String mDescription = "";
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private boolean mDrawMarkerViews = true;
    private float mExtraBottomOffset;
    private float mExtraTopOffset;
    private MarkerView mMarkerView;
    private Highlight mHighlighted;
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;
    private final GestureDetector mGestureDetector;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                if (mHighlightPerTap) {
                    highlightValue(getHighlightByTouchPoint(e.getX(), e.getY()), true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        if (data != null) {
            mXAxis.setValues(data.getXVals());
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getYValCount() <= 0;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mXAxis.setValues(mData.getXVals());
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    /**
     * No animation is drawn; the chart is shown at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * This setter, the next one, setHighlightFullBarEnabled and setOnDrawListener ignore their
     * arguments, so they change nothing here, while MPAndroidChart honours them.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setOnDrawListener(OnDrawListener listener) {
    }

    public Highlight[] getHighlighted() {
        return mHighlighted == null ? null : new Highlight[]{mHighlighted};
    }

    /**
     * Selects the value, or clears the selection for null.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null || mData == null ? null : mData.getEntryForHighlight(highlight);
        mHighlighted = entry == null ? null : highlight;
        if (callListener && mSelectionListener != null) {
            if (mHighlighted == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, highlight.getDataSetIndex(), highlight);
            }
        }
        invalidate();
    }

    /**
     * The value nearest to the touched x position, in the first series.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        float left = getContentLeft();
        float width = getWidth() - left - getContentRight();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - left) / width));
        int xIndex = Math.round(fraction * getXRange());
        // Only data set 0 is searched and the highlight always names it, unlike MPAndroidChart,
        // which picks the closest value among all visible data sets.
        DataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        Entry nearest = null;
        for (Entry e : set.getYVals()) {
            if (nearest == null || Math.abs(e.getXIndex() - xIndex) < Math.abs(nearest.getXIndex() - xIndex)) {
                nearest = e;
            }
        }
        return nearest == null ? null : new Highlight(nearest.getXIndex(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        if (mGestureListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        // Both gesture callbacks always get NONE here, while MPAndroidChart passes the gesture it
        // recognised, such as a drag or a zoom.
        if (mGestureListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * The x-indexes that the width spans.
     */
    protected float getXRange() {
        float max = mXAxis.getAxisMaximum();
        if (Float.isNaN(max) || max <= 0) {
            max = Math.max(1, mData == null ? 1 : mData.getXValCount() - 1);
        }
        return max;
    }

    protected float getContentLeft() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    protected float getContentRight() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    protected float getContentBottom() {
        return (20 + mExtraBottomOffset) * getResources().getDisplayMetrics().density;
    }

    protected float xToPixel(float xIndex) {
        float left = getContentLeft();
        return left + (getWidth() - left - getContentRight()) * xIndex / getXRange();
    }

    protected float yToPixel(float value, float min, float max) {
        float top = 12 * getResources().getDisplayMetrics().density + mExtraTopOffset;
        float bottom = getHeight() - getContentBottom();
        return max == min ? bottom : bottom - (bottom - top) * (value - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        if (isEmpty()) {
            mPaint.setColor(0xFF999999);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            if (mNoDataTextDescription != null) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + mPaint.getTextSize() * 1.5f, mPaint);
            }
            return;
        }
        drawData(canvas);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (XEntry label : mXAxis.getValues()) {
            canvas.drawText(label.getLabel().split("\n")[0], xToPixel(label.getXIndex()),
                    getHeight() - getContentBottom() + mPaint.getTextSize() * 1.2f, mPaint);
        }
        if (mHighlighted != null && mMarkerView != null && mDrawMarkerViews) {
            Entry entry = mData.getEntryForHighlight(mHighlighted);
            mMarkerView.refreshContent(entry, mHighlighted);
            mMarkerView.draw(canvas, xToPixel(entry.getXIndex()), yToPixel(entry.getVal(), getYMin(), getYMax()));
        }
    }

    protected float getYMin() {
        return Math.min(0, mData.getYMin());
    }

    protected float getYMax() {
        return Math.max(mData.getYMax(), getYMin() + 1);
    }

    protected abstract void drawData(Canvas canvas);
}
