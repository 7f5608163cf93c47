/*
 * Holds a numeric user id that stays 0 until setUid is called. Subclasses inherit it alongside
 * their own fields.
 */
package com.draradex.rrgf.net.reqbean.online;

import com.draradex.rrgf.net.reqbean.base.BaseReqBean;

/**
 * Request base carrying the id of the user who asks; HttpApi sets it before sending.
 */
public class BaseUidReqBean extends BaseReqBean {

    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
