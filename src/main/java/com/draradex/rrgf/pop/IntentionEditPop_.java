/*
 * Supplies IntentionEditPop with its context and its view by hand, following AndroidAnnotations'
 * wiring. getInstance_ stores the context, copies it into the injected field and runs after(), so
 * the popup's view exists by the time the instance is returned. PopView_ inflates
 * popupwindow_intention_edit into itself once. Through its own notifier it then has onViewChanged
 * look up the five clickable ids and wire each one to the matching PopView handler. Order matters
 * throughout. Registration on the view's notifier happens in the constructor, inflation follows in
 * build, and the context is set before after() reads it.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.dorvovel.home.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Creates IntentionEditPop with its context.
 */
public final class IntentionEditPop_ extends IntentionEditPop {

    /**
     * Held so that rebind can replace the context; init_ copies it into the injected field.
     */
    private Context context_;

    private IntentionEditPop_(Context context) {
        context_ = context;
        init_();
    }

    public static IntentionEditPop_ getInstance_(Context context) {
        return new IntentionEditPop_(context);
    }

    private void init_() {
        // Must come before after(), which reads context to build the view.
        context = context_;
        after();
    }

    /**
     * after() runs again and builds a new view that replaces the window's content. A listener set
     * on the old view does not carry over, so it must be set again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }


    /**
     * Inflates and binds PopView.
     */
    public static final class PopView_ extends PopView implements HasViews, OnViewChangedListener {

        /**
         * Guards against inflating the layout twice if onFinishInflate is called again.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public PopView_(Context context) {
            super(context);
            init_();
        }

        public static PopView build(Context context) {
            PopView_ instance = new PopView_(context);
            // Views made in code never get onFinishInflate from the framework, so build calls it
            // to inflate the layout and bind the clicks.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.popupwindow_intention_edit, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Swaps this view's notifier in so the registration lands on it. The previous one is
            // then restored, so other views being built are not affected.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            View view_root = hasViews.internalFindViewById(R.id.root);
            View view_btn_4 = hasViews.internalFindViewById(R.id.btn_4);
            View view_btn_1 = hasViews.internalFindViewById(R.id.btn_1);
            View view_btn_2 = hasViews.internalFindViewById(R.id.btn_2);
            View view_btn_3 = hasViews.internalFindViewById(R.id.btn_3);
            // An id missing from the layout gives null, and that button simply stays inert.
            if (view_root != null) {
                view_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopView_.this.onWholeBackGroundClicked();
                    }
                });
            }
            if (view_btn_4 != null) {
                view_btn_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopView_.this.onCancel();
                    }
                });
            }
            // btn_1, btn_2 and btn_3 map to implement, edit and delete; changing these lines
            // changes which code the listener receives.
            if (view_btn_1 != null) {
                view_btn_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopView_.this.onImplement();
                    }
                });
            }
            if (view_btn_2 != null) {
                view_btn_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopView_.this.onEdit();
                    }
                });
            }
            if (view_btn_3 != null) {
                view_btn_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopView_.this.onDelete();
                    }
                });
            }
        }
    }
}
