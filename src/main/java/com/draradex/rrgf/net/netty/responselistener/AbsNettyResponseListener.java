/*
 * Moves Netty-thread callbacks to the main looper. Both NettyThread methods post a Runnable that
 * calls onSuccess or onException, and the base versions of those close the dialog opened by the
 * constructor.
 */
package com.draradex.rrgf.net.netty.responselistener;

import android.os.Handler;
import android.os.Looper;

import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

/**
 * Hands the data logger's answer, or the failure, to onSuccess or onException on the main
 * thread; with showDialog a progress dialog shows until then.
 */
public abstract class AbsNettyResponseListener<T> implements NettyResponseListener<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ProgressFragDialog dialog;

    public AbsNettyResponseListener(RxFragmentActivity activity, boolean showDialog) {
        // The dialog shows from construction on. With showDialog false the activity is not used.
        dialog = showDialog ? new ProgressFragDialog() : null;
        if (dialog != null) {
            dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
        }
    }

    @Override
    public void onSuccessNettyThread(final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    @Override
    public void onExceptionNettyThread(final Throwable throwable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onException(throwable);
            }
        });
    }

    /**
     * A subclass that overrides onSuccess or onException must call super, or the progress dialog
     * stays open.
     */
    public void onSuccess(T result) {
        dismiss();
    }

    public void onException(Throwable throwable) {
        dismiss();
    }

    /**
     * Does nothing when the listener was made without a dialog.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.singletonDismiss();
        }
    }
}
