/*
 * Wraps a status-check Observable so that it subscribes on the io scheduler and retries through
 * retryWhen. Each error is paired with a poll count. The paired stream then either resubscribes
 * after a delay or ends with an error.
 */
package com.draradex.rrgf.rxjava.transformer;

import com.draradex.rrgf.exception.ConfigServerVerfyNoEnoughDataException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Polls a data logger's status on the server: while the server has no newer frame from the
 * logger (ConfigServerVerfyNoEnoughDataException) the check runs again after POLL_SECONDS, up to
 * MAX_POLLS times; any other error ends the check at once.
 */
public class LoggerStatusCheckTransformer<T> implements Observable.Transformer<T, T> {

    private static final long POLL_SECONDS = 3;
    private static final int MAX_POLLS = 10;

    @Override
    public Observable<T> call(Observable<T> check) {
        return check.subscribeOn(Schedulers.io()).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                // range(1, MAX_POLLS + 1) numbers the errors 1 to 11. The eleventh is wrapped in a
                // RuntimeException, which is not the retry exception, so flatMap turns it into a
                // final error. Example: ten no-data errors each wait 3 s, 30 s in all, and the
                // eleventh ends the check.
                return errors.zipWith(Observable.range(1, MAX_POLLS + 1), new rx.functions.Func2<Throwable, Integer, Throwable>() {
                    @Override
                    public Throwable call(Throwable throwable, Integer poll) {
                        return poll > MAX_POLLS ? new RuntimeException(throwable) : throwable;
                    }
                }).flatMap(new Func1<Throwable, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Throwable throwable) {
                        if (throwable instanceof ConfigServerVerfyNoEnoughDataException) {
                            // Each emission of the timer resubscribes the original check; in
                            // RxJava 1 the timer runs on the computation scheduler by default.
                            return Observable.timer(POLL_SECONDS, TimeUnit.SECONDS);
                        }
                        // Any other error, including the wrapped eleventh one, passes straight
                        // through and stops retrying.
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }
}
