/*
 * Holds the device key set at construction. It has no setter, and getDevice_id returns that same
 * key.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Request base naming a device by its key, sent as device_pk.
 */
public class BaseDeviceIdReqBean extends BaseUidReqBean {

    private String device_pk;

    public BaseDeviceIdReqBean(String device_pk) {
        this.device_pk = device_pk;
    }

    public String getDevice_id() {
        return device_pk;
    }
}
