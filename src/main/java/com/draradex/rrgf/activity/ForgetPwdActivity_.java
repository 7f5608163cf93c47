/*
 * Extends ForgetPwdActivity so that, before the parent's onCreate, up to four extras are copied
 * from the launching intent into the parent's fields. After that the layout is set, which triggers
 * onViewChanged. It looks up the toolbar, the phone or email field, the next button and the image,
 * sends next-button clicks to onNext, then calls afterView. setIntent repeats the copy of the
 * extras. IntentBuilder_ has one setter per extra, each writing under the matching key, so a
 * caller chains the setters and then starts the activity.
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
 * Binds the views, clicks and extras of ForgetPwdActivity.
 */
public final class ForgetPwdActivity_ extends ForgetPwdActivity implements HasViews, OnViewChangedListener {

    /**
     * The builder setters and injectExtras_ share these keys, so changing a string on one side
     * only breaks the hand-over. M_TYPE_EXTRA differs from TYPE_EXTRA only by its trailing
     * underscore, which keeps the int and the enum under separate keys.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String EMAIL_TO_ACTIVE_EXTRA = "emailToActive";
    public static final String M_TYPE_EXTRA = "type_";
    public static final String REQ_BEAN_EXTRA = "completeIntentionReqBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while this activity's notifier is current, and it also fills the fields from
        // extras before the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so the view fields are still unassigned
        // while that code runs.
        setContentView(R.layout.forget_pwd_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ForgetPwdActivity_.IntentBuilder_ intent(Context context) {
        return new ForgetPwdActivity_.IntentBuilder_(context);
    }

    public static ForgetPwdActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForgetPwdActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mSubToolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        mEtPhoneEmail = ((SubEditText) hasViews.internalFindViewById(R.id.et_phone_email));
        mBtnNext = ((SubButton) hasViews.internalFindViewById(R.id.btn_1));
        mIv1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
        // If the layout has no btn_1, no listener is attached and onNext is never called from a
        // click.
        if (mBtnNext != null) {
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onNext();
                }
            });
        }
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is checked on its own, so an intent carrying only some extras leaves the other
        // fields as they were. For example, an intent holding only type = 2 sets type and leaves
        // emailToActive, mType and reqBean unchanged.
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                // For a missing key, getInt would return 0. The containsKey check keeps the
                // field's current value instead.
                type = (int) extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(EMAIL_TO_ACTIVE_EXTRA)) {
                emailToActive = (String) extras_.getString(EMAIL_TO_ACTIVE_EXTRA);
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                // The enum is passed as a Serializable. The cast fails if a value of another type
                // was stored under this key.
                mType = (StationIntroActivity.Type) extras_.getSerializable(M_TYPE_EXTRA);
            }
            if (extras_.containsKey(REQ_BEAN_EXTRA)) {
                reqBean = (CompleteIntentionReqBean) extras_.getParcelable(REQ_BEAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent is read again with the same per-key rules, so fields missing from
        // it keep their earlier values.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ForgetPwdActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgetPwdActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ForgetPwdActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment so the result returns to
            // it. An Activity context passes lastOptions. A plain Context starts without a request
            // code.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ForgetPwdActivity_.IntentBuilder_ type(int type) {
            // extra stores the value on the intent under TYPE_EXTRA and returns this builder, so
            // the setters can be chained before starting.
            return super.extra(TYPE_EXTRA, type);
        }

        public ForgetPwdActivity_.IntentBuilder_ emailToActive(String emailToActive) {
            return super.extra(EMAIL_TO_ACTIVE_EXTRA, emailToActive);
        }

        public ForgetPwdActivity_.IntentBuilder_ mType(StationIntroActivity.Type mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

        public ForgetPwdActivity_.IntentBuilder_ reqBean(CompleteIntentionReqBean reqBean) {
            // The bean is stored as a Parcelable, matching the getParcelable read in
            // injectExtras_.
            return super.extra(REQ_BEAN_EXTRA, reqBean);
        }
    }
}
