/*
 * Pairs a plant_id, handed to BasePlantIdUidReqBean through super, with a gsn string stored here
 * and replaceable by its setter.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetInvertersOfCollectorReqBean extends BasePlantIdUidReqBean {

    private String gsn;

    public GetInvertersOfCollectorReqBean(long plant_id, String gsn) {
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
