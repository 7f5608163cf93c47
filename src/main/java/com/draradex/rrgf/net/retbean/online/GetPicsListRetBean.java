/*
 * Models the response of sample plant pictures: one shared path plus a list of entries, each with
 * an id, a plant type code and a url.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * Sample plant pictures, by plant type; each url is path followed by its name.
 */
public class GetPicsListRetBean extends BaseResponseBean {

    /**
     * One prefix shared by all entries. Nothing here joins it to url, so callers do the
     * concatenation.
     */
    private String path;
    private List<ListEntity> list;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * A sample picture.
     */
    public static class ListEntity {
        private int id;
        /**
         * A raw plant type code, and nothing here filters the list by it.
         */
        private int type;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
