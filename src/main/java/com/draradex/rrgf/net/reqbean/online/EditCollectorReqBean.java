/*
 * Pairs a logger serial number with its new name. Both can be changed after construction, and the
 * user id comes from BaseUidReqBean.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Renames a data logger, named by its serial number.
 */
public class EditCollectorReqBean extends BaseUidReqBean {

    private String gsn;
    private String name;

    public EditCollectorReqBean(String gsn, String name) {
        this.gsn = gsn;
        this.name = name;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
