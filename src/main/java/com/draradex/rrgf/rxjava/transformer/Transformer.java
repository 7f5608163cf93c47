/*
 * Builds the shared Observable.Transformer for API calls. The request runs on an IO thread, can
 * show a ProgressFragDialog, can be retried through a retryWhen function, and delivers results on
 * the main thread until the activity is destroyed. The two-argument overloads use
 * TokenInvalidRetryFun, so an invalid token leads to a new login. commonTransformer shows the
 * dialog and never retries.
 */
package com.draradex.rrgf.rxjava.transformer;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.rxjava.retryfun.TokenInvalidRetryFun;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Transformer {


    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity, boolean showDialog) {
        return apiTransformer(activity, showDialog, new TokenInvalidRetryFun(activity));
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(final RxFragmentActivity activity, boolean showDialog) {
        return apiTransformer(activity, showDialog, new TokenInvalidRetryFun(activity));
    }


    public static <T> Observable.Transformer<T, T> commonTransformer(final AbstractActivity activity) {
        return apiTransformer(activity, true, null);
    }


    /**
     * @param retryfun     需要重试机制就自己定义，为null时不重试
     */
    public static <T> Observable.Transformer<T, T> apiTransformer(final RxFragmentActivity activity, final boolean isShowDialog, final Func1<Observable<? extends Throwable>, Observable<?>> retryfun) {
        // One dialog is created per transformer, not per stream, so applying the same transformer
        // to several streams shares that dialog.
        final ProgressFragDialog dialog = new ProgressFragDialog();
        return new Observable.Transformer<T, T>() {

            @Override
            public Observable<T> call(Observable<T> apiObser) {
                Observable<T> after = apiObser
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog) {
                                    dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");

                                }
                            }
                        });
                // retryWhen sits below doOnSubscribe, so each resubscription made by a retry runs
                // the show step again.
                if (retryfun != null) {
                    after = after.retryWhen(retryfun);
                }
                after = after
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog && dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        })
                        .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
                        return after;

            }
        };
    }


}
