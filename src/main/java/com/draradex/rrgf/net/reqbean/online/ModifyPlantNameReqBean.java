/*
 * Pairs a plant id with the new name for a rename request; the name is passed on as given, with no
 * trimming, length check or null check.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Renames a plant.
 */
public class ModifyPlantNameReqBean extends BaseUidReqBean {

    private long plant_id;
    private String name;

    public ModifyPlantNameReqBean(long plant_id, String name) {
        this.plant_id = plant_id;
        this.name = name;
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
}
