/*
 * Gives out one lazily created OldOfflineApi and wires its tcpManager from TcpManager_ when it is
 * created.
 */
package com.draradex.rrgf.net.api;

import android.content.Context;

import com.draradex.rrgf.net.netty.TcpManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldOfflineApi_
    extends OldOfflineApi
{

    private static OldOfflineApi_ instance_;
    private Context context_;

    private OldOfflineApi_(Context context) {
        context_ = context;
    }

    /**
     * The first call creates the instance from the application context. Later calls return that
     * same instance and ignore the context they pass in.
     */
    public static OldOfflineApi_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OldOfflineApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        tcpManager = TcpManager_.getInstance_(context_);
    }

}
