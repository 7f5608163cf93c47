/*
 * All five fields, with the plant id as a number, are set only through the constructor. The user
 * id comes from BaseUidReqBean.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Edits an inverter's name, brand and model.
 */
public class EditDeviceInfoReqBean extends BaseUidReqBean {

    private String device_id;
    private long plant_id;
    private String name;
    private String brand;
    private String model;

    public EditDeviceInfoReqBean(String device_id, long plant_id, String name, String brand, String model) {
        this.device_id = device_id;
        this.plant_id = plant_id;
        this.name = name;
        this.brand = brand;
        this.model = model;
    }
}
