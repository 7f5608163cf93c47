/*
 * Binds the views of the on/off control screen into the activity's fields and routes back-button
 * taps to the activity's onBackClicked. The constructor looks up every view by id in a source view
 * and assigns it to the target. unbind reverses this by clearing each field and detaching the
 * back-button listener, and it can run only once per binding.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dorvovel.home.R;

public class OnOffControlActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind, and that null is how a
   * second unbind is detected.
   */
  private OnOffControlActivity target;

  /**
   * The back button is kept here only so that unbind can remove its click listener later.
   */
  private View view2131165218;

  public OnOffControlActivity_ViewBinding(OnOffControlActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public OnOffControlActivity_ViewBinding(final OnOffControlActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has another type, Butter Knife
    // throws here with a message naming the field, and binding stops.
    target.lyGetStatus = Utils.findRequiredViewAsType(source, R.id.lyGetStatus, "field 'lyGetStatus'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", NumberProgressBar.class);
    target.tvActioning = Utils.findRequiredViewAsType(source, R.id.tvActioning, "field 'tvActioning'", TextView.class);
    target.lyGetStatusRet = Utils.findRequiredViewAsType(source, R.id.lyGetStatusRet, "field 'lyGetStatusRet'", LinearLayout.class);
    target.ivShortShowStatus = Utils.findRequiredViewAsType(source, R.id.ivShortShowStatus, "field 'ivShortShowStatus'", ImageView.class);
    target.tvShortShowStatus = Utils.findRequiredViewAsType(source, R.id.tvShortShowStatus, "field 'tvShortShowStatus'", TextView.class);
    target.lyGetStatusAction = Utils.findRequiredViewAsType(source, R.id.lyGetStatusAction, "field 'lyGetStatusAction'", LinearLayout.class);
    target.lySwitchAction = Utils.findRequiredViewAsType(source, R.id.lySwitchAction, "field 'lySwitchAction'", LinearLayout.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    target.btnOn = Utils.findRequiredViewAsType(source, R.id.btnOn, "field 'btnOn'", Button.class);
    target.btnOff = Utils.findRequiredViewAsType(source, R.id.btnOff, "field 'btnOff'", Button.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTimeWait = Utils.findRequiredViewAsType(source, R.id.tvTimeWait, "field 'tvTimeWait'", TextView.class);
    target.ivInvertorStatus = Utils.findRequiredViewAsType(source, R.id.ivInvertorStatus, "field 'ivInvertorStatus'", ImageView.class);
    // The description string names the method that the click is bound to, so a missing btnBack is
    // reported against onBackClicked.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    view2131165218 = view;
    // Butter Knife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, then forwards to onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnOffControlActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references to the views so the activity no longer holds the old layout after
    // unbinding.
    target.lyGetStatus = null;
    target.progressbar = null;
    target.tvActioning = null;
    target.lyGetStatusRet = null;
    target.ivShortShowStatus = null;
    target.tvShortShowStatus = null;
    target.lyGetStatusAction = null;
    target.lySwitchAction = null;
    target.tvSn = null;
    target.tvName = null;
    target.btnStatus = null;
    target.btnOn = null;
    target.btnOff = null;
    target.tvStatus = null;
    target.tvTimeWait = null;
    target.ivInvertorStatus = null;

    // Detaching the listener is needed because the anonymous listener captures the target
    // activity.
    view2131165218.setOnClickListener(null);
    view2131165218 = null;
  }
}
