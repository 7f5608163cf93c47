/*
 * Subclass of ChangePwdActivity that injects the isBlockBack flag, binds the two password fields,
 * and offers an intent builder for starting it. onCreate registers this instance with its own view
 * notifier and reads the extras before the parent's onCreate, then sets the layout. That call
 * fires onViewChanged, which assigns the fields and calls afterView; no click listeners are
 * attached here.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.dorvovel.home.R;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of ChangePwdActivity.
 */
public final class ChangePwdActivity_ extends ChangePwdActivity implements HasViews, OnViewChangedListener {

    public static final String IS_BLOCK_BACK_EXTRA = "isBlockBack";
    /**
     * Per-instance notifier; only listeners registered while it was current in onCreate get this
     * activity's view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current until the previous one is restored, so the registration in
        // init_ lands here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so isBlockBack already holds the extra while the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.change_pwd_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view is set, so the fields can be found; new content binds again
        // and calls afterView again.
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

    public static ChangePwdActivity_.IntentBuilder_ intent(Context context) {
        return new ChangePwdActivity_.IntentBuilder_(context);
    }

    public static ChangePwdActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChangePwdActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks T, a wrong view type fails with ClassCastException at
        // the assignment, and a missing id gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing field view leaves that field null.
        mEtPwd = ((SubEditText) hasViews.internalFindViewById(R.id.et_pwd));
        mEtNewPwd = ((SubEditText) hasViews.internalFindViewById(R.id.et_new_pwd));
        // Runs last, once both fields are assigned.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The key check keeps the field's current value when the extra is absent, instead of
            // resetting it to false.
            if (extras_.containsKey(IS_BLOCK_BACK_EXTRA)) {
                isBlockBack = (boolean) extras_.getBoolean(IS_BLOCK_BACK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates isBlockBack as soon as it is set, if it carries the key.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ChangePwdActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePwdActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity serves as the context.
            super(fragment.getActivity(), ChangePwdActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself, so the result comes back to it. An Activity
            // context uses ActivityCompat with any options. Any other context cannot receive
            // results, so it starts plainly and the request code goes unused.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ChangePwdActivity_.IntentBuilder_ isBlockBack(boolean isBlockBack) {
            // Stored as a boolean, so it is read back with getBoolean under the same key.
            return super.extra(IS_BLOCK_BACK_EXTRA, isBlockBack);
        }
    }
}
