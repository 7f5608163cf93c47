/*
 * Builds a byte frame around a data field that each subclass supplies through onCreateDataField.
 * Bit setters pack flags into a 16-bit control code, and encode writes start byte 0xa5, the data
 * field length, control code, serial number and sn, with multi-byte fields little-endian, then the
 * data field, a check byte and end byte 0x15.
 */
package com.draradex.rrgf.bean.localctrl.frame.v5;

import com.draradex.rrgf.bean.localctrl.frame.Frame;
import com.draradex.rrgf.exception.FrameEncodeException;
import com.draradex.rrgf.util.EncodeUtil;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public abstract class AbsV5Frame implements Frame {
    /**
     * 除去数据段的数据长度
     */
    private static final int V5_LENGTH_WITHOUT_DATAFIELD = 13;
    /**
     *  控制码
     */
    private short contrlCode;
    /**
     *  序列号
     */
    private short serialNumber;
    /**
     * 数采序列号
     */
    private int sn;

    public short getContrlCode() {
        return contrlCode;
    }

    public void setContrlCode(short contrlCode) {
        this.contrlCode = contrlCode;
    }

    public short getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(short serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getSn() {
        return sn;
    }

    /**
     * The bit setters OR shifted values in without masking or clearing, so a set bit stays until
     * setContrlCode replaces the whole code, and each argument must fit below the next field's
     * bit; e.g. setFrameType(2) then setNeedReply(true) on a zero code gives 0x4200.
     */
    public void setVersion(byte version) {
        contrlCode |= version << 4;
    }

    public void setReservedBit(byte reserveBits) {
        contrlCode |= reserveBits << 3;
    }

    public void setEnCrypt(byte encrypt) {
        contrlCode |= encrypt << 0;
    }

    public void setHasFrameLater(boolean has) {
        contrlCode |= (has ? 1 : 0) << 15;
    }

    public void setNeedReply(boolean need) {
        contrlCode |= (need ? 1 : 0) << 14;
    }

    public void setNeedCloseConnect(boolean need) {
        contrlCode |= (need ? 1 : 0) << 13;
    }

    public void setSendOrReplyCommand(byte sendOrReplyCommand) {
        contrlCode |= sendOrReplyCommand << 12;
    }

    public void setFrameType(byte frameType) {
        contrlCode |= frameType << 8;
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        byte[] dataFieldBuf = onCreateDataField();
        // The 13 fixed bytes are 1 start, 2 length, 2 control, 2 serial, 4 sn, 1 check and 1 end,
        // so a 17-byte data field gives a 30-byte buffer whose backing array is exactly the frame
        // returned below.
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, V5_LENGTH_WITHOUT_DATAFIELD + dataFieldBuf.length);
        buf.writeByte(0xa5);
        buf.writeShort(dataFieldBuf.length);
        buf.writeShort(contrlCode);
        buf.writeShort(serialNumber);
        buf.writeInt(sn);
        buf.writeBytes(dataFieldBuf);
        // Called after the data field is written and before the check byte itself, with offset 1
        // past the start byte and the count written so far.
        byte checkDigit = (byte) EncodeUtil.getCheckDigit(buf, 1, buf.readableBytes());
        buf.writeByte(checkDigit);
        buf.writeByte(0x15);
        return buf.array();
    }

    protected abstract byte[] onCreateDataField() throws FrameEncodeException;
}
