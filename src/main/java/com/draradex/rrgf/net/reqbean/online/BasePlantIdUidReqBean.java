/*
 * Holds the same single plant_id field as BasePlantIdReqBean, also on top of BaseUidReqBean, and
 * is the parent that BindPlantDeviceReqBean builds on.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * 电站，用户ID 请求
 */
public class BasePlantIdUidReqBean extends BaseUidReqBean {
    private long plant_id;

    public BasePlantIdUidReqBean(long plant_id) {
        this.plant_id = plant_id;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }
}
