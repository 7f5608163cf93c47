/*
 * Rewrites each outgoing OkHttp request before it proceeds. intercept passes the request through
 * redirect, which reads the saved server choice. It returns either the untouched request or a copy
 * whose scheme, host and port are replaced, and for API requests whose path is replaced too.
 */
package com.draradex.rrgf.net.http.interceptor;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.http.UpdateServiceFactory;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the server chosen on the debug screen: update server requests to the
 * address saved under CHECK_API, API requests to the base saved under DEBUG_API (whose path
 * replaces the API's own base path "/v/ap.2.0/"). Without a saved choice requests go where
 * they were built to.
 */
public class PreprocessInterceptor implements Interceptor {

    private static final String API_BASE_PATH = "/v/ap.2.0/";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(redirect(chain.request()));
    }

    private Request redirect(Request request) {
        HttpUrl url = request.url();
        // Update requests are recognised by host alone, compared with the host of
        // UpdateServiceFactory.URL_UPDATE.
        boolean isUpdate = url.host().equals(HttpUrl.get(UpdateServiceFactory.URL_UPDATE).host());
        String chosen = SharedPrefUtil.getString(MyApplication.getAppContext(),
                isUpdate ? SharedPreKey.CHECK_API : SharedPreKey.DEBUG_API, null);
        // An empty or unparseable setting leaves the request unchanged.
        HttpUrl base = TextUtils.isEmpty(chosen) ? null : HttpUrl.parse(chosen);
        if (base == null) {
            return request;
        }
        HttpUrl.Builder builder = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port());
        if (!isUpdate && url.encodedPath().startsWith(API_BASE_PATH)) {
            List<String> rest = url.encodedPathSegments().subList(2, url.encodedPathSegments().size());
            builder.encodedPath("/");
            for (String segment : base.encodedPathSegments()) {
                if (!segment.isEmpty()) {
                    builder.addEncodedPathSegment(segment);
                }
            }
            for (String segment : rest) {
                builder.addEncodedPathSegment(segment);
            }
        }
        return request.newBuilder().url(builder.build()).build();
    }
}
