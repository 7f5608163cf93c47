/*
 * Response bean returning, with the inherited result, two long identifiers for a completed
 * intention plant: the plant id and the intention id, each 0 unless set.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class CompleteIntentionPlantRetBean extends BaseResponseBean {

    private long plantId;
    private long intentionid;

    public long getPlantId() {
        return plantId;
    }

    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }

    public long getIntentionid() {
        return intentionid;
    }

    public void setIntentionid(long intentionid) {
        this.intentionid = intentionid;
    }
}
