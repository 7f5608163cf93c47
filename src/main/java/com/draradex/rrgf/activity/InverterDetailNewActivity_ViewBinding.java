/*
 * Binds InverterDetailNewActivity's view fields to layout views found by id, and wires the back,
 * alert and more buttons to onBack, onAlarm and onMore. Construction must happen after the
 * activity's layout is set, since every lookup uses a required-view call that fails when the id is
 * absent. The three view2131165218-style fields keep the clickable views so unbind can detach
 * their listeners. unbind nulls every field it set and may be called only once.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonSlidingTabLayout;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.AlwaysMarqueeTextView;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.SubTextView;

public class InverterDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private InverterDetailNewActivity target;

  /**
   * Holds the btnBack view so unbind can remove its click listener.
   */
  private View view2131165218;

  /**
   * Holds the btnAlert view for listener removal in unbind.
   */
  private View view2131165217;

  /**
   * Holds the btnMore view for listener removal in unbind.
   */
  private View view2131165233;

  public InverterDetailNewActivity_ViewBinding(InverterDetailNewActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InverterDetailNewActivity_ViewBinding(final InverterDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting are separate steps so the raw view can be stored and given a listener;
    // the description text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131165218 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // dispatch has finished, so one tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // From here on, views are only assigned to fields and get no listeners.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAlert, "field 'btnAlert' and method 'onAlarm'");
    target.btnAlert = Utils.castView(view, R.id.btnAlert, "field 'btnAlert'", SubImageButton.class);
    view2131165217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AlwaysMarqueeTextView.class);
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayout.class);
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
    target.lyPower = Utils.findRequiredViewAsType(source, R.id.lyPower, "field 'lyPower'", LinearLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvMonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthEnergy, "field 'tvMonthEnergy'", SubTextView.class);
    target.tvYearEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearEnergy, "field 'tvYearEnergy'", SubTextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", SubTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonSlidingTabLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonSlidingTabLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    InverterDetailNewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.btnBack = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.btnAlert = null;
    target.btnMore = null;
    target.toolbar = null;
    target.tvDate = null;
    target.lyHeader = null;
    target.lyInfo = null;
    target.lyPower = null;
    target.tvPower = null;
    target.tvDayEnergy = null;
    target.tvMonthEnergy = null;
    target.tvYearEnergy = null;
    target.tvTotalEnergy = null;
    target.tab = null;
    target.frContent = null;
    target.tab_ = null;
    target.lyRoot = null;
    target.scrollView = null;

    // The listeners capture target, so they are removed before the stored views are dropped.
    view2131165218.setOnClickListener(null);
    view2131165218 = null;
    view2131165217.setOnClickListener(null);
    view2131165217 = null;
    view2131165233.setOnClickListener(null);
    view2131165233 = null;
  }
}
