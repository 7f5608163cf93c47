/*
 * Contract for receiving a failed request's URL and cause.
 */
package com.draradex.rrgf.net.http;

public interface HttpResponseListenerImpl {

    void onFailed(String url, Throwable e);

}
