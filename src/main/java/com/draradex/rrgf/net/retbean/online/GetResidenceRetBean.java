/*
 * Carries the residence response as two lists of entries of the same shape: the full area list and
 * the favoured one. Both are filled by whoever deserializes the response. The two entry classes
 * have identical fields but are separate types. An entry from one list therefore cannot be used
 * where the other type is expected without copying its fields.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * The areas a user can live in, and the ones most chosen.
 */
public class GetResidenceRetBean extends BaseResponseBean {

    /**
     * Both lists are null until set, so a caller should check before iterating.
     */
    private List<ArealistEntity> arealist;
    private List<FavorlistEntity> favorlist;

    public List<ArealistEntity> getArealist() {
        return arealist;
    }

    public void setArealist(List<ArealistEntity> arealist) {
        this.arealist = arealist;
    }

    public List<FavorlistEntity> getFavorlist() {
        return favorlist;
    }

    public void setFavorlist(List<FavorlistEntity> favorlist) {
        this.favorlist = favorlist;
    }

    /**
     * An area, with its codes on the two maps.
     */
    public static class ArealistEntity {
        /**
         * A primitive long, so it reads 0 rather than null when the response omits it.
         */
        private long id;
        private String name;
        /**
         * One code for each of the two map services; either stays null when the response leaves it
         * out.
         */
        private String gaode_code;
        private String google_code;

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

        public String getGaode_code() {
            return gaode_code;
        }

        public void setGaode_code(String gaode_code) {
            this.gaode_code = gaode_code;
        }

        public String getGoogle_code() {
            return google_code;
        }

        public void setGoogle_code(String google_code) {
            this.google_code = google_code;
        }

    }

    /**
     * An area often chosen.
     */
    public static class FavorlistEntity {
        /**
         * The same fields and defaults as ArealistEntity: id reads 0 and the strings stay null
         * when absent.
         */
        private long id;
        private String name;
        private String gaode_code;
        private String google_code;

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

        public String getGaode_code() {
            return gaode_code;
        }

        public void setGaode_code(String gaode_code) {
            this.gaode_code = gaode_code;
        }

        public String getGoogle_code() {
            return google_code;
        }

        public void setGoogle_code(String google_code) {
            this.google_code = google_code;
        }

    }

}
