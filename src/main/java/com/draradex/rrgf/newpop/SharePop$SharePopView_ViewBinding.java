/*
 * Connects a SharePop.SharePopView to the views inside a root view. Seven display fields are
 * looked up by id and cast to their types, and five buttons get debounced click listeners that
 * call the view's close and share handlers. The clickable views are kept in fields so that
 * unbind() can detach their listeners and drop every reference. unbind() may run only once,
 * because it clears the target and a second call then throws.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubTextView;

public class SharePop$SharePopView_ViewBinding implements Unbinder {
  private SharePop.SharePopView target;

  private View view2131165220;

  private View view2131165264;

  private View view2131165265;

  private View view2131165260;

  private View view2131165263;

  /**
   * Uses the target itself as the root to search, since the pop view is the view that holds the
   * layout.
   */
  public SharePop$SharePopView_ViewBinding(SharePop.SharePopView target) {
    this(target, target);
  }

  public SharePop$SharePopView_ViewBinding(final SharePop.SharePopView target, View source) {
    this.target = target;

    View view;
    target.ivPlant = Utils.findRequiredViewAsType(source, R.id.ivPlant, "field 'ivPlant'", ImageView.class);
    // Field names and ids differ here: tvPlantWeather comes from R.id.tvPlantName, and tvReduce
    // below comes from R.id.tvCo2. Each lookup throws if the id is absent or the view has another
    // type, so the layout and these fields must stay in step.
    target.tvPlantWeather = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantWeather'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvETotal = Utils.findRequiredViewAsType(source, R.id.tvETotal, "field 'tvETotal'", SubTextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tvCo2, "field 'tvReduce'", SubTextView.class);
    target.tvEToday = Utils.findRequiredViewAsType(source, R.id.tvEToday, "field 'tvEToday'", SubTextView.class);
    target.lyShareView = Utils.findRequiredViewAsType(source, R.id.lyShareView, "field 'lyShareView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCancel'");
    view2131165220 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap runs onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixin'");
    view2131165264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin_pengyou, "method 'onWeixinPengyou'");
    view2131165265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinPengyou();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onQq'");
    view2131165260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onWeibo'");
    view2131165263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeibo();
      }
    });
  }

  @Override
  public void unbind() {
    SharePop.SharePopView target = this.target;
    // A null target means unbind() already ran; throwing here keeps a second call from reaching
    // the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlant = null;
    target.tvPlantWeather = null;
    target.tvDate = null;
    target.tvETotal = null;
    target.tvReduce = null;
    target.tvEToday = null;
    target.lyShareView = null;

    // Removing each listener drops the anonymous classes that hold a reference to the target, and
    // then the view field itself is cleared.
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
