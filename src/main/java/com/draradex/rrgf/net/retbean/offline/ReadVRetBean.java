/*
 * Response bean pairing the inherited result with one float voltage reading, exposed through a
 * plain getter and setter.
 */
package com.draradex.rrgf.net.retbean.offline;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class ReadVRetBean extends BaseResponseBean {

    private float volt;  // 电压值

    public float getVolt() {
        return volt;
    }

    public void setVolt(float volt) {
        this.volt = volt;
    }

}
