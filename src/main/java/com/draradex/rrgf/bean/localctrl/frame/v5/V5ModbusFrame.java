/*
 * Wraps an encoded Modbus frame as the data field of a v5 frame: a fixed 15-byte prefix, the
 * Modbus bytes, then a 2-byte CRC computed over the Modbus bytes only and written little-endian.
 */
package com.draradex.rrgf.bean.localctrl.frame.v5;

import com.draradex.rrgf.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.rrgf.exception.FrameEncodeException;
import com.draradex.rrgf.util.EncodeUtil;
import com.orhanobut.logger.Logger;
import com.draradex.rrgf.util.StringUtil;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class V5ModbusFrame extends AbsV5Frame {
    private final int CRC_LENGTH = 2;
    private final byte[] dataFieldPrefix = new byte[]{0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    private AbsModbusFrame modbusFrame;

    public V5ModbusFrame(AbsModbusFrame modbusFrame) {
        this.modbusFrame = modbusFrame;
    }

    @Override
    protected byte[] onCreateDataField() throws FrameEncodeException {
        byte[] modbus = modbusFrame.encode();
        Logger.d(StringUtil.bytesToHexStrShortFormat(modbus));
        // Sized exactly for prefix, Modbus bytes and CRC, so an 8-byte Modbus frame gives a
        // 25-byte data field and, through AbsV5Frame.encode, a 38-byte frame.
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, dataFieldPrefix.length + modbus.length + CRC_LENGTH);
        buf.writeBytes(dataFieldPrefix);
        buf.writeBytes(modbus);
        short crc = EncodeUtil.getCrc(modbus);
        buf.writeShort(crc);
        return buf.array();
    }
}
