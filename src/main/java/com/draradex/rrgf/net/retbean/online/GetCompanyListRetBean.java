/*
 * Holds the companies matching a name search, one CompanyEntity each. The list is null until set,
 * is returned as the same reference, and keeps the order it was filled in.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * Companies (installers, distributors) whose name matches a search.
 */
public class GetCompanyListRetBean extends BaseResponseBean {

    private List<CompanyEntity> list;

    public List<CompanyEntity> getList() {
        return list;
    }

    public void setList(List<CompanyEntity> list) {
        this.list = list;
    }

    /**
     * A company; its type is 1 for an installer, 2 for a distributor.
     */
    public static class CompanyEntity {
        /**
         * An int id, unlike the long ids the plant beans use.
         */
        private int id;
        private String name;
        /**
         * Raw int; a value other than 1 or 2 passes through unchanged, since nothing here checks
         * it.
         */
        private int type;
        /**
         * Free text, not split into parts.
         */
        private String address;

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

    }

}
