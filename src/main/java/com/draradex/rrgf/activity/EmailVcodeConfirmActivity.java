/*
 * Shows the screen where a six-digit code sent to the address in phoneEmail is entered and checked
 * with the server, in one of two flows chosen by vcodeType. afterView starts the animated image,
 * shows the address in the tip, starts a 60-second countdown on mHandler, and enables the next
 * button only once six characters are entered. When the countdown ends, the remaining-time view
 * becomes a resend link that asks for confirmation, requests a new code and restarts the
 * countdown. onNext checks the code, shows progress on the button and, on success, either opens
 * ResetPwdActivity_ with the returned uid and token or updates the stored user and then closes or
 * opens ChangePwdActivity_. Every countdown posts to the one mHandler, which onDestroy clears.
 */
package com.draradex.rrgf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.EmailLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.ModifyEmailConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_vcode_confirm_2")
public class EmailVcodeConfirmActivity extends AbstractActivity {
    @ViewById
    SubButton mBtnNext;
    @ViewById
    CodeInput mEt_1;
    @ViewById
    ImageView mIv1;
    @ViewById
    SubTextView mTvRemainTime, mTvTip;
    @Extra
    String phoneEmail;
    @Extra
    int vcodeType;
    /**
     * Not used here except to be forwarded unchanged to ResetPwdActivity_ as the "type" extra.
     */
    @Extra
    StationIntroActivity.Type type;
    /**
     * Created in afterView and shared by every CountDownRunnable and both resend success
     * callbacks.
     */
    private Handler mHandler;
    /**
     * Forwarded as the "completeIntentionReqBean" parcelable extra to ResetPwdActivity_.
     */
    CompleteIntentionReqBean reqBean;

    /**
     * The allowed values of vcodeType; any other value matches neither branch in onNext or in the
     * resend dialog, so no request is sent.
     */
    public static class VcodeType {
        /**
         * 首次登录或找回密码时，通过邮箱获取的验证码
         */
        public static final int RESET_V_CODE_BY_EMAIL = 0;
        /**
         * 更改绑定邮箱时获取的邮箱验证码
         */
        public static final int MODIFY_EMAIL_V_CODE = 1;
    }

    @AfterViews
    void afterView() {
        // The image's drawable must implement Animatable, or this cast throws ClassCastException.
        Animatable ac = (Animatable) mIv1.getDrawable();
        if (!ac.isRunning()) {
            ac.start();
        }
        mTvTip.setText(String.format(mAppContext.getString(R.string.emailvcodeconfirmactivity_9),phoneEmail));
        mHandler = new Handler();
        // The first tick runs one second after the views are bound.
        mHandler.postDelayed(new CountDownRunnable(), 1000);
        mEt_1.setTextWatcher(new CodeInput.TextWatcher() {
            @Override
            public void onTextWatcher(int size) {
                // The button follows the entered length alone, so it is enabled at exactly six
                // characters whatever they are; onNext checks that they are digits.
                mBtnNext.setEnabled(size == 6);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing every pending callback stops countdown ticks from updating views after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each instance counts from 60 and reposts itself every second. Traced: the tick at 1 s shows
     * 60 and leaves 59, and the tick at 61 s finds 0, takes the else branch and replaces the text
     * with the resend label.
     */
    private class CountDownRunnable implements Runnable {
        private int count = 60;

        @Override
        public void run() {
            mTvRemainTime.setText(String.format(mAppContext.getString(R.string.emailvcodeconfirmactivity_1), count));
            if (count > 0) {
                // A disabled view does not dispatch clicks, so a resend listener left from an
                // earlier round cannot fire while counting.
                mTvRemainTime.setEnabled(false);
                --count;
                mHandler.postDelayed(this, 1000);
            } else {
                mTvRemainTime.setEnabled(true);
                mTvRemainTime.setText(mAppContext.getString(R.string.emailvcodeconfirmactivity_2));
                // Installed only when the count reaches zero; the dialog's negative button does
                // nothing and just dismisses it.
                mTvRemainTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(EmailVcodeConfirmActivity.this)
                                .setMessage(mAppContext.getString(R.string.emailvcodeconfirmactivity_3))
                                .setPositiveButton(mAppContext.getString(R.string.emailvcodeconfirmactivity_4), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The resend request matches the flow used by onNext: a
                                        // login email for RESET_V_CODE_BY_EMAIL, a modify-email
                                        // request for MODIFY_EMAIL_V_CODE.
                                        if (vcodeType == VcodeType.RESET_V_CODE_BY_EMAIL) {
                                            HttpApi.emailLogin(phoneEmail, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean bean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.emailvcodeconfirmactivity_5), R.drawable.ic_confirm);
                                                    // A fresh runnable restarts the countdown at 60 only
                                                    // after the server accepts the resend.
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        } else if (vcodeType == VcodeType.MODIFY_EMAIL_V_CODE) {
                                            HttpApi.modifyUserEmail(phoneEmail, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean bean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.emailvcodeconfirmactivity_6), R.drawable.ic_confirm);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }

                                                @Override
                                                protected void onFinish() {
                                                    // Same disableProgress call with the button and
                                                    // image that onNext's listeners make in onFinish.
                                                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.emailvcodeconfirmactivity_7));
                                                }
                                            });
                                        }
                                    }
                                })
                                .setNegativeButton(mAppContext.getString(R.string.emailvcodeconfirmactivity_8), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    }
                });
            }
        }
    }

    @Click
    void onNext() {
        // Joins the characters held by the code input into one string.
        String vcode = StringUtil.charactersToString(mEt_1.getCode());
        // Requires exactly six ASCII digits, for example "123456" passes and "12a456" is rejected
        // with a toast even though the button was enabled.
        if (!vcode.matches("[0-9]{6}")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.emailvcodeconfirmactivity_10), -1);
            return;
        }

        // Progress starts before the request, and each listener's onFinish calls disableProgress
        // to end it.
        ProgressUtil.enableProgress(mBtnNext, mIv1);
        if (vcodeType == VcodeType.RESET_V_CODE_BY_EMAIL) {
            HttpApi.emailLoginConfirm(phoneEmail, vcode, null, new AbsHttpResponseListener<EmailLoginConfirmRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(EmailLoginConfirmRetBean bean) {
                    // Finishing first means back from the reset screen does not return here.
                    AppUtil.finish_(EmailVcodeConfirmActivity.this);
                    // The reset screen receives the address, the uid, token and user name from the
                    // response, plus type and reqBean.
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneEmail", phoneEmail);
                    bundle.putLong("uid", bean.getUid());
                    bundle.putString("token", bean.getToken());
                    bundle.putString("userName", bean.getUsrname());
                    bundle.putSerializable("type", type);
                    bundle.putParcelable("completeIntentionReqBean", reqBean);
                    AppUtil.startActivity_(EmailVcodeConfirmActivity.this, ResetPwdActivity_.class, bundle);
                }

                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.emailvcodeconfirmactivity_11));
                }
            });
        } else if (vcodeType == VcodeType.MODIFY_EMAIL_V_CODE) {
            HttpApi.modifyEmailConfirm(phoneEmail, vcode, null, new AbsHttpResponseListener<ModifyEmailConfirmRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(ModifyEmailConfirmRetBean bean) {
                    //保存用户信息
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    if (userBean != null){
                        if (userBean.getAccount()!=null
                                && (userBean.getAccount().matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$"))) {
                            userBean.setAccount(phoneEmail);
                        }
                        userBean.setEmail(phoneEmail);
                        userBean.setUid(bean.getUid());
                        userBean.setToken(bean.getToken());
                    }
                    // Runs whether or not a stored user was found.
                    UserDao.getInStance().createOrUpdate(userBean);

                    // A non-empty stored current account ends the flow here. Without one,
                    // ChangePwdActivity_ is opened with an empty bundle and this screen closes.
                    String currentAccount = SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null);
                    if (!TextUtils.isEmpty(currentAccount)) {
                        AppUtil.finish_(mPActivity);
                    } else {
                        Bundle bundle = new Bundle();
                        AppUtil.startActivity_(mPActivity, ChangePwdActivity_.class, bundle);
                        finish();
                    }
                }

                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.emailvcodeconfirmactivity_12));
                }
            });
        }
    }
}
