/*
 * Passes the raw reply of a custom command back to the listener, marked successful, with no length
 * or function-code check.
 */
package com.draradex.rrgf.net.codec;

import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.ByteToJavaBeanDecoder;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.offline.SelfCommandRetBean;

/**
 * 自定义命令解析
 */
public class SelfCommandDecoder extends ByteToJavaBeanDecoder<SelfCommandRetBean> {

    public SelfCommandDecoder(NettyResponseListener<SelfCommandRetBean> responseListener) {
        super(responseListener);
    }

    @Override
    protected SelfCommandRetBean parseToJavaBean(final byte[] bytes) throws OfflineReqErrorException {
        // Only a null frame gives null; every other frame, including an empty one, succeeds.
        if (bytes == null) {
            return null;
        }
        SelfCommandRetBean selfCommandRet = new SelfCommandRetBean();
        selfCommandRet.setResult(1);
        selfCommandRet.setValue(bytes);
        return selfCommandRet;
    }
}
