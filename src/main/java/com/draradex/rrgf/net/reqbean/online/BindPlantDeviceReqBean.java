/*
 * Pairs a plant_id, passed up to the BasePlantIdUidReqBean constructor, with a gsn string; setters
 * can change both later.
 */
package com.draradex.rrgf.net.reqbean.online;

public class BindPlantDeviceReqBean extends BasePlantIdUidReqBean {
    private String gsn;

    public BindPlantDeviceReqBean(long plant_id, String gsn) {
        super(plant_id);
        this.gsn = gsn;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }
}
