/*
 * Turns a single AMap location request into an Observable. Each subscription builds its own client
 * and asks for one fix. The listener's callback becomes onNext plus onCompleted, or onError.
 */
package com.draradex.gis.location.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draradex.gis.exception.LocationFailedException;

import rx.Observable;
import rx.Subscriber;

/**
 * One position fix from the AMap location service: emits the location and completes, or fails
 * with LocationFailedException when the service finds none.
 */
public class OnSubscribeAmapLocation implements Observable.OnSubscribe<AMapLocation> {

    private final Context context;

    private OnSubscribeAmapLocation(Context context) {
        // Only the application context is kept, so the client never holds the caller's context.
        this.context = context.getApplicationContext();
    }

    public static Observable<AMapLocation> createObservable(Context context) {
        return Observable.create(new OnSubscribeAmapLocation(context));
    }

    @Override
    public void call(final Subscriber<? super AMapLocation> subscriber) {
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(context);
        } catch (RuntimeException | LinkageError e) {
            subscriber.onError(new LocationFailedException("location service unavailable: " + e));
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once mode makes the service deliver a single result, which fits the one-item contract.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is destroyed before anything is emitted, so it is released whatever
                // the result.
                client.onDestroy();
                // An error code of 0 means success. Any other code yields a message of the code, a
                // colon and the service's error info.
                if (location != null && location.getErrorCode() == 0) {
                    subscriber.onNext(location);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new LocationFailedException(location == null ? "no location"
                            : location.getErrorCode() + ": " + location.getErrorInfo()));
                }
            }
        });
        client.startLocation();
    }
}
