/*
 * Carries the fields of a new plant request and can travel in an Intent or Bundle as a Parcelable.
 * writeToParcel writes the nine fields in constructor order. The Parcel constructor reads them
 * back in that order into the main constructor, and CREATOR is what the parcel machinery calls to
 * rebuild it.
 */
package com.draradex.rrgf.net.reqbean.online;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates a plant at a position: its area code, map, address, capacity in kWp and roof area, with the user's country and language.
 */
public class CreateIntentionReqBean extends BaseUidReqBean implements Parcelable {

    private double latitude;
    private double longitude;
    private String city_code;
    private String map_type;
    private String addr;
    /**
     * Kept as text; nothing here checks that it holds a number.
     */
    private String capacity;
    private String country;
    private String lan;
    private String area;

    public CreateIntentionReqBean(double latitude, double longitude, String city_code, String map_type, String addr, String capacity, String country, String lan, String area) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_code = city_code;
        this.map_type = map_type;
        this.addr = addr;
        this.capacity = capacity;
        this.country = country;
        this.lan = lan;
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getMap_type() {
        return map_type;
    }

    public void setMap_type(String map_type) {
        this.map_type = map_type;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    protected CreateIntentionReqBean(Parcel in) {
        // Reads must follow writeToParcel's order exactly: two doubles, then city_code, map_type,
        // addr, capacity, country, lan and area. Java evaluates arguments left to right, which is
        // what lets this one call read them in order.
        this(in.readDouble(), in.readDouble(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the bean must be written here and read in the Parcel constructor at
        // the same position, or every later value lands in the wrong field.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city_code);
        dest.writeString(map_type);
        dest.writeString(addr);
        dest.writeString(capacity);
        dest.writeString(country);
        dest.writeString(lan);
        dest.writeString(area);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    public static final Creator<CreateIntentionReqBean> CREATOR = new Creator<CreateIntentionReqBean>() {
        @Override
        public CreateIntentionReqBean createFromParcel(Parcel source) {
            return new CreateIntentionReqBean(source);
        }

        @Override
        public CreateIntentionReqBean[] newArray(int size) {
            // Used by the parcel machinery to build arrays of this type.
            return new CreateIntentionReqBean[size];
        }
    };
}
