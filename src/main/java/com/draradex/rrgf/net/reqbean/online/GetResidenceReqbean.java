/*
 * Holds the four query values level, area_name, domain and page_num on top of BaseUidReqBean's
 * fields. The constructor takes them in that order, with area_name the only string among three
 * ints, and each can be replaced later by its setter; no checks on page_num or level are made
 * here.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetResidenceReqbean extends BaseUidReqBean {
    private int level;
    private String area_name;
    private int domain;
    private int page_num;

    public GetResidenceReqbean(int level, String area_name, int domain, int page_num) {
        this.level = level;
        this.area_name = area_name;
        this.domain = domain;
        this.page_num = page_num;
    }

    public int getDomain() {
        return domain;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
