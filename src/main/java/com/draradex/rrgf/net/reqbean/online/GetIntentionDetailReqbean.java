/*
 * Adds a long intention_id, set by the constructor and changeable by its setter, to
 * BaseUidReqBean's fields; any value, including 0 or negative, is accepted.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetIntentionDetailReqbean extends BaseUidReqBean {

    private long intention_id;

    public GetIntentionDetailReqbean(long intention_id) {
        this.intention_id = intention_id;
    }

    public long getIntention_id() {
        return intention_id;
    }

    public void setIntention_id(long intention_id) {
        this.intention_id = intention_id;
    }
}
