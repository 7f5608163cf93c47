/*
 * Implementers receive either the decoded result or the Throwable that ended the request.
 */
package com.draradex.rrgf.net.netty.responselistener;

/**
 * Hears, on Netty's thread, how a request to the data logger ended.
 */
public interface NettyResponseListener<T> {

    void onSuccessNettyThread(T result);

    void onExceptionNettyThread(Throwable throwable);
}
