/*
 * ORMLite maps each annotated field to a column of table "user". Because id is the primary key and
 * defaults to 1, saving any UserBean targets the same row. Fields marked canBeNull may be stored
 * as SQL NULL; uid is a primitive long and so is never null.
 */
package com.draradex.rrgf.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The logged-in user, stored as the only row of table "user", always under id 1. A uid of 0
 * means nobody is logged in.
 */
@DatabaseTable(tableName = "user")
public class UserBean {

    /**
     * With useGetSet, ORMLite reads and writes through getId and setId, so each getter and setter
     * must keep the name that matches its field.
     */
    @DatabaseField(id = true, useGetSet = true)
    private int id = 1;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String account;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String password;
    /**
     * Primitive long with no canBeNull, so it starts at 0 for a new object and the column always
     * holds a number.
     */
    @DatabaseField(useGetSet = true)
    private long uid;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String token;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String mobile;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String email;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String weibo;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String qq;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String wechat;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String nikeName;

    /**
     * ORMLite needs this no-argument constructor to build objects from query rows before filling
     * them through the setters.
     */
    public UserBean() {
    }

    /**
     * id is not a parameter, so a user built here keeps id 1 and replaces the stored row when
     * saved.
     */
    public UserBean(String account, String password, long uid, String token, String mobile, String email,
                    String weibo, String qq, String wechat, String nikeName) {
        this.account = account;
        this.password = password;
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.email = email;
        this.weibo = weibo;
        this.qq = qq;
        this.wechat = wechat;
        this.nikeName = nikeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}
