/*
 * Keeps one TcpManager for the whole process. getInstance_ builds it on the first call with the
 * application context and sets its context field. Later calls return the same object, whatever
 * context they pass.
 */
package com.draradex.rrgf.net.netty;

import android.content.Context;

public final class TcpManager_
    extends TcpManager
{

    private static TcpManager_ instance_;
    private Context context_;

    private TcpManager_(Context context) {
        context_ = context;
    }

    public static TcpManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new TcpManager_(context.getApplicationContext());
            instance_.init_();
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
