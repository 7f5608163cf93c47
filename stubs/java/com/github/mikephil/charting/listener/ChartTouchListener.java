package com.github.mikephil.charting.listener;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): the gestures a chart tells of.
 */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
