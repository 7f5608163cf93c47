/*
 * Models the response that lists the user's planned plants, each a flat ListEntity of plain fields
 * with no logic.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * The user's planned plants.
 */
public class GetIntentionListRetBean extends BaseResponseBean {

    /**
     * Nothing here replaces a missing list with an empty one, so it stays null when the response
     * has no list key.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * A planned plant; capacity in W, annual yield in kWh.
     */
    public static class ListEntity {
        private long intentionid;
        private String name;
        private String addr;
        /**
         * type and installation are raw numeric codes, and nothing in this class maps them.
         */
        private int type;
        private int installation;
        /**
         * capacity and annualYield stay strings as sent, so the caller must do any number parsing
         * or formatting.
         */
        private String capacity;
        private String annualYield;

        public long getIntentionid() {
            return intentionid;
        }

        public void setIntentionid(long intentionid) {
            this.intentionid = intentionid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getInstallation() {
            return installation;
        }

        public void setInstallation(int installation) {
            this.installation = installation;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getAnnualYield() {
            return annualYield;
        }

        public void setAnnualYield(String annualYield) {
            this.annualYield = annualYield;
        }

    }

}
