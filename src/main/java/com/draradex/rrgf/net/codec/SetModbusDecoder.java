/*
 * Checks that a Modbus write reply is an 8-byte frame with function code 0x10 and reports success
 * if it is. Any other frame causes an OfflineReqErrorException, with the raw frame given as hex.
 */
package com.draradex.rrgf.net.codec;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.ByteToJavaBeanDecoder;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.StringUtil;

/**
 * 设置modbus的返回解析
 */
public class SetModbusDecoder extends ByteToJavaBeanDecoder<BaseResponseBean> {

    public SetModbusDecoder(NettyResponseListener<BaseResponseBean> responseListener) {
        super(responseListener);
    }

    @Override
    protected BaseResponseBean parseToJavaBean(final byte[] bytes) throws OfflineReqErrorException {
        // A null frame gives null rather than an error.
        if (bytes == null) {
            return null;
        }
        BaseResponseBean baseRetBean = new BaseResponseBean();
        //09 10 00 06 00 01 b1 82
        if(bytes.length != 8 || bytes[1]!= 0x10) {
            throw new OfflineReqErrorException(StringUtil.bytesToHexString(bytes)
                    ,MyApplication.getAppContext().getString(R.string.setmodbusdecoder_1));
        }
        // Only the length and function code are checked. The register address and count echoed in
        // bytes 2 to 5 are not compared with the request.
        baseRetBean.setResult(1);
        return baseRetBean;
    }
}
