/*
 * Attaches InverterElectricityFragment's gridView field to the layout view with id gridView, and
 * clears it on unbind; findRequiredViewAsType fails if that view is absent or is not a
 * NoScrollGridView.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.NoScrollGridView;

public class InverterElectricityFragment_ViewBinding implements Unbinder {
  private InverterElectricityFragment target;

  public InverterElectricityFragment_ViewBinding(InverterElectricityFragment target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    InverterElectricityFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
