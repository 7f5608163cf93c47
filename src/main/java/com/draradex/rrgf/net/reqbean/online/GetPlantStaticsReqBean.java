/*
 * Passes plant_id to BasePlantIdReqBean and stores date, which has a getter but no setter in this
 * class.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetPlantStaticsReqBean extends BasePlantIdReqBean {

    private String date;

    public GetPlantStaticsReqBean(long plant_id, String date) {
        super(plant_id);
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
