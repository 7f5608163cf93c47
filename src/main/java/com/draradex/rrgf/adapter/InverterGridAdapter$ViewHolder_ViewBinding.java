/*
 * Fills the three view fields of an InverterGridAdapter.ViewHolder from a row view and clears them
 * again: the constructor looks each one up by id in source, and unbind nulls them.
 */
package com.draradex.rrgf.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubTextView;

public class InverterGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InverterGridAdapter.ViewHolder target;

  @UiThread
  public InverterGridAdapter$ViewHolder_ViewBinding(InverterGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when source has no view with this id or the view is not
    // of the given class, so a broken row layout shows up here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterGridAdapter.ViewHolder target = this.target;
    // Setting target to null before clearing the fields makes a second unbind call throw instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivIcon = null;
  }
}
