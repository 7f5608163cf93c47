/*
 * Pairs a plant creation result (CompleteIntentionPlantRetBean) with a device list result
 * (GetDeviceListRetBean) under one return code, which goes to BaseResponseBean. The constructor
 * sets all three values at once. The setters let either part be replaced afterwards, and nothing
 * here checks either part for null.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class PlantCreateAndAddLoggerRetBean extends BaseResponseBean {

    public PlantCreateAndAddLoggerRetBean(int retCode
            , CompleteIntentionPlantRetBean plantCreateRetBean
            , GetDeviceListRetBean getDeviceListRetBean){
        super(retCode);
        this.plantCreateRetBean = plantCreateRetBean;
        this.getDeviceListRetBean = getDeviceListRetBean;
    }
    private CompleteIntentionPlantRetBean plantCreateRetBean;
    private GetDeviceListRetBean getDeviceListRetBean;

    public CompleteIntentionPlantRetBean getPlantCreateRetBean() {
        return plantCreateRetBean;
    }

    public void setPlantCreateRetBean(CompleteIntentionPlantRetBean plantCreateRetBean) {
        this.plantCreateRetBean = plantCreateRetBean;
    }

    public GetDeviceListRetBean getGetDeviceListRetBean() {
        return getDeviceListRetBean;
    }

    public void setGetDeviceListRetBean(GetDeviceListRetBean getDeviceListRetBean) {
        this.getDeviceListRetBean = getDeviceListRetBean;
    }
}
