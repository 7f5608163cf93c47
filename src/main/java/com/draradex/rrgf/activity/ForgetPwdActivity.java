/*
 * Collects a phone number or email address, validates it according to the `type` extra, and sends
 * one of four verification-code requests through HttpApi. On success it finishes itself and opens
 * the SMS or email code-confirmation screen, passing a Bundle that carries the trimmed input.
 * afterView runs once the views are injected. It starts the drawable animation, links text changes
 * to the next button's enabled state, and then lets initByType set the title and hint. While a
 * request is pending, ProgressUtil.enableProgress holds mBtnNext and mIv1. Each listener's
 * onFinish passes both back to disableProgress with a label specific to its mode.
 */
package com.draradex.rrgf.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_forget_pwd")
@Fullscreen
public class ForgetPwdActivity extends AbstractActivity {
    @ViewById
    SubToolbar mSubToolbar;
    @ViewById
    SubEditText mEtPhoneEmail;
    @ViewById
    SubButton mBtnNext;
    @ViewById
    ImageView mIv1;

    /**
     * These three values select the branch in both initByType and onNext. Any other value leaves
     * the layout's title and hint unchanged and makes onNext do nothing.
     */
    public static final int TYPE_FORGET_PWD = 0;
    public static final int TYPE_MODIFY_EMAIL = 1;
    public static final int TYPE_MODIFY_PHONE = 2;
    /**
     * Defaults to the forget-password mode when the caller supplies no `type` extra.
     */
    @Extra
    int type = TYPE_FORGET_PWD;

    /**
     * Read only in the modify-email mode. When it is non-empty it prefills the input, and the
     * toolbar title is left as the layout set it.
     */
    @Extra
    String emailToActive;

    /**
     * mType and reqBean are never used here. They are only forwarded in the forget-password
     * success bundles, under the keys "type" and "completeIntentionReqBean".
     */
    @Extra
    StationIntroActivity.Type mType;
    @Extra
    CompleteIntentionReqBean reqBean;
    @AfterViews
    void afterView(){
        // The cast requires the image's drawable to implement Animatable, or a ClassCastException
        // is thrown. The isRunning check avoids restarting an animation that is already playing.
        Animatable animatable = (Animatable) mIv1.getDrawable();
        if (!animatable.isRunning()) {
            animatable.start();
        }

        // Runs on every text change, so the next button tracks whether the field currently has any
        // text.
        mEtPhoneEmail.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher
                () {
            @Override
            public void onTextChanged(int id, String content) {
                enableLoginBtn();
            }
        });

        initByType();
    }

    @SuppressWarnings("deprecation")
    public void initByType() {
        switch (type) {
            case TYPE_FORGET_PWD:
                mSubToolbar.setMidText(mAppContext.getString(R.string.forgetpwdactivity_1));
                mEtPhoneEmail.setHint(mAppContext.getString(R.string.forgetpwdactivity_2));
                break;
            case TYPE_MODIFY_EMAIL:
                if (TextUtils.isEmpty(emailToActive)) {
                    mSubToolbar.setMidText(mAppContext.getString(R.string.forgetpwdactivity_3));
                } else {
                    mEtPhoneEmail.setText(emailToActive);
                }
                mEtPhoneEmail.setHint(mAppContext.getString(R.string.forgetpwdactivity_4));
                break;
            case TYPE_MODIFY_PHONE:
                mSubToolbar.setMidText(mAppContext.getString(R.string.forgetpwdactivity_5));
                mEtPhoneEmail.setHint(mAppContext.getString(R.string.forgetpwdactivity_6));
                break;

        }
    }

    /**
     * 登录按钮状态
     */
    private void enableLoginBtn() {
        // Any character counts, including spaces. Whitespace-only input therefore enables the
        // button, but it fails the patterns in onNext once trimmed.
        if (mEtPhoneEmail.getText().length() > 0) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @SuppressWarnings("deprecation")
    @Click
    void onNext() {
        // Trimming here means the patterns' surrounding \s* never sees leading or trailing spaces.
        // The same trimmed value is captured by the listeners below.
        final String phoneEmail = mEtPhoneEmail.getText().toString().trim();
        switch (type) {
            case TYPE_FORGET_PWD:
                //邮箱 和 手机正则表达式
                if (!phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$")) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.register_1), -1);
                    return;
                }
                // An email longer than 45 characters is refused with forgetpwdactivity_11 before
                // any request is made.
                if (phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {
                    if(phoneEmail.length()>45){
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_11), -1);
                        return;
                    }
                } else if (phoneEmail.matches("1[0-9]{10}")) {
                    if(phoneEmail.length()>45){
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_12), -1);
                        return;
                    }
                }
                // Progress is entered only after every check has passed. Each early return above
                // therefore leaves the button untouched.
                ProgressUtil.enableProgress(mBtnNext,mIv1);
                // The phone test runs first. The email pattern requires an "@", so no input can
                // match both.
                if (phoneEmail.matches("1[0-9]{10}")) {
                    //手机号码
                    HttpApi.smsLogin(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>
                            (mPActivity) {
                        @Override
                        protected void onFinish() {
                            ProgressUtil.disableProgress(mBtnNext,mIv1,mAppContext
                                    .getString(R
                                            .string.forgetpwdactivity_7));
                        }

                        @Override
                        protected void onSuccessResultCode(BaseResponseBean bean) {
                            Bundle bundle = new Bundle();
                            // Each success bundle sets vcode_type. Forget-password by SMS uses 1
                            // and by email uses 0, modify-email uses 1 and modify-phone uses 2.
                            // The confirmation screens receive this value together with the input.
                            bundle.putInt("vcode_type", 1);
                            bundle.putString("phoneEmail", phoneEmail);
                            bundle.putSerializable("type", mType);
                            bundle.putParcelable("completeIntentionReqBean",reqBean);
                            AppUtil.finish_(ForgetPwdActivity.this);
                            AppUtil.startActivity_(ForgetPwdActivity.this, SmsVcodeConfirmActivity_.class, bundle);
                        }
                    });
                } else if (phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {
                    //邮箱验证
                    HttpApi.emailLogin(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onFinish() {
                            ProgressUtil.disableProgress(mBtnNext,mIv1,mAppContext.getString
                                    (R.string.forgetpwdactivity_8));
                        }

                        @Override
                        protected void onSuccessResultCode(BaseResponseBean bean) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("vcode_type", 0);
                            bundle.putString("phoneEmail", phoneEmail);
                            bundle.putSerializable("type", mType);
                            bundle.putParcelable("completeIntentionReqBean",reqBean);
                            AppUtil.finish_(ForgetPwdActivity.this);
                            AppUtil.startActivity_(ForgetPwdActivity.this, EmailVcodeConfirmActivity_.class, bundle);
                        }
                    });
                }
                break;
            case TYPE_MODIFY_EMAIL:
                // Modify-email accepts only the email alternative. A phone number here is rejected
                // with the same register_1 toast.
                if (!phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {//邮箱正则表达式
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.register_1), -1);
                    return;
                }
                if(phoneEmail.length()>45){
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_11), -1);
                    return;
                }
                // As in the forget-password branch, progress starts only after the pattern and the
                // 45-character checks pass.
                ProgressUtil.enableProgress(mBtnNext,mIv1);
                HttpApi.modifyUserEmail(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>
                        (mPActivity) {
                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext,mIv1,mAppContext.getString
                                (R.string.forgetpwdactivity_9));
                    }

                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        // Unlike the forget-password branch, no mType or reqBean is forwarded
                        // here. Only vcode_type and the address are put in the bundle.
                        AppUtil.finish_(ForgetPwdActivity.this);
                        Bundle bundle = new Bundle();
                        bundle.putInt("vcode_type", 1);
                        bundle.putString("phoneEmail", phoneEmail);
                        AppUtil.startActivity_(ForgetPwdActivity.this, EmailVcodeConfirmActivity_.class, bundle);
                    }
                });
                break;
            case TYPE_MODIFY_PHONE:
                // Because matches() must cover the whole string, this accepts exactly 11 digits
                // starting with 1 and nothing else.
                if (!phoneEmail.matches("1[0-9]{10}")) {//手机正则表达式
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.register_1), -1);
                    return;
                }
                if(phoneEmail.length()>45){
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_12), -1);
                    return;
                }
                ProgressUtil.enableProgress(mBtnNext,mIv1);
                HttpApi.smsModify(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext,mIv1,mAppContext.getString
                                (R.string.forgetpwdactivity_10));
                    }

                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("vcode_type", 2);
                        bundle.putString("phoneEmail", phoneEmail);
                        AppUtil.finish_(ForgetPwdActivity.this);
                        AppUtil.startActivity_(ForgetPwdActivity.this, SmsVcodeConfirmActivity_.class, bundle);
                    }
                });
                break;
            // An unrecognised type does nothing at all, so no request is sent and no message is
            // shown.
            default:
                break;
        }
    }


}
