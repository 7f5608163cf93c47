/*
 * Confirms a six-digit SMS code for one of three flows chosen by vcodeType: registration, password
 * reset by mobile, or mobile number change. afterView starts the loading animation and shows the
 * target number. It also starts a countdown on mHandler and enables the next button only at six
 * characters. onNext checks the code, shows progress and calls the matching HttpApi confirm
 * method; each success callback saves or forwards user data and opens the next screen, and each
 * onFinish override restores the button. When the countdown ends, the remaining-time text offers a
 * resend through the flow's send call, which restarts the countdown, and onDestroy drops any
 * pending ticks.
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
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.SmsLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.SmsRegConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubTextView;

public class SmsVcodeConfirmActivity extends AbstractActivity {

    SubTextView mTvTip;

    SubTextView mTvRemainTime;

    SubButton mBtnNext;
    CodeInput mEt_1;

    /**
     * Its drawable is cast to Animatable in afterView, so the image must hold an animatable
     * drawable or the cast fails.
     */
    ImageView mIv1;

    // 倒计时handler
    private Handler mHandler;
    // 需要验证的手机或邮箱
    String mPhoneEmail;
    // 验证码类型
    int vcodeType;
    /**
     * Passed on unchanged, with reqBean, to StationIntroActivity_ or ResetPwdActivity_.
     */
    StationIntroActivity.Type type;
    /**
     * In the registration flow a non-null value sends the user to StationIntroActivity_ instead of
     * MainActivity_.
     */
    CompleteIntentionReqBean reqBean;
    /**
     * Stored into the UserBean after registration and sent again when the registration code is
     * resent.
     */
    String mPwd;
    /**
     * Used only when resending the registration code.
     */
    String mNikeName;


    /**
     * Values that select both the confirm branch in onNext and the resend call in
     * CountDownRunnable; a value outside these three matches no case in either place.
     */
    public static class VcodeType {
        public final static int REG_V_CODE = 0;              // 注册验证码
        public final static int RESET_V_CODE_BY_MOBILE = 1; // 重置密码验证码
        public final static int MODIFY_MOBILE_V_CODE = 2;    // 修改手机号验证码
    }

    void afterView() {
        Animatable animatable = (Animatable) mIv1.getDrawable();
        // Checking isRunning avoids restarting an animation that is already playing.
        if (!animatable.isRunning()) {
            animatable.start();
        }
        mTvTip.setText(String.format(mAppContext.getString(R.string.smsvcodeconfirmactivity_9), mPhoneEmail));
        mHandler = new Handler();

        // The first tick comes one second after the screen is set up.
        mHandler.postDelayed(new CountDownRunnable(), 1000);
        mEt_1.setTextWatcher(new CodeInput.TextWatcher() {
            @Override
            public void onTextWatcher(int len) {
                // The button is enabled only at exactly six characters, so five or seven leave it
                // disabled.
                mBtnNext.setEnabled(len == 6);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback and message stops CountDownRunnable from reposting itself and
        // touching views after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    void onNext() {
        String vcode = StringUtil.charactersToString(mEt_1.getCode());
        // The joined characters must be exactly six ASCII digits; "12a456" fails here and shows a
        // toast before any progress or request starts.
        if (!vcode.matches("[0-9]{6}")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_10), -1);
            return;
        }
        // The button and image switch to progress state here; each branch's onFinish override
        // restores them with its own label.
        ProgressUtil.enableProgress(mBtnNext, mIv1);
        switch (vcodeType) {
            case VcodeType.REG_V_CODE: {
                HttpApi.smsRegConfirm(mPhoneEmail, vcode, null, new AbsHttpResponseListener<SmsRegConfirmRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(SmsRegConfirmRetBean smsRegConfirmRetBean) {
                        super.onSuccessResultCode(smsRegConfirmRetBean);
                        // An existing stored user is updated in place; if none is stored, a new
                        // UserBean is built from the response with the unused profile fields left
                        // null.
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean == null) {
                            userBean = new UserBean(mPhoneEmail, mPwd, smsRegConfirmRetBean.getUid(),
                                    smsRegConfirmRetBean.getToken(), null, null, null, null, null, smsRegConfirmRetBean.getNikename());
                        } else {
                            userBean.setAccount(mPhoneEmail);
                            userBean.setPassword(mPwd);
                            userBean.setUid(smsRegConfirmRetBean.getUid());
                            userBean.setToken(smsRegConfirmRetBean.getToken());
                            userBean.setNikeName(smsRegConfirmRetBean.getNikename());
                        }

                        // The user is saved before this screen closes so the next screen can read
                        // the new uid and token.
                        UserDao.getInStance().createOrUpdate(userBean);
                        AppUtil.finish_(SmsVcodeConfirmActivity.this);
                        ActivityManager.getStackManager().popTopActivitys(MainActivity_.class);
                        // Type and reqBean go under the keys "type" and
                        // "completeIntentionReqBean", which the station intro screen reads.
                        if (reqBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", type);
                            bundle.putParcelable("completeIntentionReqBean", reqBean);
                            AppUtil.startActivity_(SmsVcodeConfirmActivity.this, StationIntroActivity_.class, bundle);
                        } else {
                            AppUtil.startActivity_(SmsVcodeConfirmActivity.this, MainActivity_.class);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.smsvcodeconfirmactivity_11));
                    }
                });
                break;
            }
            case VcodeType.RESET_V_CODE_BY_MOBILE: {
                HttpApi.smsLoginConfirm(mPhoneEmail, vcode, null, new AbsHttpResponseListener<SmsLoginConfirmRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(SmsLoginConfirmRetBean smsLoginConfirmRetBean) {
                        // Nothing is saved locally in the reset flow; the number, uid, token and
                        // user name from the response are passed to ResetPwdActivity_ along with
                        // type and reqBean.
                        AppUtil.finish_(SmsVcodeConfirmActivity.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneEmail", mPhoneEmail);
                        bundle.putLong("uid", smsLoginConfirmRetBean.getUid());
                        bundle.putString("token", smsLoginConfirmRetBean.getToken());
                        bundle.putString("userName", smsLoginConfirmRetBean.getUsrname());
                        bundle.putSerializable("type", type);
                        bundle.putParcelable("completeIntentionReqBean", reqBean);
                        AppUtil.startActivity_(SmsVcodeConfirmActivity.this, ResetPwdActivity_.class, bundle);
                    }

                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.smsvcodeconfirmactivity_12));
                    }
                });
                break;
            }
            case VcodeType.MODIFY_MOBILE_V_CODE: {

                HttpApi.smsModifyConfirm(mPhoneEmail, vcode, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean != null) {
                            // The account is replaced only when it is empty or looks like a mobile
                            // number (a 1 followed by ten digits), so an e-mail account stays as
                            // it is.
                            if (!TextUtils.isEmpty(userBean.getAccount()) && userBean.getAccount().matches("1[0-9]{10}"))
                                userBean.setAccount(mPhoneEmail);
                            else if (TextUtils.isEmpty(userBean.getAccount())) {
                                userBean.setAccount(mPhoneEmail);
                            }
                        }
                        UserDao.getInStance().createOrUpdate(userBean);
                        // 已保存当前账号密文则直接结束，否则跳转修改密码
                        String curAccountCipherText = SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null);
                        // A non-empty stored ciphertext means the screen just closes; otherwise
                        // the change-password screen opens and this one finishes.
                        if (!TextUtils.isEmpty(curAccountCipherText)) {
                            AppUtil.finish_(mPActivity);
                        } else {
                            Bundle bundle = new Bundle();
                            AppUtil.startActivity_(mPActivity, ChangePwdActivity_.class, bundle);
                            SmsVcodeConfirmActivity.this.finish();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.smsvcodeconfirmactivity_13));
                    }
                });
                break;
            }
        }
    }


    /**
     * Each instance counts once per second from 60 on mHandler, showing the count on every tick. A
     * run with count 60 shows 60 and reposts with 59, and so on down to 0. The run at 0 replaces
     * the text with the resend label, so there are 61 ticks in all. A restart always uses a new
     * instance so the count begins at 60 again.
     */
    private class CountDownRunnable implements Runnable {

        private int count = 60;

        @Override
        public void run() {
            mTvRemainTime.setText(String.format(mAppContext.getString(R.string.smsvcodeconfirmactivity_1), count));
            if (count > 0) {
                // The text stays disabled while counting so it cannot be tapped before the resend
                // label appears.
                mTvRemainTime.setEnabled(false);
                count--;
                mHandler.postDelayed(this, 1000);
            } else {
                mTvRemainTime.setEnabled(true);
                mTvRemainTime.setText(mAppContext.getString(R.string.smsvcodeconfirmactivity_2));
                // The listener is set only once the countdown ends, and each resend success clears
                // it so a second request cannot start during the new countdown.
                mTvRemainTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(SmsVcodeConfirmActivity.this)
                                .setMessage(mAppContext.getString(R.string.smsvcodeconfirmactivity_3))
                                .setPositiveButton(mAppContext.getString(R.string.smsvcodeconfirmactivity_4), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Registration resends with nickname and password; the
                                        // other two flows resend with the number alone.
                                        if (vcodeType == VcodeType.REG_V_CODE) {
                                            HttpApi.smsReg(mPhoneEmail, mNikeName, mPwd, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_5), R.drawable.ic_confirm);
                                                    mTvRemainTime.setOnClickListener(null);
                                                    // A fresh runnable restarts at 60; reusing the
                                                    // finished one would resume from 0.
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        } else if (vcodeType == VcodeType.RESET_V_CODE_BY_MOBILE) {
                                            HttpApi.smsLogin(mPhoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_6), R.drawable.ic_confirm);
                                                    mTvRemainTime.setOnClickListener(null);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        } else if (vcodeType == VcodeType.MODIFY_MOBILE_V_CODE) {
                                            HttpApi.smsModify(mPhoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_7), R.drawable.ic_confirm);
                                                    mTvRemainTime.setOnClickListener(null);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        }
                                    }
                                })
                                .setNegativeButton(mAppContext.getString(R.string.smsvcodeconfirmactivity_8), new DialogInterface.OnClickListener() {
                                    // The negative button only closes the dialog.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                });
            }
        }
    }
}
