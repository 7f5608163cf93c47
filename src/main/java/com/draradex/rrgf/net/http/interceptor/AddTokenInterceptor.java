/*
 * Attaches the stored login to each outgoing request as an OkHttp interceptor. The uid and token
 * are read from UserDao at call time, not cached, and are sent as token and uid headers only when
 * both are set.
 */
package com.draradex.rrgf.net.http.interceptor;

import android.content.Context;

import com.draradex.rrgf.db.UserDao;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddTokenInterceptor implements Interceptor {
    private Context ctx;
    public AddTokenInterceptor(Context ctx){
        this.ctx = ctx;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = formNewRequest(chain.request());
        return chain.proceed(newRequest);
    }

    private synchronized Request formNewRequest(Request request) {
        long uid = UserDao.getInStance().getUid();
        String token = UserDao.getInStance().getToken();
        // The token value is masked in the log, so only whether it is present shows.
        Logger.d("uid:"+uid+" token:"+(token==null?"null":"***"));
        return (uid==0||token==null)?request:request.newBuilder().addHeader("token", token).addHeader("uid", ""+uid).build();
    }
}
