/*
 * Mutable holder with no declared constructor, so parts and every PartsBean field start null until
 * their setters fill them.
 */
package com.draradex.rrgf.bean;

import java.util.List;

/**
 * The inverter parameter table (asset inverterCommonParams.txt): each reading's key, its Chinese
 * and English names and its unit.
 */
public class InverterParamsBean {

    /**
     * Stays null until setParts is called, so code reading it must handle null as well as an empty
     * list.
     */
    private List<PartsBean> parts;

    public List<PartsBean> getParts() {
        return parts;
    }

    public void setParts(List<PartsBean> parts) {
        this.parts = parts;
    }

    /**
     * One row of the table, keyed by key. zh and en are the two display names, and unit is kept as
     * plain text.
     */
    public static class PartsBean {
        private String key;
        private String zh;
        private String en;
        private String unit;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
