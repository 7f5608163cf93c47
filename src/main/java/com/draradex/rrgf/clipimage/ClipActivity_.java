/*
 * Subclass of ClipActivity that injects clipRequestBean, binds the two clip views and connects the
 * save and cancel buttons before afterView runs. onCreate makes this object's notifier current,
 * registers itself and reads the extras, runs the parent's onCreate, restores the previous
 * notifier, and sets the layout. Setting the layout fires onViewChanged. IntentBuilder_ puts the
 * request under the key that injectExtras_ reads, usually through startForResult, so the caller
 * gets the clip result back.
 */
package com.draradex.rrgf.clipimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import com.dorvovel.home.R;
import com.draradex.rrgf.bean.ClipRequestBean;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of ClipActivity.
 */
public final class ClipActivity_ extends ClipActivity implements HasViews, OnViewChangedListener {

    /**
     * The builder's clipRequestBean() writes this key and injectExtras_ reads it, so both must use
     * this constant.
     */
    public static final String CLIP_REQUEST_BEAN_EXTRA = "clipRequest";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this object's own notifier must
        // be swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The request is already injected here, so afterView can read it once views are bound.
        setContentView(R.layout.clip_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload binds the fields again, attaches new click listeners and reruns afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClipActivity_.IntentBuilder_ intent(Context context) {
        return new ClipActivity_.IntentBuilder_(context);
    }

    public static ClipActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClipActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mClipImageView = ((ClipImageView) hasViews.internalFindViewById(R.id.clipImageView));
        mClipView = ((ClipView) hasViews.internalFindViewById(R.id.clipView));
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        // A layout without one of the buttons simply gets no handler for it instead of failing; a
        // click calls onSave or onCancel on this activity.
        if (view_btnSave != null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipActivity_.this.onSave();
                }
            });
        }
        if (view_btnCancel != null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipActivity_.this.onCancel();
                }
            });
        }
        // Called only after both clip views and both buttons are wired, so afterView sees a
        // complete screen.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CLIP_REQUEST_BEAN_EXTRA)) {
                // Read only when the key is present; otherwise clipRequestBean keeps its prior
                // value, null for a fresh activity.
                clipRequestBean = (ClipRequestBean) extras_.getParcelable(CLIP_REQUEST_BEAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The request is read again from the new intent, but views are not re-bound and afterView
        // is not rerun.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ClipActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClipActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClipActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start returns the clipped result to that fragment, and an activity
            // context uses requestCode. A plain context starts without any result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ClipActivity_.IntentBuilder_ clipRequestBean(ClipRequestBean clipRequestBean) {
            return super.extra(CLIP_REQUEST_BEAN_EXTRA, clipRequestBean);
        }
    }
}
