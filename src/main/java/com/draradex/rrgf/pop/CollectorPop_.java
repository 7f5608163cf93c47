/*
 * Supplies CollectorPop's context and builds its DevicePopView from popupwindow_logger_edit. Each
 * getInstance_ call makes a new popup and runs after() at once. DevicePopView_.build inflates the
 * layout a single time, and onViewChanged then links root, btn_3 and btn_2 to the view's close and
 * DELETE_COLLECTOR handlers.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectorPop_
    extends CollectorPop {

  private Context context_;

  private CollectorPop_(Context context) {
    context_ = context;
    init_();
  }

  public static CollectorPop_ getInstance_(Context context) {
    return new CollectorPop_(context);
  }

  private void init_() {
    context = context_;
    after();
  }

  /**
   * Replaces the pop view with one built for the new context, so the listener has to be set again
   * afterwards.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public static final class DevicePopView_
      extends DevicePopView
      implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DevicePopView_(Context context) {
      super(context);
      init_();
    }

    /**
     * Calls onFinishInflate directly because the view is created in code, and that call is what
     * inflates the layout and binds the clicks.
     */
    public static DevicePopView build(Context context) {
      DevicePopView_ instance = new DevicePopView_(context);
      instance.onFinishInflate();
      return instance;
    }

    @Override
    public void onFinishInflate() {
      if (!alreadyInflated_) {
        alreadyInflated_ = true;
        inflate(getContext(), R.layout.popupwindow_logger_edit, this);
        onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }

    private void init_() {
      // Registration goes to this view's own notifier; the previous current notifier is put back
      // right after.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      View view_root = hasViews.internalFindViewById(R.id.root);
      View view_btn_3 = hasViews.internalFindViewById(R.id.btn_3);
      View view_btn_2 = hasViews.internalFindViewById(R.id.btn_2);
      // Each button is bound only if the layout contains its id; a missing one is left without a
      // handler and no error is raised.
      if (view_root!= null) {
        view_root.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            DevicePopView_.this.onWholeBackGroundClicked();
          }
        });
      }
      if (view_btn_3!= null) {
        view_btn_3.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            DevicePopView_.this.onCancel();
          }
        });
      }
      if (view_btn_2!= null) {
        view_btn_2.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            DevicePopView_.this.onEditCollector();
          }
        });
      }
    }

  }

}
