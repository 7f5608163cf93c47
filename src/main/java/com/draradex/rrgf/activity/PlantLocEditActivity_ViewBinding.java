/*
 * Connects the location-edit layout to PlantLocEditActivity. The constructor looks up etAddr,
 * tvLat and tvLon by ID and stores them in the activity's fields. It routes clicks on tvLat,
 * tvLon, lyLocAction and lyMapAction to the matching activity handlers through debounced listeners
 * that drop rapid repeat taps. A missing ID or wrong view type makes construction throw, so it
 * must run after setContentView. unbind reverses this by nulling the fields and detaching the
 * listeners.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubEditText;

public class PlantLocEditActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null after unbind, which is how a second unbind is detected.
     */
    private PlantLocEditActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners later.
     */
    private View tvLatView;
    private View tvLonView;

    private View lyLocActionView;
    private View lyMapActionView;

    @UiThread
    public PlantLocEditActivity_ViewBinding(PlantLocEditActivity target) {
        // Uses the window's decor view as the search root, so IDs are looked up across the whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantLocEditActivity_ViewBinding(final PlantLocEditActivity target, View source) {
        this.target = target;

        target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
        View view;
        // The description text is used in the exception message if the view is absent.
        view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
        target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", TextView.class);
        tvLatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
        target.tvLon = Utils.castView(view, R.id.tvLon, "field 'tvLon'", TextView.class);
        tvLonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLonClicked();
            }
        });

        // lyLocAction and lyMapAction are bound for clicks only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.lyLocAction, "method 'onLocClicked'");
        lyLocActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.lyMapAction, "method 'onMapClicked'");
        lyMapActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        PlantLocEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any repeated unbind throw instead of running
        // twice.
        this.target = null;


        target.etAddr = null;
        target.tvLat = null;
        target.tvLon = null;

        // The anonymous listeners capture the activity, so detaching them releases that reference
        // from the views.
        tvLatView.setOnClickListener(null);
        tvLatView = null;
        tvLonView.setOnClickListener(null);
        tvLonView = null;

        lyLocActionView.setOnClickListener(null);
        lyLocActionView = null;
        lyMapActionView.setOnClickListener(null);
        lyMapActionView = null;

    }
}
