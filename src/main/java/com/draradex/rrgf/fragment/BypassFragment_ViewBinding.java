/*
 * ButterKnife binder that links BypassFragment's gridView to the inflated layout and clears that
 * link on unbind.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.NoScrollGridView;

public class BypassFragment_ViewBinding implements Unbinder {
  private BypassFragment target;

  public BypassFragment_ViewBinding(BypassFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    BypassFragment target = this.target;
    // Repeated unbind is rejected, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
