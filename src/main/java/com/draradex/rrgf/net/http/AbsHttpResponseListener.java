/*
 * Base callback for HTTP responses whose body type T is read from the subclass's generic
 * superclass at construction. A failure reports the exception, runs onFailed then onFinish, shows
 * a parsed message as a toast, and sends the user to manual login when re-login failed. The
 * success hook copies fetched profile data into the stored user and re-registers the push alias
 * after login or registration responses.
 */
package com.draradex.rrgf.net.http;

import android.content.Context;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.ReLoginFailedException;
import com.draradex.rrgf.help.TokenInvalidHelper;
import com.draradex.rrgf.net.retbean.EmailLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.net.retbean.SmsRegConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.JpushUtil;
import com.draradex.rrgf.util.ServerErrorUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbsHttpResponseListener<T extends BaseResponseBean> implements HttpResponseListenerImpl {
    /**
     * May stay null. It is checked before the login redirect.
     */
    private RxFragmentActivity mPActivity;
    private Class<T> clazz;
    private Context mAppContext;

    public AbsHttpResponseListener(RxFragmentActivity mPActivity) {
        if (mPActivity != null) {
            this.mPActivity = mPActivity;

        }

        mAppContext = MyApplication.getAppContext();
        // This needs a subclass that extends this class with a concrete type argument, such as an
        // anonymous new AbsHttpResponseListener<LoginRetBean>(act){}. Otherwise a cast here throws
        // ClassCastException.
        Type type = getClass().getGenericSuperclass();
        Type[] trueType = ((ParameterizedType) type).getActualTypeArguments();
        clazz = (Class<T>) trueType[0];
    }

    public RxFragmentActivity getCtx() {
        return mPActivity;
    }

    @Override
    public final void onFailed(String url, Throwable e) {
        ExceptionUtil.handleException(new Exception(e));
        onFailed();
        onFinish();
        // The null check comes after the hooks, so onFailed and onFinish run even for a null
        // cause. Only the toast and the login redirect are skipped.
        if (null == e) {
            return;
        }
        String errMsg = ServerErrorUtil.parseApiException(e);
        if (errMsg != null) {
            ToastUtil.showViewToastShort(MyApplication.getAppContext(), errMsg, -1);
        }
        if (e instanceof ReLoginFailedException) {
            if (mPActivity != null) {
                TokenInvalidHelper.loginManual(mPActivity);
            }
        }
    }

    protected void onFailed() {

    }

    /**
     * Codes 2, 200, 201 and 202 show no toast, but onFailed still runs. Any other code, for
     * example 3, shows the parsed message.
     */
    protected void onErrorResultCode(int errorCode) {
        String errMsg = ServerErrorUtil.parseServerError(errorCode);
        if (errorCode != 2
                && errorCode != 200
                && errorCode != 201
                && errorCode != 202
                ) {
            ToastUtil.showViewToastShort(mAppContext, errMsg, -1);
        }
        onFailed();
    }

    /**
     * Overrides that skip super lose the user-record update and the push alias registration.
     */
    protected void onSuccessResultCode(T bean) {
        // 如果更新了用户资料，要更新数据库里对应的数据
        if (bean instanceof GetUserInfoRetBean) {
            // Nothing is written when no user is stored locally. Only nickname, mobile and email
            // are copied over.
            UserBean userBean = UserDao.getInStance().getUserBean();
            if (userBean != null) {
                GetUserInfoRetBean ret = ((GetUserInfoRetBean) bean);
                userBean.setNikeName(ret.getNikename());
                userBean.setMobile(ret.getMobile());
                userBean.setEmail(ret.getEmail());
                UserDao.getInStance().createOrUpdate(userBean);
            }
        }

        if (bean instanceof LoginRetBean ||
                bean instanceof RegisterThirdRetBean ||
                bean instanceof RegEmailRetBean ||
                bean instanceof SmsRegConfirmRetBean ||
                bean instanceof EmailLoginConfirmRetBean
                ) {
            if (mAppContext != null) {
                String pushSn = AppUtil.getPushSn(mAppContext);
                JpushUtil.setMyAliasAndTags(mAppContext, pushSn);
            }
        }
    }

    /**
     * Empty by default. It is called from onFailed(String, Throwable) and by
     * CommonSubscriberWrapper.
     */
    protected void onFinish(){}
}
