/*
 * Logs connect and disconnect events and reacts to channel exceptions by closing the channel and
 * dropping it from a shared map of socket channels keyed by remote IP. A timeout first removes any
 * "udpIdleStateHandler" from the pipeline and then closes. A connect failure or closed-channel
 * error only closes. Every exception is still forwarded through super.exceptionCaught. The map
 * comes from the constructor and is shared with its creator, so removals here are visible there.
 */
package com.draradex.rrgf.net.handler;

import com.draradex.rrgf.util.ExceptionUtil;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.ClosedChannelException;
import java.util.Map;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.SocketChannel;

public class ConnHandler extends SimpleChannelUpstreamHandler {

    /**
     * Keyed by the remote host address string. Entries are removed only in closeChannel's
     * completion listener.
     */
    Map<String, SocketChannel> SocketChannels;

    public ConnHandler(Map<String, SocketChannel> socketChannels) {
        this.SocketChannels = socketChannels;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        Logger.d("connected");
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        Logger.d("disconnected");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        // Only DefaultExceptionEvent gets the timeout or close handling. Other ExceptionEvent
        // types are just forwarded.
        if (e instanceof DefaultExceptionEvent) {
            DefaultExceptionEvent exceptionEvent = (DefaultExceptionEvent) e;
            Logger.d(new Exception(e.getCause()));
            ExceptionUtil.handleException(new Exception(e.getCause()));
            Throwable throwable = exceptionEvent.getCause();
            if (throwable instanceof SocketTimeoutException) {//超时
                handleTimeout(ctx, e);
            } else if (throwable instanceof ConnectException || throwable instanceof ClosedChannelException) {//连接失败或者关闭连接以后
                closeChannel(ctx.getChannel());
            }
        }
        // Reached for every exception, handled or not, so later handlers still receive it.
        super.exceptionCaught(ctx, e);
    }

    private void handleTimeout(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        // The check comes first because removing a pipeline handler by a name that is absent
        // throws instead of doing nothing.
        if (ctx.getChannel().getPipeline().get("udpIdleStateHandler") != null) {
            ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
        }
        closeChannel(ctx.getChannel());
    }

    private void closeChannel(final Channel channel) {
        channel.close().addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                // The remote address is read after the close completes and may be null. In that
                // case the channel's key can't be found, so the whole map is cleared.
                InetSocketAddress socketAddress = (InetSocketAddress) channel.getRemoteAddress();
                if (socketAddress != null) {
                    String ip = socketAddress.getAddress().getHostAddress();
                    SocketChannels.remove(ip);
                } else {
                    SocketChannels.clear();
                }
            }
        });
    }
}
