/*
 * Holds the single sort code for the list request; the value passes through unchanged, and no
 * range check is made on it.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Lists the user's planned plants in a sort order.
 */
public class GetIntentionlistReqBean extends BaseUidReqBean {

    private int sort_type;

    public GetIntentionlistReqBean(int sort_type) {
        this.sort_type = sort_type;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
}
