/*
 * Holds one company's id, name, type and address, like GetCompanyListRetBean.CompanyEntity, plus a
 * base path and three logo names. Every getter and setter passes values through, and no url is
 * assembled here.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * A company; its logos' urls are baisc_path followed by their names.
 */
public class GetCompanyRetBean extends BaseResponseBean {

    private int id;
    private String name;
    /**
     * Raw int as in the company list; not checked here.
     */
    private int type;
    private String address;
    /**
     * One base shared by all three logos; the getter and setter keep the spelling baisc_path.
     */
    private String baisc_path;
    /**
     * Each logo field is only a name and is null until set, so a caller checks it before joining
     * it to baisc_path.
     */
    private String logo1;
    private String logo2;
    private String logo3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBaisc_path() {
        return baisc_path;
    }

    public void setBaisc_path(String baisc_path) {
        this.baisc_path = baisc_path;
    }

    public String getLogo1() {
        return logo1;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public String getLogo2() {
        return logo2;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    public String getLogo3() {
        return logo3;
    }

    public void setLogo3(String logo3) {
        this.logo3 = logo3;
    }

}
