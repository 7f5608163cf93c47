/*
 * Holds the plant id and picture index for one delete request, on top of whatever BaseUidReqBean
 * adds; the constructor sets both.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Deletes the plant's picture at an index.
 */
public class GetDelPlantPicReqBean extends BaseUidReqBean {

    private long plant_id;
    /**
     * Position of the picture among the plant's pictures; nothing here checks its range.
     */
    private int index;

    public GetDelPlantPicReqBean(long plant_id, int index) {
        this.plant_id = plant_id;
        this.index = index;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
