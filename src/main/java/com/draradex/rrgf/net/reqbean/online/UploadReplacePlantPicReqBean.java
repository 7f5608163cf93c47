/*
 * Carries a plant picture upload: the plant id goes to BasePlantIdUidReqBean, while num, the
 * picture data string and its extension are held here and set together by the constructor.
 */
package com.draradex.rrgf.net.reqbean.online;

public class UploadReplacePlantPicReqBean extends BasePlantIdUidReqBean {

    private int num;
    private String pic_data;
    private String ext;//图片后缀

    public UploadReplacePlantPicReqBean(long plant_id, int num, String pic_data, String ext) {
        super(plant_id);
        this.num = num;
        this.pic_data = pic_data;
        this.ext = ext;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPic_data() {
        return pic_data;
    }

    public void setPic_data(String pic_data) {
        this.pic_data = pic_data;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
