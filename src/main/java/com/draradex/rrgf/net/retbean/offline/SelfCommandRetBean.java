/*
 * Wraps the raw reply bytes; the array is stored and returned as the same reference, so a change
 * by one holder is seen by all.
 */
package com.draradex.rrgf.net.retbean.offline;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * The data logger's answer to a command typed by the user: the answer's bytes.
 */
public class SelfCommandRetBean extends BaseResponseBean {

    private byte[] value;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

}
