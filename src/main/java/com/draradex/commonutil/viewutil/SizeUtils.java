/*
 * Converts dip and sp sizes to whole pixels by scaling with the display's density and rounding.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;

/**
 * Converts density-independent and scaled sizes to pixels.
 */
public class SizeUtils {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to nearest for positive sizes; for example, 3 dip
        // at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
