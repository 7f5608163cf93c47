/*
 * Response bean pairing the inherited result with an integer Modbus protocol type code, held as a
 * primitive that reads 0 unless set.
 */
package com.draradex.rrgf.net.retbean.offline;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetModbusRetBean extends BaseResponseBean {

    private int modbus;  // 数字类型的modbus协议类型

    public int getModbus() {
        return modbus;
    }

    public void setModbus(int modbus) {
        this.modbus = modbus;
    }

}
