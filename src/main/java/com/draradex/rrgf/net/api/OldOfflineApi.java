/*
 * Sends offline requests to a device over the TCP connection held by tcpManager. Each request type
 * is paired with a decoder that turns the reply bytes into a result bean for the caller's
 * listener. Register reads and voltage reads each have their own decoder, both set calls share the
 * write-reply decoder, and custom commands get the raw reply back. tcpManager must be set before
 * any call; OldOfflineApi_ sets it when it builds the instance.
 */
package com.draradex.rrgf.net.api;

import com.draradex.rrgf.bean.localctrl.frame.v5.AbsV5Frame;
import com.draradex.rrgf.exception.FrameEncodeException;
import com.draradex.rrgf.net.codec.ModbusDecoder;
import com.draradex.rrgf.net.codec.ReadVDecoder;
import com.draradex.rrgf.net.codec.SelfCommandDecoder;
import com.draradex.rrgf.net.codec.SetModbusDecoder;
import com.draradex.rrgf.net.netty.TcpManager;
import com.draradex.rrgf.net.netty.responselistener.AbsNettyResponseListener;
import com.draradex.rrgf.net.reqbean.base.ModbusReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.offline.GetModbusRetBean;
import com.draradex.rrgf.net.retbean.offline.ReadVRetBean;
import com.draradex.rrgf.net.retbean.offline.SelfCommandRetBean;

/**
 * 离线功能api
 */
public class OldOfflineApi {
    /**
     * Set by OldOfflineApi_.init_. On an instance made any other way it stays null, and every
     * method here would throw NullPointerException.
     */
    TcpManager tcpManager;

    //读取Modbus
    public void readModbus(ModbusReqBean reqBean, AbsV5Frame v5Frame, AbsNettyResponseListener<GetModbusRetBean> responseListener) throws FrameEncodeException {
        // A new decoder is made on each call, so each reply goes to the listener of its own
        // request. ModbusDecoder accepts only a 7-byte reply with function code 3.
        tcpManager.sendFrame(reqBean, v5Frame, new ModbusDecoder(responseListener));
    }

    //设置Modbus
    public void setModbus(ModbusReqBean reqBean, AbsV5Frame v5Frame, AbsNettyResponseListener<BaseResponseBean> responseListener) throws FrameEncodeException{
        tcpManager.sendFrame(reqBean, v5Frame, new SetModbusDecoder(responseListener));
    }

    //读取V
    public void readV(ModbusReqBean reqBean, AbsV5Frame v5Frame, AbsNettyResponseListener<ReadVRetBean> responseListener) throws FrameEncodeException {
        tcpManager.sendFrame(reqBean, v5Frame, new ReadVDecoder(responseListener));
    }

    //设置V
    public void setV(ModbusReqBean reqBean, AbsV5Frame v5Frame, AbsNettyResponseListener<BaseResponseBean> responseListener) throws FrameEncodeException {
        // This uses the same decoder as setModbus, so a V write counts as done on the same 8-byte
        // reply with function code 0x10.
        tcpManager.sendFrame(reqBean, v5Frame, new SetModbusDecoder(responseListener));
    }

    //发送自定义命令
    public void sendSelfCommand(ModbusReqBean reqBean, AbsV5Frame v5Frame, AbsNettyResponseListener<SelfCommandRetBean> responseListener) throws FrameEncodeException {
        // SelfCommandDecoder checks neither the length nor the function code, so any non-null
        // frame is reported as success.
        tcpManager.sendFrame(reqBean, v5Frame, new SelfCommandDecoder(responseListener));
    }

    public void cancel(String listenerId) {
        tcpManager.close(listenerId);
    }
}
