/*
 * Adapts an AbsHttpResponseListener to an RxJava subscriber. Stream events go to the listener's
 * hooks, and an optional pull-to-refresh view is stopped on completion or error.
 */
package com.draradex.rrgf.net.http;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.ExceptionUtil;

import rx.Subscriber;

public class CommonSubscriberWrapper<T extends BaseResponseBean> extends Subscriber<T> {
    private PullToRefreshBase pulltoRefreshBase;
    private AbsHttpResponseListener<T> realListener;

    public CommonSubscriberWrapper(AbsHttpResponseListener<T> listener) {
        this.realListener = listener;
    }

    public CommonSubscriberWrapper(PullToRefreshBase pullToRefreshBase, AbsHttpResponseListener<T> listener) {
        this.pulltoRefreshBase = pullToRefreshBase;
        this.realListener = listener;
    }

    @Override
    public void onCompleted() {
        if (pulltoRefreshBase != null) {
            pulltoRefreshBase.onRefreshComplete();
        }
        realListener.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (pulltoRefreshBase != null) {
            pulltoRefreshBase.onRefreshComplete();
        }
        // No URL is known here, so an empty one is passed. The listener's onFailed also calls
        // onFinish itself.
        realListener.onFailed("", e);
    }

    @Override
    public void onNext(T t) {
        // Result 1 goes to the success hook. Its exceptions are only reported.
        if (t.getResult() == 1) {
            try {
                realListener.onSuccessResultCode(t);
            } catch (Exception exception) {
                ExceptionUtil.handleException(exception);
            }
        } else {
            // A station-condition response with a non-1 result only ends the listener, with no
            // error toast or onFailed.
            if (t instanceof GetStationConditionRetBean) {
                realListener.onFinish();
            } else {
                realListener.onErrorResultCode(t.getResult());
            }
        }
    }
}
