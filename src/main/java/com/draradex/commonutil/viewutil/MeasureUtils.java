/*
 * Reads screen sizes in pixels from the context's display metrics, and the status bar height from
 * the system's own dimension resource.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class MeasureUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar, 0 where the system names none.
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the system defines no status_bar_height dimension, so the
        // check below returns 0 in that case.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
