/*
 * Binds EPMFragment.gridView from the given root view and fails at once if that id is missing or
 * has another type. unbind nulls the field, and a second call throws IllegalStateException.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.NoScrollGridView;

public class EPMFragment_ViewBinding implements Unbinder {
  private EPMFragment target;

  public EPMFragment_ViewBinding(EPMFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    EPMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
