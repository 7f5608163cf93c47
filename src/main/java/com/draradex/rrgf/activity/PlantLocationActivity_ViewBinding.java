/*
 * Looks up three views of PlantLocationActivity by ID and assigns them to its fields: a
 * FrameLayout meant to hold the web view, a progress bar and the toolbar. No click handlers are
 * attached. unbind nulls the three fields, and calling it a second time throws.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubToolbar;

public class PlantLocationActivity_ViewBinding implements Unbinder {

    private PlantLocationActivity target;


    @UiThread
    public PlantLocationActivity_ViewBinding(PlantLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantLocationActivity_ViewBinding(final PlantLocationActivity target, View source) {
        this.target = target;
        // The layout ID webView is bound to the field lyWebView and must be a FrameLayout, or the
        // cast fails.
        target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PlantLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.lyWebView = null;
        target.progressBar = null;
        target.toolbar = null;
    }
}
