/*
 * Builds a DeletePop and its view by hand, in the way AndroidAnnotations wires beans. getInstance_
 * stores the context, copies it into the injected field and then runs after(). PopView_ inflates
 * popupwindow_delete into itself once. Its notifier then calls onViewChanged, which looks up root,
 * btn1 and btn2 and wires them to onWholeBackGroundClicked, onDelete and onCancel.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injection subclass: the constructor sets context and then calls after(), so the view is ready
 * once getInstance_ returns.
 */
public final class DeletePop_
    extends DeletePop {

  private Context context_;

  private DeletePop_(Context context) {
    context_ = context;
    init_();
  }

  public static DeletePop_ getInstance_(Context context) {
    return new DeletePop_(context);
  }

  private void init_() {
    // The injected field is set before after() runs, so after() sees this context.
    context = context_;
    after();
  }

  /**
   * Swaps the context and runs after() again, so whatever after() sets up is set up anew.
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

    public static PopView build(Context context) {
      PopView_ instance = new PopView_(context);
      // A view made in code never gets onFinishInflate from the framework, so build calls it to
      // inflate the layout and bind the clicks.
      instance.onFinishInflate();
      return instance;
    }

    @Override
    public void onFinishInflate() {
      // The flag keeps a second onFinishInflate call from inflating the layout again and stacking
      // duplicate children.
      if (!alreadyInflated_) {
        alreadyInflated_ = true;
        inflate(getContext(), R.layout.popupwindow_delete, this);
        onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }

    private void init_() {
      // Swaps this view's own notifier in so the registration lands on it, then restores the
      // previous one so an outer notifier is left as it was.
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
      View view_btn2 = hasViews.internalFindViewById(R.id.btn2);
      View view_btn1 = hasViews.internalFindViewById(R.id.btn1);
      // A lookup is null when the layout lacks that id; that view then simply gets no listener.
      if (view_root != null) {
        view_root.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onWholeBackGroundClicked();
          }
        });
      }
      if (view_btn2 != null) {
        view_btn2.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onCancel();
          }
        });
      }
      if (view_btn1 != null) {
        view_btn1.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            PopView_.this.onDelete();
          }
        });
      }
    }
  }
}
