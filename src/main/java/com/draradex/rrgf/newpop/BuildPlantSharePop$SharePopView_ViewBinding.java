/*
 * Wires SharePopView to its layout with ButterKnife. The constructor looks up lyQrView and five
 * buttons in the source view, keeps each button, and gives each one a DebouncingOnClickListener
 * that calls the matching handler on the target. unbind reverses this and can succeed only once,
 * since the first call sets target to null.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.newpop.BuildPlantSharePop.SharePopView;

public class BuildPlantSharePop$SharePopView_ViewBinding implements Unbinder {
  private SharePopView target;

  private View view2131165220;

  private View view2131165264;

  private View view2131165265;

  private View view2131165260;

  private View view2131165263;

  public BuildPlantSharePop$SharePopView_ViewBinding(SharePopView target) {
    // With no separate source given, the target view itself is searched for the ids.
    this(target, target);
  }

  public BuildPlantSharePop$SharePopView_ViewBinding(final SharePopView target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail if the id is absent from the layout; the quoted text names the
    // field or method for that error message.
    target.lyQrView = Utils.findRequiredViewAsType(source, R.id.lyQrView, "field 'lyQrView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCancel'");
    view2131165220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixin'");
    view2131165264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin_pengyou, "method 'onWeixinPengyou'");
    view2131165265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeixinPengyou();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onQq'");
    view2131165260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onWeibo'");
    view2131165263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeibo();
      }
    });
  }

  @Override
  public void unbind() {
    SharePopView target = this.target;
    // A second unbind throws here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyQrView = null;

    // Each listener is removed and each reference cleared, so the views no longer reach the target
    // once unbinding is done.
    view2131165220.setOnClickListener(null);
    view2131165220 = null;
    view2131165264.setOnClickListener(null);
    view2131165264 = null;
    view2131165265.setOnClickListener(null);
    view2131165265 = null;
    view2131165260.setOnClickListener(null);
    view2131165260 = null;
    view2131165263.setOnClickListener(null);
    view2131165263 = null;
  }
}
