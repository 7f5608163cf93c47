/*
 * Sends Modbus frames to data loggers over Netty 3 TCP. sendFrame encodes the frame, then reuses a
 * connected channel stored under the request's gsn or opens one through the lazily built
 * bootstrap. send then adds the decoder, arms a timeout and writes the bytes. Results and failures
 * reach the decoder's NettyResponseListener on Netty's or the timer's threads. The channel map is
 * shared with each pipeline's ConnHandler.
 */
package com.draradex.rrgf.net.netty;

import android.content.Context;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.bean.localctrl.frame.v5.AbsV5Frame;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.exception.FrameEncodeException;
import com.draradex.rrgf.net.codec.DecoderV5;
import com.draradex.rrgf.net.codec.base.ByteToJavaBeanDecoder;
import com.draradex.rrgf.net.handler.ConnHandler;
import com.draradex.rrgf.net.handler.SendHandler;
import com.draradex.rrgf.net.reqbean.base.ModbusReqBean;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.SocketChannel;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timeout;
import org.jboss.netty.util.TimerTask;

import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TCP link to the data logger: one connection per logger address, kept open between
 * requests. Each request writes a V5 frame and puts the request's decoder in the pipeline behind
 * the frame decoder; the decoder answers the listener and leaves. A request with no answer
 * within REPLY_TIMEOUT_SECONDS fails with SocketTimeoutException. The setting
 * SharedPreKey.LOGGER_TCP_ADDRESS ("host:port") replaces the request's address.
 */
public class TcpManager {

    private static final int REPLY_TIMEOUT_SECONDS = 5;
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    /**
     * Set by TcpManager_ to the application context; read when looking up the address setting.
     */
    Context context;
    /**
     * Connected channels keyed by gsn. It is concurrent because callers, Netty callbacks and the
     * timer touch it from different threads.
     */
    private final Map<String, SocketChannel> socketChannels = new ConcurrentHashMap<>();
    /**
     * Gives each added decoder a unique pipeline name, so several pending requests on one channel
     * do not clash.
     */
    private final AtomicInteger requestCount = new AtomicInteger();
    private final HashedWheelTimer timer = new HashedWheelTimer();
    private ClientBootstrap bootstrap;

    /**
     * synchronized so concurrent first requests build only one bootstrap. Its options and pipeline
     * then apply to every later connection.
     */
    private synchronized ClientBootstrap bootstrap() {
        if (bootstrap == null) {
            bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(),
                    Executors.newCachedThreadPool()));
            bootstrap.setOption("connectTimeoutMillis", CONNECT_TIMEOUT_MILLIS);
            bootstrap.setOption("tcpNoDelay", true);
            bootstrap.setOption("keepAlive", true);
            bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
                @Override
                public ChannelPipeline getPipeline() {
                    // The length field counts the data field only; the 8 adds the rest of the
                    // 11-byte header, so a frame ends before its check and end bytes.
                    return Channels.pipeline(new DecoderV5(1024, 1, 2, 8, 0, true),
                            new ConnHandler(socketChannels), new SendHandler());
                }
            });
        }
        return bootstrap;
    }

    public void sendFrame(ModbusReqBean reqBean, AbsV5Frame v5Frame, final ByteToJavaBeanDecoder<?> decoder)
            throws FrameEncodeException {
        final byte[] frame = v5Frame.encode();
        final InetSocketAddress address = address(reqBean);
        final String key = reqBean.getGsn();
        SocketChannel channel = socketChannels.get(key);
        // A stored channel that has dropped leads to a new connection, which overwrites it in the
        // map under the same key.
        if (channel != null && channel.isConnected()) {
            send(channel, frame, decoder);
            return;
        }
        bootstrap().connect(address).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (future.isSuccess()) {
                    SocketChannel connected = (SocketChannel) future.getChannel();
                    // Stored before the write so the next request for this gsn reuses the channel.
                    socketChannels.put(key, connected);
                    send(connected, frame, decoder);
                } else {
                    // A failed connect never reaches send, so no decoder is added and no timeout
                    // is armed. The listener hears the cause at once.
                    decoder.getNettyResponseListener().onExceptionNettyThread(future.getCause());
                }
            }
        });
    }

    private void send(final Channel channel, byte[] frame, final ByteToJavaBeanDecoder<?> decoder) {
        final String name = "decoder" + requestCount.incrementAndGet();
        // The decoder goes last in the pipeline and is expected to remove itself once it answers.
        // The timer below treats a name that is still present as unanswered.
        channel.getPipeline().addLast(name, decoder);
        timer.newTimeout(new TimerTask() {
            @Override
            public void run(Timeout timeout) {
                // Checking before removing keeps a late timeout from reporting a request the
                // decoder already answered.
                if (channel.getPipeline().get(name) != null) {
                    channel.getPipeline().remove(name);
                    decoder.getNettyResponseListener().onExceptionNettyThread(new SocketTimeoutException("no answer from the data logger"));
                }
            }
        }, REPLY_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Written only after the decoder and timeout are in place, so even a fast reply finds its
        // decoder.
        channel.write(ChannelBuffers.wrappedBuffer(frame));
    }

    private InetSocketAddress address(ModbusReqBean reqBean) {
        String setting = SharedPrefUtil.getString(context, SharedPreKey.LOGGER_TCP_ADDRESS, null);
        if (setting != null && setting.contains(":")) {
            String[] parts = setting.split(":");
            return new InetSocketAddress(parts[0], Integer.parseInt(parts[1]));
        }
        return new InetSocketAddress(reqBean.getGsn(), reqBean.getAddr());
    }

    /**
     * Closes the connection to the logger at that address; its pending requests get no answer.
     */
    public void close(String address) {
        SocketChannel channel = socketChannels.remove(address);
        if (channel != null) {
            channel.close();
        }
    }
}
