/*
 * Binds InputDataLoggerActivity's views by id, assigning toolbar and etSn. It attaches debounced
 * click listeners so that btn calls confirm and tvTip_ calls onHelp. The clicked views are kept in
 * fields so that unbind can detach their listeners and drop every reference.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubToolbar;

public class InputDataLoggerActivity_ViewBinding implements Unbinder {
  private InputDataLoggerActivity target;

  private View view2131165215;

  private View view2131165884;

  public InputDataLoggerActivity_ViewBinding(InputDataLoggerActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public InputDataLoggerActivity_ViewBinding(final InputDataLoggerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing from the layout, so the layout must
    // contain toolbar, etSn, btn and tvTip_.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.etSn = Utils.findRequiredViewAsType(source, R.id.etSn, "field 'etSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'confirm'");
    view2131165215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTip_, "method 'onHelp'");
    view2131165884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
  }

  @Override
  public void unbind() {
    InputDataLoggerActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSn = null;

    view2131165215.setOnClickListener(null);
    view2131165215 = null;
    view2131165884.setOnClickListener(null);
    view2131165884 = null;
  }
}
