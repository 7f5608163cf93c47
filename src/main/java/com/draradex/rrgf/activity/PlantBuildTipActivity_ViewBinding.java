/*
 * Connects PlantBuildTipActivity's text view, root layout, checkbox and two buttons to the
 * activity. The constructor fills the activity's fields and routes checkbox changes to onChecked
 * and button clicks to onBtn1 and onBtn2. unbind clears the fields and detaches each listener, so
 * the views no longer point at the activity, and a second unbind throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvovel.home.R;

public class PlantBuildTipActivity_ViewBinding implements Unbinder {
    private View btn1;
    private View btn2;
    private PlantBuildTipActivity target;
    private View tbtn;

    public PlantBuildTipActivity_ViewBinding(PlantBuildTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlantBuildTipActivity_ViewBinding(final PlantBuildTipActivity target, View source) {
        this.target = target;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.lyroot = Utils.findRequiredViewAsType(source, R.id.lyroot, "field 'lyroot'", LinearLayout.class);
        // The toggle is found as a plain View and then cast, so the view with id tbtn must be a
        // CompoundButton or the cast fails.
        this.tbtn = Utils.findRequiredView(source, R.id.tbtn, "method 'onChecked'");
        ((CompoundButton) this.tbtn).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onChecked(isChecked);
            }
        });
        this.btn1 = Utils.findRequiredView(source, R.id.btn_1, "method 'onBtn1'");
        // Debouncing listeners drop a click that comes right after another, so a double tap does
        // not run onBtn1 or onBtn2 twice.
        this.btn1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onBtn1();
            }
        });
        this.btn2 = Utils.findRequiredView(source, R.id.btn_2, "method 'onBtn2'");
        this.btn2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onBtn2();
            }
        });
    }

    @Override
    public void unbind() {
        PlantBuildTipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind hits the exception above.
        this.target = null;
        target.tvTip = null;
        target.lyroot = null;
        ((CompoundButton) this.tbtn).setOnCheckedChangeListener(null);
        this.tbtn = null;
        this.btn1.setOnClickListener(null);
        this.btn1 = null;
        this.btn2.setOnClickListener(null);
        this.btn2 = null;
    }
}
