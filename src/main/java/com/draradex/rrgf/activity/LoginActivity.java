/*
 * Signs a user in, either with account and password or through QQ, WeChat or Weibo authorization,
 * then stores the result and moves on. Password login goes through the saripaar Validator: onLogin
 * validates the annotated fields, and only a pass sends the login request. Each third-party button
 * records which service was chosen and asks ShareSDK to authorize with this activity as the
 * listener. onComplete then forwards the platform user id, icon and name to the backend
 * registration call. Both paths write the same single stored UserBean, open StationIntroActivity_
 * when reqBean is set and MainActivity_ otherwise, and then finish.
 */
package com.draradex.rrgf.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.mangager.shared.SharedManager;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.JpushUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.ShareSdkUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * Passed as the PlatformActionListener to every authorize call, so onComplete, onError and
 * onCancel receive each authorization outcome.
 */
public class LoginActivity extends AbstractActivity implements PlatformActionListener {

    @Pattern(sequence = 1, regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$", messageResId = R.string.login_1)
    SubEditText mEtAccount;

    /**
     * Validated after the account; fewer than 6 characters, such as "12345", fails with the
     * login_2 message.
     */
    @Password(sequence = 2, min = 6, messageResId = R.string.login_2)
    SubEditText mEtPwd;
    SubButton mBtnLogin;

    /**
     * type and reqBean are never assigned in this class. When reqBean is non-null, both are
     * bundled into whichever screen opens next.
     */
    StationIntroActivity.Type type;
    ImageView mIv1;

    CompleteIntentionReqBean reqBean;

    SharedManager sharedManager;

    /**
     * Set to 1, 2 or 3 just before authorization starts, so onLoginThird later sends the matching
     * service as a string (for example 2 becomes "2"). It stays 0 until a third-party button is
     * pressed.
     */
    private int mThirdLoginType = 0;

    private Validator mValidator;

    //加载提示框
    private ProgressFragDialog dialog = new ProgressFragDialog();


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the back key close the progress dialog, so the user is not stuck if authorization
        // never calls back.
        dialog.setCanCancelByBackKey(true);
    }

    @SuppressWarnings("all")
    void afterView() {
        ActivityManager.getStackManager().pushActivity(this);
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Puts mBtnLogin and mIv1 into the progress state; onFinish below reverses this.
                ProgressUtil.enableProgress(mBtnLogin, mIv1);
                // The request sends the field text untrimmed, while the stored copy below is
                // trimmed.
                new UserServiceImpl(mPActivity).login(mEtAccount.getText().toString(), mEtPwd.getText().toString())
                        .subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(LoginRetBean loginRetBean) {
                                // Only one user record is kept. An existing record is updated in
                                // place, so fields not set here keep their old values. A new
                                // record gets null for those fields.
                                UserBean userBean = UserDao.getInStance().getUserBean();
                                if (userBean == null) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(),
                                            mEtPwd.getText().toString().trim(),
                                            loginRetBean.getUid(),
                                            loginRetBean.getToken(),
                                            loginRetBean.getMobile(),
                                            loginRetBean.getEmail(), null, null, null,
                                            loginRetBean.getNikename());
                                } else {
                                    userBean.setAccount(mEtAccount.getText().toString().trim());
                                    userBean.setPassword(mEtPwd.getText().toString().trim());
                                    userBean.setUid(loginRetBean.getUid());
                                    userBean.setToken(loginRetBean.getToken());
                                    userBean.setMobile(loginRetBean.getMobile());
                                    userBean.setEmail(loginRetBean.getEmail());
                                    userBean.setNikeName(loginRetBean.getNikename());
                                }
                                UserDao.getInStance().createOrUpdate(userBean);
                                // A non-null reqBean sends the user on to StationIntroActivity_
                                // with type and reqBean; otherwise the main screen opens. This
                                // screen finishes in both cases.
                                if (reqBean != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("type", type);
                                    bundle.putParcelable("completeIntentionReqBean", reqBean);
                                    AppUtil.startActivity_(LoginActivity.this,
                                            StationIntroActivity_.class,
                                            bundle);
                                } else {
                                    AppUtil.startActivity_(LoginActivity.this,
                                            MainActivity_.class);
                                }
                                // Registers the push alias and tags only after the user has been
                                // saved.
                                JpushUtil.setMyAliasAndTags(mAppContext,
                                        AppUtil.getPushSn(mAppContext));
                                LoginActivity.this.finish();
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                // Turns the progress state back off and restores the button label
                                // from the loginactivity_1 string.
                                ProgressUtil.disableProgress(mBtnLogin, mIv1,
                                        mAppContext.getString(R.string.loginactivity_1));
                            }
                        });
            }
        });

        // The cast requires mIv1's drawable to be Animatable; any other drawable throws
        // ClassCastException here. The animation is started only if it is not already running.
        Animatable animatable = (Animatable) mIv1.getDrawable();
        if (!animatable.isRunning()) {
            animatable.start();
        }

        mEtAccount.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                // Clearing a field also clears the matching stored value, so initEditView will not
                // refill it on the next resume.
                if (length == 0) {
                    UserDao.getInStance().setAccountNull();
                }
                enableLoginBtn();
            }
        });

        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                if (length == 0) {
                    UserDao.getInStance().setPasswordNull();
                }
                enableLoginBtn();
            }
        });
        new UpdateNoticeUtil().initUpdate(mPActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog still showing from a third-party authorization, then refills
        // the fields from the stored user.
        onDialogDismiss();
        initEditView();
    }

    private void initEditView() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // Only non-null stored values are written into the fields; with no stored user both fields
        // are left as they are.
        if (userBean != null) {
            if (userBean.getAccount() != null) {
                mEtAccount.setTextToggleWatcher(userBean.getAccount());
            }
            if (userBean.getPassword() != null) {
                mEtPwd.setTextToggleWatcher(userBean.getPassword());
            }
        }
    }

    private void enableLoginBtn() {
        // Lengths are counted untrimmed, so a single space enables the button; the Validator still
        // rejects such input when login is pressed.
        if (mEtAccount.getText().length() > 0 && mEtPwd.getText().length() > 0) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        if (reqBean != null) {
            bundle.putSerializable("type", type);
            bundle.putParcelable("completeIntentionReqBean", reqBean);
        }
        // Register replaces this screen, which finishes, and receives type and reqBean whenever
        // reqBean is set.
        AppUtil.startActivity_(this, RegisterActivity_.class,
                R.anim.activity_open_in_from_bottom,
                0, bundle);
        finish();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
    }

    void onLogin() {
        // Runs the annotation checks in sequence order; only a full pass reaches
        // onValidationSucceeded, set in afterView.
        mValidator.validate();
    }

    void onForgetPwd() {
        Bundle bundle = new Bundle();
        // The key "type" already carries 0 for ForgetPwdActivity_, so the station type goes under
        // "type_" instead.
        bundle.putInt("type", 0);
        if (reqBean != null) {
            bundle.putSerializable("type_", type);
            bundle.putParcelable("completeIntentionReqBean", reqBean);
        }
        AppUtil.startActivity_(this, ForgetPwdActivity_.class, bundle);
    }


    /**
     * qq登录
     */
    void onQQLogin() {
        try {
            // The login type is set before authorize so onComplete sends the right service. If
            // authorize throws, the dialog is never shown and the exception goes to ExceptionUtil.
            mThirdLoginType = 1;
            ShareSdkUtil.authorize(mAppContext, QQ.NAME, this);
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * 微信登录
     */
    void onWeixinLogin() {
        try {
            mThirdLoginType = 2;
            ShareSdkUtil.authorize(mAppContext, Wechat.NAME, this);
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * 微博登录
     */
    void onWeiboLogin() {
        try {
            mThirdLoginType = 3;
            ShareSdkUtil.authorize(mAppContext, SinaWeibo.NAME, this);
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * errorID and hashMap are not used. The user id, icon and name are read from the platform's
     * PlatformDb after authorization.
     */
    @Override
    public void onComplete(Platform platform, int errorID, HashMap<String, Object> hashMap) {
        onDialogDismiss();
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();
        String icon = db.getUserIcon();
        String name = db.getUserName();
        onLoginThird(userId, icon, name);
    }

    /**
     * Same storing and routing as password login, except that no push alias is set. Account is
     * stored as null. Password is whatever the password field holds, possibly empty. An existing
     * record keeps its mobile and email, which are not overwritten here.
     */
    void onLoginThird(String userId, String icon, String name) {
        new UserServiceImpl(mPActivity).regThird(mThirdLoginType + "",
                userId, name, icon).subscribe(new CommonSubscriber<RegisterThirdRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(RegisterThirdRetBean loginRetBean) {
                UserBean userBean = UserDao.getInStance().getUserBean();
                if (userBean == null) {
                    userBean = new UserBean(null,
                            mEtPwd.getText().toString().trim(),
                            loginRetBean.getUid(),
                            loginRetBean.getToken(),
                            null,
                            null, null, null, null, loginRetBean.getNikename());
                } else {
                    userBean.setAccount(null);
                    userBean.setPassword(mEtPwd.getText().toString().trim());
                    userBean.setUid(loginRetBean.getUid());
                    userBean.setToken(loginRetBean.getToken());
                    userBean.setNikeName(loginRetBean.getNikename());
                }
                UserDao.getInStance().createOrUpdate(userBean);
                if (reqBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", type);
                    bundle.putParcelable("completeIntentionReqBean", reqBean);
                    AppUtil.startActivity_(LoginActivity.this,
                            StationIntroActivity_.class,
                            bundle);
                } else {
                    AppUtil.startActivity_(LoginActivity.this,
                            MainActivity_.class);
                }
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * The three WeChat-specific failures share one message; every other failure gets a general
     * message. Both handlers also dismiss the dialog.
     */
    @Override
    public void onError(Platform platform, int errorID, Throwable throwable) {
        Logger.d(throwable);
        if (throwable instanceof WechatClientNotExistException) {
            onWxFailedHandle();
        } else if (throwable instanceof WechatTimelineNotSupportedException) {
            onWxFailedHandle();
        } else if (throwable instanceof WechatFavoriteNotSupportedException) {
            onWxFailedHandle();
        } else {
            onThreeLoginFailedHandle();
        }
    }

    @Override
    public void onCancel(Platform platform, int errorID) {
        // A cancelled authorization only closes the dialog, with no message shown.
        onDialogDismiss();
    }


    void onWxFailedHandle() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.loginactivity_2));
        dialog.singletonDismiss();
    }

    void onThreeLoginFailedHandle() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.loginactivity_3));
        dialog.singletonDismiss();
    }

    void onDialogDismiss() {
        dialog.singletonDismiss();
    }

}
