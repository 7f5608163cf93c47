package com.github.mikephil.charting.utils;

import android.graphics.Paint;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): text measures.
 */
public class Utils {

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
}
