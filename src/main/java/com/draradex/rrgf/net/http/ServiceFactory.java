/*
 * Builds one shared Retrofit instance when the class loads and hands out proxies for each API
 * service interface. The OkHttp client runs four interceptors in the order they are added and uses
 * 60-second connect, read and write timeouts. If the bundled certificate asset opens, it also gets
 * an SSL socket factory built from that certificate and the platform's default hostname check.
 * Bodies are converted by a FastJSON converter factory, and calls are exposed as RxJava
 * observables.
 */
package com.draradex.rrgf.net.http;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.http.adapter.IgenFastJsonConverterFactory;
import com.draradex.rrgf.net.http.interceptor.AddCustInterceptor;
import com.draradex.rrgf.net.http.interceptor.AddTokenInterceptor;
import com.draradex.rrgf.net.http.interceptor.PreprocessInterceptor;
import com.draradex.rrgf.net.http.interceptor.SchemeConvertInterceptor;
import com.draradex.rrgf.net.http.service.DeviceService;
import com.draradex.rrgf.net.http.service.EventService;
import com.draradex.rrgf.net.http.service.IntentionService;
import com.draradex.rrgf.net.http.service.LoggerService;
import com.draradex.rrgf.net.http.service.PlantService;
import com.draradex.rrgf.net.http.service.SetService;
import com.draradex.rrgf.net.http.service.UserService;
import com.draradex.rrgf.util.SslContextFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceFactory {
    /**
     * Created eagerly during class initialisation. The constructor uses
     * MyApplication.getAppContext(), so this class must first be used only after that context is
     * usable.
     */
    private static ServiceFactory instance = new ServiceFactory();
    private Retrofit retrofit;

    private ServiceFactory() {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        // Application interceptors run in the order added, each wrapping the next. Reordering
        // these lines changes what each one sees.
        b.addInterceptor(new AddCustInterceptor());
        b.addInterceptor(new AddTokenInterceptor(MyApplication.getAppContext()));
        b.addInterceptor(new PreprocessInterceptor());
        b.addInterceptor(new SchemeConvertInterceptor());
        //连接
        b.connectTimeout(60 * 1000L, TimeUnit.MILLISECONDS);
        //读
        b.readTimeout(60 * 1000L, TimeUnit.MILLISECONDS);
        //写
        b.writeTimeout(60 * 1000L, TimeUnit.MILLISECONDS);

        // An IOException from opening the asset is only printed. The client then keeps OkHttp's
        // default SSL factory and hostname verifier.
        try {
            SSLSocketFactory sslSocketFactory = SslContextFactory.getSslSocket(MyApplication.getAppContext().getAssets().open("xiaomaiguangfu_official.pem")).getSocketFactory();
            b.sslSocketFactory(sslSocketFactory);
            // Delegates to HttpsURLConnection's default verifier, so hostname checking follows the
            // platform default rather than OkHttp's own.
            b.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                    return hv.verify(hostname, session);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Retrofit requires a base URL whose path ends in "/". Relative service paths are resolved
        // against it.
        retrofit = new Retrofit.Builder()
                .client(b.build())
                .addConverterFactory(IgenFastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://api.vendor.example/v/ap.2.0/")
                .build();
    }

    /**
     * Each call builds a new proxy, but every proxy shares the same client, interceptors and
     * converters.
     */
    public static PlantService instancePlantService() {
        return instance.retrofit.create(PlantService.class);
    }

    public static LoggerService instanceLoggerService() {
        return instance.retrofit.create(LoggerService.class);
    }

    public static UserService instanceUserService() {
        return instance.retrofit.create(UserService.class);
    }

    public static IntentionService instanceIntentionService() {
        return instance.retrofit.create(IntentionService.class);
    }

    public static DeviceService instanceDeviceService() {
        return instance.retrofit.create(DeviceService.class);
    }

    public static EventService instanceEventService() {
        return instance.retrofit.create(EventService.class);
    }

    public static SetService instanceSetService() {
        return instance.retrofit.create(SetService.class);
    }
}
