/*
 * Bundles a latitude/longitude pair, a finance result and a plant creation result under one return
 * code, which goes to BaseResponseBean. Every value is set in the constructor and can be swapped
 * later through its setter; the class does no computation.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class PlantCreateAndFinaceRetBean extends BaseResponseBean {
    public PlantCreateAndFinaceRetBean(int retCode,double lat
            ,double lon
            , CompleteFinceRetBean finaceRet
            , CreateIntentionRetBean plantCreateRet){
        super(retCode);
        this.lat = lat;
        this.lon = lon;
        this.finaceRet = finaceRet;
        this.plantCreateRet = plantCreateRet;

    }
    /**
     * Coordinates are stored as plain doubles exactly as given, with no range check.
     */
    private double lat;
    private double lon;
    private CompleteFinceRetBean finaceRet;
    private CreateIntentionRetBean plantCreateRet;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public CompleteFinceRetBean getFinaceRet() {
        return finaceRet;
    }

    public void setFinaceRet(CompleteFinceRetBean finaceRet) {
        this.finaceRet = finaceRet;
    }

    public CreateIntentionRetBean getPlantCreateRet() {
        return plantCreateRet;
    }

    public void setPlantCreateRet(CreateIntentionRetBean plantCreateRet) {
        this.plantCreateRet = plantCreateRet;
    }
}
