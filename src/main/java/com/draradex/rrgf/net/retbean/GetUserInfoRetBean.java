/*
 * Holds the profile answer: contact fields, display names, portrait parts, location strings, and
 * for each of qq, wx and wb an int flag and a name. Every field is a plain value with a
 * pass-through getter and setter. Nothing is derived, so the caller builds any url itself.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * The user's profile and accounts; the portrait's url is path followed by photo.
 */
public class GetUserInfoRetBean extends BaseResponseBean {

    private String email;
    private String mobile;
    /**
     * Held as received and returned unchanged by its getter.
     */
    private String password;
    /**
     * nikename and usrname are separate fields; the getter names follow these spellings.
     */
    private String nikename;
    private String usrname;
    private String signature;
    /**
     * Base part only; this class never joins it with photo.
     */
    private String path;
    private String photo;
    /**
     * city, googleCity and locate are three separate strings, and none is filled from another
     * here.
     */
    private String city;
    private String googleCity;
    private String locate;
    /**
     * is_qq, is_wx and is_wb are ints rather than booleans, so callers compare values; this class
     * gives no meaning to any value.
     */
    private int is_qq;
    private int is_wx;
    private int is_wb;
    /**
     * Names of the linked accounts; nothing here clears one when its flag shows no link.
     */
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

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGoogleCity() {
        return googleCity;
    }

    public void setGoogleCity(String googleCity) {
        this.googleCity = googleCity;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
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
