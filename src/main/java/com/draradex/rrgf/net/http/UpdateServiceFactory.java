/*
 * A separate eager singleton Retrofit for the update service. It uses only the preprocessing
 * interceptor, with no customer, token or scheme interceptors, plus 60-second timeouts and
 * OkHttp's default SSL setup.
 */
package com.draradex.rrgf.net.http;

import com.draradex.rrgf.net.http.adapter.IgenFastJsonConverterFactory;
import com.draradex.rrgf.net.http.interceptor.PreprocessInterceptor;
import com.draradex.rrgf.net.http.service.UpdateService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class UpdateServiceFactory {

    /**
     * Has no path, so the parsed URL's path is "/", which satisfies Retrofit's trailing-slash
     * rule.
     */
    public static final String URL_UPDATE = "http://203.0.113.10:12301";
    private static UpdateServiceFactory instance = new UpdateServiceFactory();
    private Retrofit retrofit;

    private UpdateServiceFactory() {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.addInterceptor(new PreprocessInterceptor());
        //连接
        b.connectTimeout(60 * 1000L, TimeUnit.MILLISECONDS);
        //读
        b.readTimeout(60 * 1000L, TimeUnit.MILLISECONDS);
        //写
        b.writeTimeout(60 * 1000L, TimeUnit.MILLISECONDS);

        retrofit = new Retrofit.Builder()
                .client(b.build())
                .addConverterFactory(IgenFastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(URL_UPDATE)
                .build();
    }

    /**
     * Returns a new proxy on each call, all backed by the one client built above.
     */
    public static UpdateService instanceUpdateService() {
        return instance.retrofit.create(UpdateService.class);
    }
}
