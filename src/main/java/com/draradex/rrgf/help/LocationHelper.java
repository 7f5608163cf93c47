/*
 * Requests location and storage permissions and then gets one AMap location fix as an Rx
 * Observable tied to an AbstractActivity. The permission results go through a retry transformer.
 * Only the last result triggers the location request, which runs on an io thread and is delivered
 * on the main thread. Errors never reach the subscriber: each one is turned into a single null
 * emission, and permission or location failures also show a toast.
 */
package com.draradex.rrgf.help;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationHelper {
    /**
     * 获取定位
     */
    public static Observable<AMapLocation> locObservale(final AbstractActivity ctx) {
        // requestEach emits one Permission per requested permission. The retry transformer gets
        // the dialog strings and the app package name.
        return new RxPermissions(ctx)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx,
                        ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_2),
                        ctx.getString(R.string.plantlocationactivity_3),
                        ctx.getString(R.string.plantlocationactivity_4),
                        ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_6),
                        ctx.getString(R.string.customalertdialog_3),
                        ctx.getString(R.string.customalertdialog_4),
                        R.class.getPackage().getName()))
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    // Because of last(), only the final permission result reaches this point, so a
                    // location request starts once, after all three permissions have been handled.
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        return OnSubscribeAmapLocation.createObservable(ctx).subscribeOn(Schedulers.io());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {

                        // A refused permission, whether or not "never ask" was set, shows a toast
                        // and then finishes the activity.
                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.plantlocationactivity_13), -1);
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.locate_failure_msg), -1);
                        }

                        // Every error, including any type not handled above, resumes with a single
                        // null emission. Subscribers must therefore null-check the location rather
                        // than rely on onError.
                        return Observable.just(null);
                    }
                });
    }
}
