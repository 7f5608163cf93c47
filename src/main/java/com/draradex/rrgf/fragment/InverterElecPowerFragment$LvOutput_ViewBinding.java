/*
 * Fills the four text fields of an AC output row from its layout by id and sets them to null on
 * unbind. The one-argument constructor passes the row itself as the view to search, so the ids
 * must exist inside the row's own layout.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubTextView;

public class InverterElecPowerFragment$LvOutput_ViewBinding implements Unbinder {
    private InverterElecPowerFragment.LvOutput target;

    public InverterElecPowerFragment$LvOutput_ViewBinding(InverterElecPowerFragment.LvOutput target) {
        this(target, target);
    }

    public InverterElecPowerFragment$LvOutput_ViewBinding(InverterElecPowerFragment.LvOutput target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view found is not a SubTextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", SubTextView.class);
        target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tvElectric, "field 'tvElectric'", SubTextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", SubTextView.class);
    }

    @Override
    public void unbind() {
        InverterElecPowerFragment.LvOutput target = this.target;
        // unbind works once; calling it again after target was set to null throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvVoltage = null;
        target.tvElectric = null;
        target.tvFrequency = null;
    }
}
