/*
 * Carries the user id, token and user name returned when an email change is confirmed. Unlike the
 * login answers, it extends BaseResponseBean directly rather than LoginRetBean.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * Answer to a confirmed change of email: the user with his new token.
 */
public class ModifyEmailConfirmRetBean extends BaseResponseBean {

    /**
     * A long, so it reads 0 until set.
     */
    private long uid;
    private String token;
    private String usrname;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

}
