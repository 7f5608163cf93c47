/*
 * Builds an RxJava 1 transformer that takes a stream of RxPermissions results one at a time. A
 * granted result passes straight on. A refused one with a rationale to show opens a dialog; a
 * retry requests that permission again and feeds the new result back through the same transformer,
 * so the dialog can recur until the user grants or gives up. A refusal without a rationale opens
 * the settings dialog instead. Every dialog comes from ask, which shows a fresh one each time it
 * is subscribed.
 */
package com.draradex.ultrapermission.transformer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Lets granted permissions through. For a refused one it explains why the app needs it: the user
 * may ask again (and the request is repeated) or give up (PermissionRefuseException); for one
 * refused for good he may open the app's system settings, and the stream ends with
 * PermissionRefusedNeverAskException either way.
 */
public class PermissionTransformer {

    public static <T extends Permission> Observable.Transformer<T, T> retryTransformer(
            final RxFragmentActivity activity,
            final String refusedTitle, final String refusedMessage, final String retryText, final String refusedCancelText,
            final String neverAskTitle, final String neverAskMessage, final String settingsText, final String neverAskCancelText,
            final String packageName) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> permissions) {
                // Kept so a retried request can be composed with this same transformer; this
                // recursion is what repeats the question after each new refusal.
                final Observable.Transformer<T, T> self = this;
                // concatMap handles one permission at a time, so a second dialog waits until the
                // first is answered. An error from any one permission ends the whole stream and
                // drops the permissions after it.
                return permissions.concatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(final T permission) {
                        if (permission.granted) {
                            return Observable.just(permission);
                        }
                        // A refusal without a rationale is handled as the never-ask case.
                        if (permission.shouldShowRequestPermissionRationale) {
                            return ask(activity, refusedTitle, refusedMessage, retryText, refusedCancelText)
                                    .concatMap(new Func1<Boolean, Observable<T>>() {
                                        @Override
                                        public Observable<T> call(Boolean retry) {
                                            if (retry) {
                                                // requestEach emits one Permission per name; the
                                                // cast only adapts it to T.
                                                return ((Observable<T>) new RxPermissions(activity)
                                                        .requestEach(permission.name)).compose(self);
                                            }
                                            return Observable.error(new PermissionRefuseException(permission.name));
                                        }
                                    });
                        }
                        return ask(activity, neverAskTitle, neverAskMessage, settingsText, neverAskCancelText)
                                .concatMap(new Func1<Boolean, Observable<T>>() {
                                    @Override
                                    public Observable<T> call(Boolean openSettings) {
                                        if (openSettings) {
                                            // Opens this app's system details screen. The stream
                                            // still ends in an error, since any grant made there
                                            // happens outside this flow.
                                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.parse("package:" + packageName)));
                                        }
                                        return Observable.error(new PermissionRefusedNeverAskException(permission.name));
                                    }
                                });
                    }
                });
            }
        };
    }

    /**
     * Shows the question and emits true for the positive button, false for the negative one.
     */
    private static Observable<Boolean> ask(final RxFragmentActivity activity, final String title, final String message,
                                           final String positive, final String negative) {
        // Nothing happens until subscription, and each subscription builds and shows a new dialog,
        // so it must be subscribed on the main thread. Only the two button listeners emit; until
        // one of them is tapped, the stream neither emits nor completes.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                new CustomAlertDialog.Builder(activity).setTitle(title).setMessage(message)
                        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // One value and then completion, so the concatMap that follows
                                // moves on.
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        })
                        .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                        }).create().show();
            }
        });
    }
}
