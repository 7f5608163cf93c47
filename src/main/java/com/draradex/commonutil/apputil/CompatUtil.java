/*
 * Static helper that sets a view's background drawable through View.setBackground.
 */
package com.draradex.commonutil.apputil;

import android.graphics.drawable.Drawable;
import android.view.View;

public class CompatUtil {

    public static void setViewBackGround(View view, Drawable background) {
        view.setBackground(background);
    }
}
