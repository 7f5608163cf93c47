package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.NoScrollGridView;

public class InverterPowerGridFragment_ViewBinding implements Unbinder {
    private InverterPowerGridFragment target;

    public InverterPowerGridFragment_ViewBinding(InverterPowerGridFragment target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        InverterPowerGridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}
