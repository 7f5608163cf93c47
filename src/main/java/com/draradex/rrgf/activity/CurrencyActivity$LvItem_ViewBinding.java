/*
 * Binds and releases the one CheckedTextView of a CurrencyActivity list row: the constructor looks
 * it up by id in the row view itself and throws if it is missing or of another type, and unbind
 * clears it once, throwing if called a second time.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;

public class CurrencyActivity$LvItem_ViewBinding implements Unbinder {
  private CurrencyActivity.LvItem target;

  public CurrencyActivity$LvItem_ViewBinding(CurrencyActivity.LvItem target) {
    this(target, target);
  }

  public CurrencyActivity$LvItem_ViewBinding(CurrencyActivity.LvItem target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    CurrencyActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
