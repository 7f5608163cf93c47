/*
 * Connects DataLoggersToConfigActivity's pull-to-refresh list field to the view with id lv and
 * clears it on unbind, throwing if the view is missing or mistyped.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DataLoggersToConfigActivity_ViewBinding implements Unbinder {
  private DataLoggersToConfigActivity target;

  public DataLoggersToConfigActivity_ViewBinding(DataLoggersToConfigActivity target) {
    // Searches from the decor view, so the content view must be set before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public DataLoggersToConfigActivity_ViewBinding(DataLoggersToConfigActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DataLoggersToConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
