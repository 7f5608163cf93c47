/*
 * Holds the list of selectable time zones, one TimezoneEntity each with a numeric id and its
 * names. All getters pass values through unchanged, and nothing here chooses between display and
 * display_en.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * The time zones a plant can be in.
 */
public class FindTimezoneListRetBean extends BaseResponseBean {

    /**
     * Null until set; returned as the same List object it holds.
     */
    private List<TimezoneEntity> list;

    public List<TimezoneEntity> getList() {
        return list;
    }

    public void setList(List<TimezoneEntity> list) {
        this.list = list;
    }

    /**
     * A time zone: its id, its Java name and how it reads in Chinese and English.
     */
    public static class TimezoneEntity {
        /**
         * Int id, separate from name; this class offers no lookup from one to the other.
         */
        private int id;
        /**
         * Kept as text; nothing here checks it against the zone ids java.util.TimeZone knows.
         */
        private String name;
        private String display;
        private String display_en;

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

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getDisplay_en() {
            return display_en;
        }

        public void setDisplay_en(String display_en) {
            this.display_en = display_en;
        }

    }

}
