/*
 * Holds a server response carrying a single lastDate string, exposed through a plain getter and
 * setter.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetLastFrameRetBean extends BaseResponseBean {
    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
