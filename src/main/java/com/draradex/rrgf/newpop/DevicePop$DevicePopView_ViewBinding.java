/*
 * Wires DevicePopView to its layout with ButterKnife. The constructor finds lyLocalCtrl and five
 * clickable views (the root background, btn_3, btnControl, btn_2 and btn_1) and routes each click
 * through a DebouncingOnClickListener to the matching handler. unbind clears everything and can
 * succeed only once.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.newpop.DevicePop.DevicePopView;

public class DevicePop$DevicePopView_ViewBinding implements Unbinder {
  private DevicePopView target;

  private View view2131165620;

  private View view2131165255;

  private View view2131165223;

  private View view2131165253;

  private View view2131165252;

  public DevicePop$DevicePopView_ViewBinding(DevicePopView target) {
    // With no separate source given, the target view itself is searched for the ids.
    this(target, target);
  }

  public DevicePop$DevicePopView_ViewBinding(final DevicePopView target, View source) {
    this.target = target;

    View view;
    target.lyLocalCtrl = Utils.findRequiredViewAsType(source, R.id.lyLocalCtrl, "field 'lyLocalCtrl'", LinearLayout.class);
    // The root background is clickable too, so a tap that lands on no button still reaches
    // onWholeBackGroundOnClicked.
    view = Utils.findRequiredView(source, R.id.root, "method 'onWholeBackGroundOnClicked'");
    view2131165620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWholeBackGroundOnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onCancel'");
    view2131165255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnControl, "method 'onControl'");
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onEditCollector'");
    view2131165253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditCollector();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onEditInvert'");
    view2131165252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditInvert();
      }
    });
  }

  @Override
  public void unbind() {
    DevicePopView target = this.target;
    // A second unbind throws here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyLocalCtrl = null;

    // Listeners are removed and references cleared so the views stop holding the target.
    view2131165620.setOnClickListener(null);
    view2131165620 = null;
    view2131165255.setOnClickListener(null);
    view2131165255 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165253.setOnClickListener(null);
    view2131165253 = null;
    view2131165252.setOnClickListener(null);
    view2131165252 = null;
  }
}
