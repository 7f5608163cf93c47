/*
 * Turns the reply to a Modbus register read into a GetModbusRetBean that holds the one 16-bit
 * value. Any frame that is not a 7-byte function-3 reply is rejected.
 */
package com.draradex.rrgf.net.codec;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.ByteToJavaBeanDecoder;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.offline.GetModbusRetBean;
import com.draradex.rrgf.util.StringUtil;

/**
 * 读取modbus的返回解析
 */
public class ModbusDecoder extends ByteToJavaBeanDecoder<GetModbusRetBean> {

    public ModbusDecoder(NettyResponseListener<GetModbusRetBean> responseListener) {
        super(responseListener);
    }

    @Override
    protected GetModbusRetBean parseToJavaBean(final byte[] bytes) throws OfflineReqErrorException {
        // A null frame gives null rather than an error.
        if (bytes == null) {
            return null;
        }
        GetModbusRetBean modbusRetBean = new GetModbusRetBean();
        //09 03 02 17 70 c1 c1
        if(bytes.length != 7 || bytes[1]!= 0x3) {
            // The exception carries the frame in hex along with a localized message.
            throw new OfflineReqErrorException(StringUtil.bytesToHexString(bytes)
                    ,MyApplication.getAppContext().getString(R.string.modbusdecoder_1));
        }
        // Bytes 3 and 4 form a big-endian value, each masked with 0xFF to avoid sign extension.
        // For the sample 17 70, this is 0x17*256 + 0x70 = 6000.
        int modbus = (((int)(bytes[3] & 0xFF) << 8)) + (int)(bytes[4] & 0xFF);
        modbusRetBean.setModbus(modbus);
        // A result of 1 marks success.
        modbusRetBean.setResult(1);
        return modbusRetBean;
    }
}
