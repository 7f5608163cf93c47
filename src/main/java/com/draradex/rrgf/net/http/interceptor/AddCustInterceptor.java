/*
 * Rewrites requests to a fixed set of account endpoints before they are sent, as an OkHttp
 * interceptor. When the path ends in user/<name> and <name> is in the list, a cust segment is
 * inserted before user and a cust=006 query parameter is appended. Scheme, host, port and the
 * existing query string are kept. Any other request proceeds unchanged.
 */
package com.draradex.rrgf.net.http.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCustInterceptor implements Interceptor {
    /**
     * Only the final path segment is matched against these names, and only when the segment before
     * it is exactly user.
     */
    private final String[] apiToAddCust = {"login", "reg_by_email", "reg_by_phone",
    "sms_reg_confirm", "find_pwd_by_phone", "sms_login_confirm",
    "find_pwd_by_email", "modify_by_email", "modify_by_phone"};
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
        if(hasValue(apiToAddCust, lastPath) && oldPaths.size()>1 && oldPaths.get(oldPaths.size()-1-1).equals("user")){
            HttpUrl.Builder builder = new HttpUrl.Builder().scheme(oldUrl.scheme()).host(oldUrl.host()).port(oldUrl.port());
            // Runs size+1 times so that one extra segment comes out; for /api/user/login (size 3),
            // i=0 copies api, i=1 adds cust, i=2 adds user and i=3 adds login, giving
            // /api/cust/user/login.
            for(int i=0;i<=oldPaths.size();i++){
                if(i<oldPaths.size()-2){
                    builder = builder.addPathSegment(oldPaths.get(i));
                }else{
                    if(i == oldPaths.size()-2){
                        builder = builder.addPathSegment("cust");
                    }else if(i == oldPaths.size()-1){
                        builder = builder.addPathSegment(oldPaths.get(oldPaths.size()-2));
                    }else{
                        builder = builder.addPathSegment(oldPaths.get(oldPaths.size()-1));
                    }
                }
            }
            // The old encoded query is copied first, so cust follows any parameters the request
            // already had.
            builder = builder.encodedQuery(oldUrl.encodedQuery()).addQueryParameter("cust", "006");
            HttpUrl newUrl = builder.build();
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
