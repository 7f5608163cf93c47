package com.draradex.rrgf.net.reqbean.online;

/**
 * Edits an inverter's name, brand and model.
 */
public class EditDeviceInfoReqBean extends BaseUidReqBean {

    private long device_id;
    private long plant_id;
    private String name;
    private String brand;
    private String model;

    public EditDeviceInfoReqBean(long device_id, long plant_id, String name, String brand, String model) {
        this.device_id = device_id;
        this.plant_id = plant_id;
        this.name = name;
        this.brand = brand;
        this.model = model;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
