/*
 * A downstream handler that passes every write request on unchanged by delegating to the default
 * implementation.
 */
package com.draradex.rrgf.net.handler;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelDownstreamHandler;

public class SendHandler extends SimpleChannelDownstreamHandler{

    @Override
    public void writeRequested(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        super.writeRequested(ctx, e);
    }
}
