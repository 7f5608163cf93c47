/*
 * Wires up the SMS code confirm screen. onCreate first reads the intent extras into the inherited
 * fields, then lets the base class create itself, then sets the layout. Setting the layout fires
 * onViewChanged, which looks up the views, hooks the next button to onNext and calls afterView.
 * Callers build the launching intent with intent(...) and the builder's typed setters. Those
 * setters write under the same key constants that injectExtras_ reads, so each value set on the
 * builder arrives in its matching field.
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
 * Binds the views, clicks and extras of SmsVcodeConfirmActivity.
 */
public final class SmsVcodeConfirmActivity_ extends SmsVcodeConfirmActivity implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder (writing) and injectExtras_ (reading), so renaming a
     * string changes which extra is read. TYPE_EXTRA and REQ_BEAN_EXTRA are the same strings
     * StationIntroActivity_ uses, so one bundle can carry these two values to either screen.
     */
    public static final String M_PHONE_EMAIL_EXTRA = "phoneEmail";
    public static final String VCODE_TYPE_EXTRA = "vcode_type";
    public static final String M_PWD_EXTRA = "pwd";
    public static final String M_NIKE_NAME_EXTRA = "nikeName";
    public static final String TYPE_EXTRA = "type";
    public static final String REQ_BEAN_EXTRA = "completeIntentionReqBean";
    /**
     * Belongs to this instance and holds the listener that init_ registers. It calls that listener
     * every time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the static registration inside init_
        // lands on it. The earlier notifier is put back right after super.onCreate. Extras are
        // injected before super.onCreate, so the base class already sees them, while views are
        // only bound by the later setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs through the override below, which triggers onViewChanged and so afterView; no view
        // field is set before this line.
        setContentView(R.layout.sms_vcode_comfirm_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify after the super call, so every new content view rebinds the
        // fields, reattaches the click listener and runs afterView again.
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

    public static SmsVcodeConfirmActivity_.IntentBuilder_ intent(Context context) {
        return new SmsVcodeConfirmActivity_.IntentBuilder_(context);
    }

    public static SmsVcodeConfirmActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SmsVcodeConfirmActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type under the id fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mEt_1 = ((CodeInput) hasViews.internalFindViewById(R.id.et_1));
        mTvTip = ((SubTextView) hasViews.internalFindViewById(R.id.tv_1));
        mBtnNext = ((SubButton) hasViews.internalFindViewById(R.id.btn_1));
        mTvRemainTime = ((SubTextView) hasViews.internalFindViewById(R.id.tv_2));
        mIv1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
        // Lookups give null when the layout lacks the id; the listener is attached only if the
        // button exists, but afterView runs either way.
        if (mBtnNext != null) {
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsVcodeConfirmActivity_.this.onNext();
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
        // Only keys present in the bundle overwrite fields. Missing keys, or no extras at all,
        // leave the current values, which on first creation are the field defaults.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_PHONE_EMAIL_EXTRA)) {
                mPhoneEmail = (String) extras_.getString(M_PHONE_EMAIL_EXTRA);
            }
            if (extras_.containsKey(VCODE_TYPE_EXTRA)) {
                vcodeType = (int) extras_.getInt(VCODE_TYPE_EXTRA);
            }
            if (extras_.containsKey(M_PWD_EXTRA)) {
                mPwd = (String) extras_.getString(M_PWD_EXTRA);
            }
            if (extras_.containsKey(M_NIKE_NAME_EXTRA)) {
                mNikeName = (String) extras_.getString(M_NIKE_NAME_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                // The stored values must really be a StationIntroActivity.Type and a
                // CompleteIntentionReqBean, or these casts throw ClassCastException.
                type = (StationIntroActivity.Type) extras_.getSerializable(TYPE_EXTRA);
            }
            if (extras_.containsKey(REQ_BEAN_EXTRA)) {
                reqBean = (CompleteIntentionReqBean) extras_.getParcelable(REQ_BEAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow a replacing intent; views and afterView are not
        // refreshed here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SmsVcodeConfirmActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmsVcodeConfirmActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SmsVcodeConfirmActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result in its own onActivityResult. An Activity context
            // starts through ActivityCompat with the builder's lastOptions. Any other context only
            // starts the screen, so requestCode is dropped and no result comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public SmsVcodeConfirmActivity_.IntentBuilder_ mPhoneEmail(String mPhoneEmail) {
            // Each setter stores one extra under its key constant and returns the builder, so
            // calls chain before start or startForResult.
            return super.extra(M_PHONE_EMAIL_EXTRA, mPhoneEmail);
        }

        public SmsVcodeConfirmActivity_.IntentBuilder_ vcodeType(int vcodeType) {
            return super.extra(VCODE_TYPE_EXTRA, vcodeType);
        }

        public SmsVcodeConfirmActivity_.IntentBuilder_ mPwd(String mPwd) {
            return super.extra(M_PWD_EXTRA, mPwd);
        }

        public SmsVcodeConfirmActivity_.IntentBuilder_ mNikeName(String mNikeName) {
            return super.extra(M_NIKE_NAME_EXTRA, mNikeName);
        }

        public SmsVcodeConfirmActivity_.IntentBuilder_ type(StationIntroActivity.Type type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public SmsVcodeConfirmActivity_.IntentBuilder_ reqBean(CompleteIntentionReqBean reqBean) {
            return super.extra(REQ_BEAN_EXTRA, reqBean);
        }
    }
}
