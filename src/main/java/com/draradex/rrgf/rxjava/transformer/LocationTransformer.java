/*
 * Wraps a location request so it runs on an IO thread, shows a LocationProgressDialog while
 * subscribed, and delivers results on the main thread until the activity is destroyed. A new
 * dialog is made each time the transformer is applied. The dialog is shown on subscribe and
 * dismissed both on unsubscribe and after completion or error, each time only if it is still
 * showing.
 */
package com.draradex.rrgf.rxjava.transformer;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.dialog.LocationProgressDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 定位服务的转换器
 *
 */

public class LocationTransformer<T> implements Observable.Transformer<T, T> {
    private AbstractActivity ctx;

    public LocationTransformer(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public Observable<T> call(Observable<T> apiObser) {
        final LocationProgressDialog dialog = new LocationProgressDialog();
        Observable<T> after = apiObser
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                        dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (dialog != null && dialog.isShowingDialog()) {
                            dialog.singletonDismiss();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (dialog != null && dialog.isShowingDialog()) {
                            dialog.singletonDismiss();
                        }
                    }

                })
                .compose(ctx.<T>bindUntilEvent(ActivityEvent.DESTROY));
        return after;
    }
}
