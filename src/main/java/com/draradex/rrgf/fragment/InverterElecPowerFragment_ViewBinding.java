/*
 * Finds the power fragment's grid, the PV and AC lists and the layouts that wrap them in the
 * inflated view by id, and sets all five fields to null on unbind. InverterElecPowerFragment.init
 * reads these fields, so this binding must run first.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.ListViewForScrollView;
import com.draradex.rrgf.widget.NoScrollGridView;

public class InverterElecPowerFragment_ViewBinding implements Unbinder {
    private InverterElecPowerFragment target;

    public InverterElecPowerFragment_ViewBinding(InverterElecPowerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view found has a different type.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
        target.lvPv = Utils.findRequiredViewAsType(source, R.id.lvPv, "field 'lvPv'", ListViewForScrollView.class);
        target.lyPv = Utils.findRequiredViewAsType(source, R.id.lyPv, "field 'lyPv'", LinearLayout.class);
        target.lvAc = Utils.findRequiredViewAsType(source, R.id.lvAc, "field 'lvAc'", ListViewForScrollView.class);
        target.lyAc = Utils.findRequiredViewAsType(source, R.id.lyAc, "field 'lyAc'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InverterElecPowerFragment target = this.target;
        // Only the first unbind clears the fields; a repeat call throws IllegalStateException
        // because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.lvPv = null;
        target.lyPv = null;
        target.lvAc = null;
        target.lyAc = null;
    }
}
