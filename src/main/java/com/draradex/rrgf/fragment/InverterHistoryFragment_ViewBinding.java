/*
 * Attaches InverterHistoryFragment's lyChart field to the layout's FrameLayout with id lyChart,
 * and clears it on unbind; binding fails if that view is missing or of another type.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;

public class InverterHistoryFragment_ViewBinding implements Unbinder {
  private InverterHistoryFragment target;

  public InverterHistoryFragment_ViewBinding(InverterHistoryFragment target, View source) {
    this.target = target;

    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InverterHistoryFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyChart = null;
  }
}
