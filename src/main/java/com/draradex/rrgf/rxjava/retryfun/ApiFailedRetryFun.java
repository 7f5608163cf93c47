/*
 * Decides, for use with retryWhen, whether a failed request is retried. call pairs each error with
 * an attempt number from 1 to retryCount + 1 and maps it to a code: -1 to stop, 1 for an invalid
 * token, 100 for a timeout or socket error. onException turns that code into the stream that
 * retryWhen watches. A timer of retryInterval seconds resubscribes the source, while the -1 branch
 * fails the stream with the error. Subclasses override onException to handle code 1 differently.
 */
package com.draradex.rrgf.rxjava.retryfun;

import com.draradex.rrgf.exception.ExceptionBeforeRetry;
import com.draradex.rrgf.exception.TokenInvalideException;
import com.draradex.rrgf.util.ExceptionUtil;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 通用的重试机制
 *
 */
public class ApiFailedRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {


    protected long retryInterval;
    protected int retryCount;
    protected RxFragmentActivity ctx;
    private final int RETRY_INTERVAL = 1;
    private final int RETRY_COUNT = 3;

    public ApiFailedRetryFun(long retryInterval, int retryCount, RxFragmentActivity ctx) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = ctx;
    }

    /**
     * Defaults to a 1-second interval and 3 retries.
     */
    public ApiFailedRetryFun(RxFragmentActivity ctx) {
        this.ctx = ctx;
        this.retryInterval = RETRY_INTERVAL;
        this.retryCount = RETRY_COUNT;

    }


    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {
        return observable
                .zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer integer) {

                        Logger.d(throwable.toString());
                        if (integer > retryCount) {
                            //不重试了
                            return -1;
                        } else {
                            if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException || throwable instanceof SocketException) {

                                // Before the retry, socket errors are also passed to
                                // ExceptionUtil, wrapped in ExceptionBeforeRetry.
                                if (throwable instanceof SocketException) {
                                    ExceptionBeforeRetry e = new ExceptionBeforeRetry(throwable);
                                    ExceptionUtil.handleException(e);
                                }

                                return 100;

                            } else if (throwable instanceof TokenInvalideException) {
                                //token失效了
                                //先登录刷新token
                                return 1;

                            } else {
                                //不重试的异常

                                return -1;
                            }
                        }

                    }
                })
                .flatMap(new Func1<Integer, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Integer tryCount) {

                        return onException(observable, tryCount);
                    }
                });
    }

    /**
     * In this base version, code 1 takes the timer branch, so an invalid token is retried after
     * the interval just like a timeout.
     */
    protected Observable<? extends Long> onException(Observable<? extends Throwable> observable, long tryCount) {
        if (tryCount == -1) {
            // Each error reaching this stream is turned into Observable.error, which makes
            // retryWhen end with that throwable instead of resubscribing.
            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);//不重试了
                }
            });
        } else {
            return Observable.timer(retryInterval, TimeUnit.SECONDS);
        }
    }


}
