/*
 * Turns the reply to a voltage read into a ReadVRetBean. Any frame that is not a 7-byte function-3
 * reply is rejected, with the raw frame given as hex in the exception.
 */
package com.draradex.rrgf.net.codec;

import com.dorvovel.home.R;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.ByteToJavaBeanDecoder;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.offline.ReadVRetBean;
import com.draradex.rrgf.util.StringUtil;

/**
 * 读取V返回解析
 */
public class ReadVDecoder extends ByteToJavaBeanDecoder<ReadVRetBean> {

    public ReadVDecoder(NettyResponseListener<ReadVRetBean> responseListener) {
        super(responseListener);
    }

    @Override
    protected ReadVRetBean parseToJavaBean(final byte[] bytes) throws OfflineReqErrorException {
        // A null frame gives null rather than an error.
        if (bytes == null) {
            return null;
        }
        ReadVRetBean readVRetBean = new ReadVRetBean();
        //01 03 02 00 DCblk blk
        if(bytes.length != 7 || bytes[1]!= 0x3) {
            throw new OfflineReqErrorException(StringUtil.bytesToHexString(bytes)
                    ,MyApplication.getAppContext().getString(R.string.readvdecoder_1));
        }
        // The same big-endian register as ModbusDecoder is divided by 10.0. For the sample 00 DC,
        // 220 becomes 22.0.
        float volt = BigDecimalUtils.divide(((int)(bytes[3] & 0xFF) << 8) + (bytes[4] & 0xff), 10.0, 1).floatValue();
        readVRetBean.setVolt(volt);
        readVRetBean.setResult(1);
        return readVRetBean;
    }
}
