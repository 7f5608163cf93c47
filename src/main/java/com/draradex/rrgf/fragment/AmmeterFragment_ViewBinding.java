/*
 * ButterKnife binder that points AmmeterFragment's gridView field at the inflated layout's grid
 * and clears it again on unbind.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.NoScrollGridView;

public class AmmeterFragment_ViewBinding implements Unbinder {
  private AmmeterFragment target;

  public AmmeterFragment_ViewBinding(AmmeterFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    AmmeterFragment target = this.target;
    // unbind works once, because the target reference is dropped first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
