/*
 * Binds GeneratorGridFragment's gridView from its inflated view and clears it again on unbind.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.NoScrollGridView;

public class GeneratorGridFragment_ViewBinding implements Unbinder {
  private GeneratorGridFragment target;

  public GeneratorGridFragment_ViewBinding(GeneratorGridFragment target, View source) {
    this.target = target;

    // Throws if the view with id gridView is missing or has the wrong type, so a layout without it
    // fails right at bind time.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    GeneratorGridFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
