/*
 * Adds two int options, sel_scope and sort_type, to the uid request fields from BaseUidReqBean;
 * both come from the constructor, can be changed by setters, and no value range is checked.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetPlantListReqbean extends BaseUidReqBean {
    private int sel_scope;
    private int sort_type;

    public GetPlantListReqbean(int sel_scope, int sort_type) {
        this.sel_scope = sel_scope;
        this.sort_type = sort_type;
    }

    public int getSel_scope() {
        return sel_scope;
    }

    public void setSel_scope(int sel_scope) {
        this.sel_scope = sel_scope;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
}
