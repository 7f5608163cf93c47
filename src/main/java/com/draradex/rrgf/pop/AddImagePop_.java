/*
 * Wires AddImagePop and its PopView to their context and layout. getInstance_ makes a new popup
 * for a context and at once runs after(), which creates the view; rebind repeats that with another
 * context. PopView_.build inflates the layout, which triggers onViewChanged to find the gallery
 * row and attach to each choice a click listener that calls the matching PopView method.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddImagePop_
    extends AddImagePop {

  private Context context_;

  private AddImagePop_(Context context) {
    context_ = context;
    init_();
  }

  public static AddImagePop_ getInstance_(Context context) {
    return new AddImagePop_(context);
  }

  /**
   * The injected field must be set before after(), because init() builds the view from context.
   */
  private void init_() {
    context = context_;
    after();
  }

  /**
   * Builds a fresh PopView for the new context and makes it the window's content; a listener set
   * on the previous view is not carried over, so it must be set again.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public static final class PopView_
      extends PopView
      implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PopView_(Context context) {
      super(context);
      init_();
    }

    /**
     * Calls onFinishInflate directly because the view is created in code rather than inflated from
     * XML, where the framework would make that call.
     */
    public static PopView build(Context context) {
      PopView_ instance = new PopView_(context);
      instance.onFinishInflate();
      return instance;
    }

    @Override
    public void onFinishInflate() {
      // alreadyInflated_ makes the layout inflate and bind only once, even if onFinishInflate is
      // called again.
      if (!alreadyInflated_) {
        alreadyInflated_ = true;
        inflate(getContext(), R.layout.popupwindow_choose_take_photo, this);
        onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }

    private void init_() {
      // Briefly makes this view's notifier the current one so the registration attaches to it,
      // then restores the previous notifier so other views are not affected.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      lyChooseFromGrally = (LinearLayout) hasViews.internalFindViewById(R.id.lyChooseFromGrally);
      View view_site_image_self_ly_select = hasViews.internalFindViewById(R.id.site_image_self_ly_select);
      View view_site_image_self_ly_take_photo = hasViews.internalFindViewById(R.id.site_image_self_ly_take_photo);
      View view_site_image_self_ly_cancel = hasViews.internalFindViewById(R.id.site_image_self_ly_cancel);
      View view_site_image_self_ly_choose_from_grallery = hasViews.internalFindViewById(R.id.site_image_self_ly_choose_from_grallery);
      View view_root = hasViews.internalFindViewById(R.id.root);
      // Views missing from the layout are skipped rather than failing; lyChooseFromGrally is
      // assigned without a check and stays null if absent.
      if (view_site_image_self_ly_select!= null) {
        view_site_image_self_ly_select.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onChoosePhoto();
          }
        });
      }
      if (view_site_image_self_ly_take_photo!= null) {
        view_site_image_self_ly_take_photo.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onTakePhoto();
          }
        });
      }
      if (view_site_image_self_ly_cancel!= null) {
        view_site_image_self_ly_cancel.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onSet();
          }
        });
      }
      if (view_site_image_self_ly_choose_from_grallery!= null) {
        view_site_image_self_ly_choose_from_grallery.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onChooseFromGrally();
          }
        });
      }
      if (view_root!= null) {
        view_root.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onEdit();
          }
        });
      }
    }

  }

}
