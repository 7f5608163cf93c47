/*
 * Returns ids from View.generateViewId, which keeps them clear of the R.id values assigned at
 * build time.
 */
package com.draradex.rrgf.util;

import android.view.View;

/**
 * Ids for views made in code, which never clash with the ids of the layouts.
 */
public class ViewIdGenerator {
    public static int generateViewId() {
        return View.generateViewId();
    }
}
