package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * The user's accounts after a third-party account was bound or unbound; password is empty when he has none.
 */
public class BindThirdPartyRetBean extends BaseResponseBean {

    private String email;
    private String mobile;
    private String password;
    private int is_qq;
    private int is_wx;
    private int is_wb;
    private String qq_name;
    private String wx_name;
    private String wb_name;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public void setIs_qq(int is_qq) {
        this.is_qq = is_qq;
    }

    public int getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(int is_wx) {
        this.is_wx = is_wx;
    }

    public int getIs_wb() {
        return is_wb;
    }

    public void setIs_wb(int is_wb) {
        this.is_wb = is_wb;
    }

    public String getQq_name() {
        return qq_name;
    }

    public void setQq_name(String qq_name) {
        this.qq_name = qq_name;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWb_name() {
        return wb_name;
    }

    public void setWb_name(String wb_name) {
        this.wb_name = wb_name;
    }

}
