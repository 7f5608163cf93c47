package com.draradex.rrgf.net.reqbean.online;

/**
 * Request base naming a device by its key.
 */
public class BaseDeviceIdReqBean extends BaseUidReqBean {

    private String device_pk;

    public BaseDeviceIdReqBean(String device_pk) {
        this.device_pk = device_pk;
    }

    public String getDevice_pk() {
        return device_pk;
    }

    public void setDevice_pk(String device_pk) {
        this.device_pk = device_pk;
    }
}
