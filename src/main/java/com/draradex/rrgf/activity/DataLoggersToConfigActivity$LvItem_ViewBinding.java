/*
 * Binds the serial-number TextView of a DataLoggersToConfigActivity row, looking it up in the row
 * view itself and throwing if it is missing or mistyped; unbind clears the field and throws if the
 * binding was already cleared.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;

public class DataLoggersToConfigActivity$LvItem_ViewBinding implements Unbinder {
  private DataLoggersToConfigActivity.LvItem target;

  public DataLoggersToConfigActivity$LvItem_ViewBinding(DataLoggersToConfigActivity.LvItem target) {
    this(target, target);
  }

  public DataLoggersToConfigActivity$LvItem_ViewBinding(DataLoggersToConfigActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
  }

  @Override
  public void unbind() {
    DataLoggersToConfigActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSn = null;
  }
}
