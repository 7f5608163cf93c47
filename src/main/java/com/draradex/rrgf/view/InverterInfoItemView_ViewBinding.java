/*
 * Binds tvTitle and tvDesc of InverterInfoItemView by id and clears them again on unbind.
 */
package com.draradex.rrgf.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubTextView;

public class InverterInfoItemView_ViewBinding implements Unbinder {
  private InverterInfoItemView target;

  public InverterInfoItemView_ViewBinding(InverterInfoItemView target) {
    // The one-argument form looks up the views inside the target itself.
    this(target, target);
  }

  public InverterInfoItemView_ViewBinding(InverterInfoItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not a SubTextView; the string names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
  }

  @Override
  public void unbind() {
    InverterInfoItemView target = this.target;
    // unbind works once. target is cleared first, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
