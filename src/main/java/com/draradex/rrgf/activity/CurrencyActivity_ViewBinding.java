/*
 * Connects CurrencyActivity's toolbar and list fields to the views with the matching ids and
 * clears them on unbind; each lookup throws if the view is missing or has another type.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubToolbar;

public class CurrencyActivity_ViewBinding implements Unbinder {
  private CurrencyActivity target;

  public CurrencyActivity_ViewBinding(CurrencyActivity target) {
    // The activity form searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CurrencyActivity_ViewBinding(CurrencyActivity target, View source) {
    this.target = target;

    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    CurrencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtoolbar = null;
    target.lv = null;
  }
}
