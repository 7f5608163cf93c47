/*
 * Transformer that reports a fixed status message to a ConfigProgressListener each time the
 * wrapped step is subscribed, and passes its items through unchanged.
 */
package com.draradex.configlib.rxjava.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Tells the listener, on the main thread, what the step it wraps is doing when the step starts.
 */
public class ConfigingShowStatusTf<T> implements Observable.Transformer<T, T> {

    private final ConfigProgressListener listener;
    private final String message;

    public ConfigingShowStatusTf(ConfigProgressListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public Observable<T> call(Observable<T> step) {
        // doOnSubscribe sits above subscribeOn, so the listener runs on the main thread at every
        // subscription, before the step starts; the step is subscribed there too unless it sets
        // its own scheduler.
        return step.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                listener.onProgressListener(message);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public interface ConfigProgressListener {
        void onProgressListener(String msg);
    }
}
