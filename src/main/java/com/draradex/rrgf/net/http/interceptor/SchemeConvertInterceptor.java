/*
 * Forces HTTPS on port 443 for the password-recovery, registration and modify endpoints listed
 * below, as an OkHttp interceptor. A request matches when its last path segment is in the list and
 * the segment before it is user. Host, path segments and encoded query are carried over, and every
 * other request proceeds untouched.
 */
package com.draradex.rrgf.net.http.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SchemeConvertInterceptor implements Interceptor {
    private final String[] apiToConvertSchemeHttps = {"find_pwd_by_phone", "find_pwd_by_email", "reg_by_phone", "reg_by_email", "modify_by_email", "modify_by_phone"};
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = formCustUrlIfNeed(chain.request());
        return chain.proceed(newRequest);
    }

    private synchronized Request formCustUrlIfNeed(Request request) throws IOException {
        HttpUrl oldUrl = request.url();
        List<String> oldPaths = oldUrl.encodedPathSegments();
        if(oldPaths == null || oldPaths.size() <=0){
            return request;
        }
        String lastPath = oldPaths.get(oldPaths.size() - 1);
        if(hasValue(apiToConvertSchemeHttps, lastPath) && oldPaths.size()>1 && oldPaths.get(oldPaths.size()-1-1).equals("user")){
            // The original scheme and port are dropped, so a matching request sent on a custom
            // port such as 8080 moves to 443.
            HttpUrl.Builder builder = new HttpUrl.Builder().scheme("https").host(oldUrl.host()).port(443);
            // Segments are copied one for one here, with nothing inserted.
            for(int i=0;i<oldPaths.size();i++){
                builder = builder.addPathSegment(oldPaths.get(i));
            }
            HttpUrl newUrl = builder.encodedQuery(oldUrl.encodedQuery()).build();
            return request.newBuilder().url(newUrl).build();
        }else{
            return request;
        }
    }

    private boolean hasValue(String[] datas, String value){
        for(String temp:datas){
            if(temp.equals(value)){
                return true;
            }
        }
        return false;
    }
}
