/*
 * Adds one gsn string, set at construction and replaceable by its setter, to the uid request
 * fields inherited from BaseUidReqBean.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetCollectorDetailReqBean extends BaseUidReqBean {
    private String gsn;

    public GetCollectorDetailReqBean(String gsn) {
        this.gsn = gsn;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }
}
