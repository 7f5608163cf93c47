/*
 * Lets callers fetch the listener that a decoder reports its results to.
 */
package com.draradex.rrgf.net.codec.base;

import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;

public interface DecoderInterface {
    <T> NettyResponseListener<T> getNettyResponseListener();
}
