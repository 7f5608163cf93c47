/*
 * Can travel in a Bundle or Intent through Parcelable. Each tile sets only the field for its kind,
 * and index stays 0 until setIndex is called.
 */
package com.draradex.rrgf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tile of the plant's photo wall: a server picture (url and its index 1 to 5), a picture just
 * clipped here (its disk cache key), or a placeholder drawable.
 */
public class PhotoWallItemBean implements Parcelable {

    private String url;
    private int index;
    private String diskcachekey;
    private int drawableRes;

    public PhotoWallItemBean() {
    }

    public PhotoWallItemBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDiskcachekey() {
        return diskcachekey;
    }

    public void setDiskcachekey(String diskcachekey) {
        this.diskcachekey = diskcachekey;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding or reordering a field
     * on one side without the other mixes up the values.
     */
    protected PhotoWallItemBean(Parcel in) {
        url = in.readString();
        index = in.readInt();
        diskcachekey = in.readString();
        drawableRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(index);
        dest.writeString(diskcachekey);
        dest.writeInt(drawableRes);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and ints and no file descriptors.
        return 0;
    }

    /**
     * The CREATOR that Parcel looks up to rebuild the bean through the protected Parcel
     * constructor.
     */
    public static final Creator<PhotoWallItemBean> CREATOR = new Creator<PhotoWallItemBean>() {
        @Override
        public PhotoWallItemBean createFromParcel(Parcel source) {
            return new PhotoWallItemBean(source);
        }

        @Override
        public PhotoWallItemBean[] newArray(int size) {
            return new PhotoWallItemBean[size];
        }
    };
}
