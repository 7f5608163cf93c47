package com.draradex.rrgf.net.codec;

import com.draradex.rrgf.util.StringUtil;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

/**
 * 将字节流解码成字节缓冲流
 */
public class DecoderV5 extends LengthFieldBasedFrameDecoder {

	public DecoderV5(int maxFrameLength, int lengthFieldOffset,
			int lengthFieldLength, int lengthAdjustment,
			int initialBytesToStrip, boolean failFast) {
		super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment,
				initialBytesToStrip, failFast);
	}

	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel,
			ChannelBuffer buffer) throws Exception {
		// The bytes are copied into a little-endian buffer so the parent reads the length field in
		// that order; the copy holds the readable bytes of the input, which is not consumed here.
		ChannelBuffer swapped = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, buffer.readableBytes());
        swapped.writeBytes(buffer, buffer.readerIndex(), buffer.readableBytes());

        // The parent returns null until a complete frame has arrived.
        ChannelBuffer decoded = (ChannelBuffer) super.decode(ctx, channel, swapped);
        buffer.skipBytes(swapped.readerIndex());
        // A frame ends before its check and end bytes, so these two are dropped with it.
        if (decoded != null) {
            buffer.skipBytes(Math.min(2, buffer.readableBytes()));
        }
        printForHexString(decoded);

        return decoded;
	}


    private void printForHexString(ChannelBuffer buffer) {
        // no complete frame yet
        if (buffer == null) {
            return;
        }
        // array() gives the whole backing array, which may reach past the frame's readable bytes.
        byte[] bytes = buffer.array();
        StringUtil.bytesToHexStrLongFormat(bytes);
    }
}
