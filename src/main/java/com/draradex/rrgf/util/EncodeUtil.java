/*
 * Two checksums over frame bytes: an additive 8-bit sum over a range of a buffer, and a CRC-16
 * over an array.
 */
package com.draradex.rrgf.util;

import org.jboss.netty.buffer.ChannelBuffer;

public class EncodeUtil {
    /**
     * Sums the unsigned bytes from start up to end, exclusive, and keeps the low byte. For
     * example, 0xFF plus 0x02 is 257, which gives 1. The buffer's reader index is restored
     * afterwards.
     */
    public static int getCheckDigit(ChannelBuffer buffer, int start, int end) {
        int backup = buffer.readerIndex();
        int endIndex = end;
        int resultInt = 0;

        buffer.readerIndex(start);

        while (buffer.readerIndex() < endIndex) {
            resultInt += buffer.readByte() & 0xFF;
        }

        buffer.readerIndex(backup);
        return resultInt % 256;
    }


    /**
     * Reflected CRC-16 with polynomial 0xA001 and initial value 0xFFFF, as used by Modbus. The
     * short result is negative above 0x7FFF, so mask it with 0xFFFF to read it unsigned.
     */
    public static short getCrc(byte[] bytes) {
        int crc = 0xFFFF;
        int i;
        for (int pos = 0; pos < bytes.length; pos++) {

            crc ^= bytes[pos] & 0xFF;

            for (i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc >>= 1;
                    crc ^= 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }

        return (short) (crc & 0xFFFF);
    }
}
