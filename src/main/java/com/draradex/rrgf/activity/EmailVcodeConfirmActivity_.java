/*
 * Extends EmailVcodeConfirmActivity to inject the verification-code extras, bind the code input,
 * tip, countdown and image views, and wire the next button. onCreate makes this activity's
 * notifier current, registers the activity and copies the extras into inherited fields. It then
 * runs the base onCreate, restores the previous notifier and sets the layout. The layout change
 * fires onViewChanged, which binds the fields, attaches the button listener and calls afterView.
 * IntentBuilder_ writes the phone or email, code type, request bean and intro type under the keys
 * injectExtras_ reads.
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
import com.draradex.rrgf.widget.SubTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmailVcodeConfirmActivity_ extends EmailVcodeConfirmActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These keys tie the IntentBuilder_ setters to injectExtras_, and a mismatch leaves the
     * corresponding field unset.
     */
    public static final String REQ_BEAN_EXTRA = "completeIntentionReqBean";
    public static final String PHONE_EMAIL_EXTRA = "phoneEmail";
    public static final String VCODE_TYPE_EXTRA = "vcode_type";
    public static final String TYPE_EXTRA = "type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes the registration in init_ target this activity's notifier; the
        // previous notifier returns after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after extras and the base onCreate, so afterView sees both the
        // injected values and the bound views.
        setContentView(R.layout.email_vcode_comfirm_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast; a mismatched widget type fails at the casts in onViewChanged.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the base onCreate, so phoneEmail, vcodeType, reqBean and type are already
        // available there.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so swapping the content view rebinds the fields and runs
        // afterView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EmailVcodeConfirmActivity_ .IntentBuilder_ intent(Context context) {
        return new EmailVcodeConfirmActivity_ .IntentBuilder_(context);
    }

    public static EmailVcodeConfirmActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EmailVcodeConfirmActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout leave their fields null, and the button listener is only
        // attached when mBtnNext exists.
        mEt_1 = ((CodeInput) hasViews.internalFindViewById(R.id.et_1));
        mTvTip = ((SubTextView) hasViews.internalFindViewById(R.id.tv_1));
        mBtnNext = ((SubButton) hasViews.internalFindViewById(R.id.btn_1));
        mTvRemainTime = ((SubTextView) hasViews.internalFindViewById(R.id.tv_2));
        mIv1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
        if (mBtnNext != null) {
            mBtnNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EmailVcodeConfirmActivity_.this.onNext();
                }

            }
            );
        }
        // Runs last, once all five view fields and the button listener are in place.
        afterView();
    }

    private void injectExtras_() {
        // Absent keys leave their fields unchanged. A wrong-typed vcodeType reads as 0 through
        // Bundle's getInt default, and type is cast from the serializable value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PHONE_EMAIL_EXTRA)) {
                phoneEmail = extras_.getString(PHONE_EMAIL_EXTRA);
            }
            if (extras_.containsKey(VCODE_TYPE_EXTRA)) {
                vcodeType = extras_.getInt(VCODE_TYPE_EXTRA);
            }
            if (extras_.containsKey(REQ_BEAN_EXTRA)) {
                reqBean = ((CompleteIntentionReqBean) extras_.getParcelable(REQ_BEAN_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = ((StationIntroActivity.Type) extras_.getSerializable(TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes only the injected fields from the new intent; the views are not rebound.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EmailVcodeConfirmActivity_ .IntentBuilder_>
    {

        /**
         * Non-null only for a builder made from a Fragment, which then receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EmailVcodeConfirmActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EmailVcodeConfirmActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first, then an Activity context with options. Any other
            // context starts the activity without a request code, so no result returns.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public EmailVcodeConfirmActivity_ .IntentBuilder_ phoneEmail(String phoneEmail) {
            return super.extra(PHONE_EMAIL_EXTRA, phoneEmail);
        }

        public EmailVcodeConfirmActivity_ .IntentBuilder_ vcodeType(int vcodeType) {
            return super.extra(VCODE_TYPE_EXTRA, vcodeType);
        }

        public EmailVcodeConfirmActivity_ .IntentBuilder_ reqBean(CompleteIntentionReqBean reqBean) {
            return super.extra(REQ_BEAN_EXTRA, reqBean);
        }

        public EmailVcodeConfirmActivity_ .IntentBuilder_ type(StationIntroActivity.Type type) {
            // The enum is stored as a Serializable, matching getSerializable and the cast in
            // injectExtras_.
            return super.extra(TYPE_EXTRA, type);
        }

    }

}
