/*
 * Carries the answer to the plant list request: three totals for the user plus one ListEntity per
 * plant. Every number arrives and stays as a String, and no getter here converts or checks it, so
 * callers parse the values themselves. This differs from GetStationsRetBean, whose getters parse.
 * Pictures reuse GetPlantPicsRetBean.Pics, the same type the search and station lists hold.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;

import java.util.List;

/**
 * A user's plants, nearest first, with his totals: energy in kWh and today's income in his currency.
 */
public class GetMyStationRetBean extends BaseResponseBean {

    /**
     * Text of the total; an empty or non-numeric value is passed on unchanged.
     */
    private String total_energy;
    private String today_income;
    private String today_energy;
    /**
     * Null until set; a List keeps the order it was filled in, so the nearest-first order survives
     * here.
     */
    private List<ListEntity> list;

    public String getTotal_energy() {
        return total_energy;
    }

    public void setTotal_energy(String total_energy) {
        this.total_energy = total_energy;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public String getToday_energy() {
        return today_energy;
    }

    public void setToday_energy(String today_energy) {
        this.today_energy = today_energy;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One of his plants; capacity in kWp, distance in km, average daily full-load hours.
     */
    public static class ListEntity {
        private long id;
        private String name;
        private int type;
        /**
         * Capacity held as text; the getter and setter names follow the spelling capcity.
         */
        private String capcity;
        private String total_energy;
        /**
         * Held as text; not computed here from capcity or total_energy.
         */
        private String avrg_energy;
        /**
         * Distance as text, not parsed, so sorting by it must parse first.
         */
        private String distance;
        /**
         * Kept apart from url and owner_photo; nothing in this class joins path to either.
         */
        private String path;
        private String owner_photo;
        /**
         * The plant's picture set, or null when none was set.
         */
        private GetPlantPicsRetBean.Pics url;

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        public String getCapcity() {
            return capcity;
        }

        public void setCapcity(String capcity) {
            this.capcity = capcity;
        }

        public String getTotal_energy() {
            return total_energy;
        }

        public void setTotal_energy(String total_energy) {
            this.total_energy = total_energy;
        }

        public String getAvrg_energy() {
            return avrg_energy;
        }

        public void setAvrg_energy(String avrg_energy) {
            this.avrg_energy = avrg_energy;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public GetPlantPicsRetBean.Pics getUrl() {
            return url;
        }

        public void setUrl(GetPlantPicsRetBean.Pics url) {
            this.url = url;
        }

        public String getOwner_photo() {
            return owner_photo;
        }

        public void setOwner_photo(String owner_photo) {
            this.owner_photo = owner_photo;
        }

    }

}
