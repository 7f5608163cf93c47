/*
 * Adds item, dury and date to a device request: the constructor passes device_pk up to
 * BaseDeviceIdReqBean and stores the other three, each replaceable by its setter.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetInvertDataDetailReqBean extends BaseDeviceIdReqBean {
    private String item;
    private int dury;
    private String date;

    public GetInvertDataDetailReqBean(String device_pk, String item, int dury, String date) {
        // Java requires this super call before any field assignment, so device_pk reaches the
        // superclass first.
        super(device_pk);
        this.item = item;
        this.dury = dury;
        this.date = date;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getDury() {
        return dury;
    }

    public void setDury(int dury) {
        this.dury = dury;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
