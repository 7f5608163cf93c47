/*
 * Holds what a login response returns: the user's uid and token, profile strings such as email,
 * mobile, nikename and photo, and an int flag plus a name string for each of qq, wx and wb. Every
 * accessor returns or stores its field without conversion, so any checks or defaults must happen
 * in the caller.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class LoginRetBean extends BaseResponseBean {

    private String email;
    private String mobile;
    private String nikename;
    private String photo;
    /**
     * These three flags stay plain ints; no getter turns them into booleans, so callers compare
     * the values themselves.
     */
    private int is_qq;
    private int is_wx;
    private int is_wb;
    private String usrname;
    private String wb_name;
    private String wx_name;
    private String qq_name;
    /**
     * Deprecated, and it has no getter or setter in this class.
     */
    @Deprecated
    private String path;
    private String token;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public String getWb_name() {
        return wb_name;
    }

    public void setWb_name(String wb_name) {
        this.wb_name = wb_name;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getQq_name() {
        return qq_name;
    }

    public void setQq_name(String qq_name) {
        this.qq_name = qq_name;
    }

    /**
     * Declared apart from the other fields but handled the same way; it is a long, so callers
     * should not narrow it to int.
     */
    private long uid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIs_wb() {
        return is_wb;
    }

    public void setIs_wb(int is_wb) {
        this.is_wb = is_wb;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(int is_wx) {
        this.is_wx = is_wx;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public void setIs_qq(int is_qq) {
        this.is_qq = is_qq;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
