/*
 * Carries a list of notices, each with paired Chinese and English text, a level, a time window and
 * flags kept as strings. No filtering happens here. Checking isPub and isDel, choosing the text
 * for the current language and testing the time window are all left to the caller. Numeric fields
 * are primitives, so an absent value reads 0 rather than null.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * Notices of the update server: maintenance, updates, news.
 */
public class GetUpdateNoticeRetBean extends BaseResponseBean {

    /**
     * Null until set, so a caller should check before iterating.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * A notice: published when isPub is "1" and not deleted when isDel is "2"; terminate lists the apps it is for.
     */
    public static class ListDataBean {
        private String id;
        private String type;
        /**
         * A primitive int, so a notice without a level reads 0.
         */
        private int level;
        /**
         * Each text comes as a Cn and an En field; the caller picks the pair that matches the
         * app's language.
         */
        private String titleCn;
        private String titleEn;
        private String dataCn;
        private String dataEn;
        /**
         * Longs whose unit is not fixed by this class; absent values read 0, so a window of 0 to 0
         * can mean both were missing.
         */
        private long startTime;
        private long endTime;
        /**
         * A single string, not a list, so any splitting of it is up to the caller.
         */
        private String terminate;
        /**
         * The flags are strings, so a test must use equals with "1" or "2"; == on strings compares
         * references.
         */
        private String isPub;
        private String isDel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public void setTitleCn(String titleCn) {
            this.titleCn = titleCn;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public String getDataCn() {
            return dataCn;
        }

        public void setDataCn(String dataCn) {
            this.dataCn = dataCn;
        }

        public String getDataEn() {
            return dataEn;
        }

        public void setDataEn(String dataEn) {
            this.dataEn = dataEn;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getTerminate() {
            return terminate;
        }

        public void setTerminate(String terminate) {
            this.terminate = terminate;
        }

        public String getIsPub() {
            return isPub;
        }

        public void setIsPub(String isPub) {
            this.isPub = isPub;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

    }

}
