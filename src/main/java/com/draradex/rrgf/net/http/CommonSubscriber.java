/*
 * RxJava subscriber base that splits server responses by result code. Result 1 goes to
 * onRightReturn. Any other result goes to onErrorReturn, except for GetStationConditionRetBean,
 * which is dropped. Stream errors are reported, shown as a toast and redirected to manual login
 * when re-login failed. onFinish stops an optional pull-to-refresh view after completion or error.
 */
package com.draradex.rrgf.net.http;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.ReLoginFailedException;
import com.draradex.rrgf.help.TokenInvalidHelper;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ServerErrorUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Subscriber;

public abstract class CommonSubscriber<T extends BaseResponseBean> extends Subscriber<T> {

    /**
     * Null when the one-argument constructor is used. onFinish checks for that.
     */
    private PullToRefreshBase pulltoRefreshBase;
    private RxFragmentActivity ctx;

    public CommonSubscriber(RxFragmentActivity ctx) {
        this.ctx = ctx;
    }

    public CommonSubscriber(RxFragmentActivity ctx, PullToRefreshBase pullToRefreshBase) {
        this.ctx = ctx;
        this.pulltoRefreshBase = pullToRefreshBase;
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // onFailed and onFinish run before the null check, so they fire even for a null throwable.
        ExceptionUtil.handleException(new Exception(e));
        onFailed();
        onFinish();
        if (null == e) {
            return;
        }

        String errMsg = ServerErrorUtil.parseApiException(e);
        if (errMsg != null) {
            ToastUtil.showViewToastShort(MyApplication.getAppContext(), errMsg, -1);
        }
        if (e instanceof ReLoginFailedException) {
            if (ctx != null) {
                TokenInvalidHelper.loginManual(ctx);
            }
        }
    }

    @Override
    public void onNext(T t) {

        // An exception from onRightReturn is reported here instead of escaping onNext, so the
        // subscription keeps its own error path for stream failures.
        if (t.getResult() == 1) {
            try {
                onRightReturn(t);
            } catch (Exception exception) {
                ExceptionUtil.handleException(exception);
            }
        } else if (!(t instanceof GetStationConditionRetBean)) {
            onErrorReturn(t.getResult());
        }
    }

    protected abstract void onRightReturn(T t);

    protected void onErrorReturn(int errorCode) {
        String errMsg = ServerErrorUtil.parseServerError(errorCode);
        // Same silent codes as AbsHttpResponseListener: 2, 200, 201 and 202 skip the toast but
        // still call onFailed.
        if (errorCode != 2
                && errorCode != 200
                && errorCode != 201
                && errorCode != 202
                ) {
            ToastUtil.showViewToastShort(MyApplication.getAppContext(), errMsg, -1);
        }
        onFailed();
    }

    /**
     * Called from onCompleted and onError only, never after each onNext.
     */
    protected void onFinish() {
        if (pulltoRefreshBase != null) {
            pulltoRefreshBase.onRefreshComplete();
        }
    }

    protected void onFailed() {

    }
}
