/*
 * Decodes one inbound Netty buffer into a typed result and reports it to a NettyResponseListener,
 * then removes itself from the pipeline so it handles only one message. Subclasses supply
 * parseToJavaBean with the raw bytes. When the backing array is longer than 18 bytes, the first 18
 * are skipped. Exception events go to the same listener instead of travelling further upstream.
 */
package com.draradex.rrgf.net.codec.base;

import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;

import java.util.Arrays;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;

public abstract class ByteToJavaBeanDecoder<T> extends OneToOneDecoder implements DecoderInterface {

    private NettyResponseListener<T> nettyResponseListener;

    public ByteToJavaBeanDecoder(NettyResponseListener<T> nettyResponseListener) {
        this.nettyResponseListener = nettyResponseListener;
    }

    @Override
    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }

    @Override
    protected Object decode(ChannelHandlerContext channelHandlerContext, Channel channel, Object o) throws Exception {
        ChannelBuffer channelBuffer = (ChannelBuffer) o;
        try {
            byte[] total = channelBuffer.array();
            T retBean;
            // A null array, or one of 18 bytes or fewer, is passed whole. For example, a 20-byte
            // array gives the parser only indexes 18 and 19.
            if (total != null && total.length > 18) {
                retBean = parseToJavaBean(Arrays.copyOfRange(total, 18, total.length));
            } else {
                retBean = parseToJavaBean(total);
            }
            nettyResponseListener.onSuccessNettyThread(retBean);
        } catch (OfflineReqErrorException e) {
            nettyResponseListener.onExceptionNettyThread(e);
        } finally {
            // This runs in finally, so the decoder leaves the pipeline after success, after
            // OfflineReqErrorException and after any other exception, which escapes without
            // reaching the listener.
            channel.getPipeline().remove(this);
        }

        // The original buffer, not the parsed bean, goes on to the next handler.
        return channelBuffer;
    }

    protected abstract T parseToJavaBean(byte[] data) throws OfflineReqErrorException;

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent e) throws Exception {
        // Exception events stop here and go to the listener. Every other event takes the normal
        // decode path.
        if (e instanceof DefaultExceptionEvent) {
            DefaultExceptionEvent exceptionEvent = (DefaultExceptionEvent) e;
            Throwable throwable = exceptionEvent.getCause();
            nettyResponseListener.onExceptionNettyThread(throwable);
        } else {
            super.handleUpstream(ctx, e);
        }
    }
}
