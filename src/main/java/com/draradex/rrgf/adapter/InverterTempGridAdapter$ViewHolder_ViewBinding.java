package com.draradex.rrgf.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubTextView;

/**
 * Binds the holder's fields to required views of a fixed type. Note that ivIcon comes from
 * R.id.ivTip.
 */
public class InverterTempGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InverterTempGridAdapter.ViewHolder target;

  @UiThread
  public InverterTempGridAdapter$ViewHolder_ViewBinding(InverterTempGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterTempGridAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivIcon = null;
  }
}
