/*
 * Looks up the battery fragment's gridView in the inflated layout and clears it again on unbind;
 * the lookup fails if the layout has no gridView id.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.NoScrollGridView;

public class InverterBatteryFragment_ViewBinding implements Unbinder {
    private InverterBatteryFragment target;

    public InverterBatteryFragment_ViewBinding(InverterBatteryFragment target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        InverterBatteryFragment target = this.target;
        // A second unbind throws rather than clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}
