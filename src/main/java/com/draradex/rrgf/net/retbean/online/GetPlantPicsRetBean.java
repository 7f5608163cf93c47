/*
 * Carries a server response about a plant's pictures, on top of the base response fields. It holds
 * a base path and a separate string that a caller parses into the nested Pics holder. Nothing here
 * parses or joins the two. Both stay null until a deserializer or caller sets them.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * A plant's pictures: pics is the JSON of Pics, each picture's url is path, "/" and its name.
 */
public class GetPlantPicsRetBean extends BaseResponseBean {

    private String path;
    /**
     * Kept as a raw string, so a caller must parse it into Pics before reading any picture name.
     */
    private String pics;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * The names of the plant's five pictures; null where none.
     */
    public static class Pics {
        /**
         * Five fixed slots rather than a list, numbered from 1, so this holder carries at most
         * five names.
         */
        private String pic_1;
        private String pic_2;
        private String pic_3;
        private String pic_4;
        private String pic_5;

        public String getPic_1() {
            return pic_1;
        }

        public void setPic_1(String pic_1) {
            this.pic_1 = pic_1;
        }

        public String getPic_2() {
            return pic_2;
        }

        public void setPic_2(String pic_2) {
            this.pic_2 = pic_2;
        }

        public String getPic_3() {
            return pic_3;
        }

        public void setPic_3(String pic_3) {
            this.pic_3 = pic_3;
        }

        public String getPic_4() {
            return pic_4;
        }

        public void setPic_4(String pic_4) {
            this.pic_4 = pic_4;
        }

        public String getPic_5() {
            return pic_5;
        }

        public void setPic_5(String pic_5) {
            this.pic_5 = pic_5;
        }

    }

}
