/*
 * A plain holder of the logger's gsn and its port number. Both can be changed after construction
 * through the setters.
 */
package com.draradex.rrgf.net.reqbean.base;

/**
 * A request to the data logger over its local link: the logger's address (gsn) and port (addr).
 */
public class OfflineBaseReqBean extends BaseReqBean {

    private String gsn;
    private int addr;

    public OfflineBaseReqBean(String gsn, int addr) {
        this.gsn = gsn;
        this.addr = addr;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }

    public int getAddr() {
        return addr;
    }

    public void setAddr(int addr) {
        this.addr = addr;
    }
}
