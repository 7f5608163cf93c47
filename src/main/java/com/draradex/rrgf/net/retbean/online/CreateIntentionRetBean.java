/*
 * Response bean for creating an intention plant: solar inputs such as irradiance, time zone,
 * azimuth and tilt, plus sizing, pricing and subsidy figures, alongside the inherited result. It
 * also implements Parcelable so an instance can be placed in an Android Parcel: writeToParcel
 * flattens the fields and the protected Parcel constructor, reached through CREATOR, rebuilds
 * them. Those two methods must handle the same fields with the same types in the same order, or
 * every value after the first mismatch lands in the wrong field.
 */
package com.draradex.rrgf.net.retbean.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * 创建意向电站接口返回结果
 */
public class CreateIntentionRetBean extends BaseResponseBean implements Parcelable {


    /**
     * 至年均辐照值
     */
    private String year_effect_irradiance;

    /**
     * 有效日照
     */
    private String year_effect_light;

    /**
     * 辐照度值
     */
    private int irradiance;

    /**
     * 时区
     */
    private int time_zone;

    private String income_annual_rate;//年收益率


    private String area;

    private String capacity;//容量
    private String price;//单价
    private String price_net;//并网电费
    /**
     * The annotation binds this field to the JSON key subsidy, and the next one to subsidy_years,
     * while the other subsidy fields use their own names.
     */
    @JSONField(name = "subsidy")
    private String subsidyCountry;//国家补贴
    @JSONField(name = "subsidy_years")
    private int subsidyCountry_years;//国家补贴年份
    private String subsidy_local;//省级补贴
    private int subsidy_local_years;//省级补贴年数
    private String subsidy_city;//城市补贴
    private int subsidy_city_years;//城市补贴年数

    private String subsidy_county;//县级补贴
    private int subsidy_county_years;// 县级补贴年数

    
    private String subsidy_build;//建设补贴
    private String buildCost;//建筑成本

    /**
     * Two int fields declared together; both are parcelled, azimuth before angle, near the end of
     * the stream.
     */
    private int azimuth, angle;//方位角和倾角


    /**
     * Declared explicitly because the Parcel constructor below removes Java's implicit no-argument
     * constructor; this one leaves strings null and ints 0.
     */
    public CreateIntentionRetBean() {

    }

    public String getSubsidy_county() {
        return subsidy_county;
    }

    public void setSubsidy_county(String subsidy_county) {
        this.subsidy_county = subsidy_county;
    }

    public int getSubsidy_county_years() {
        return subsidy_county_years;
    }

    public void setSubsidy_county_years(int subsidy_county_years) {
        this.subsidy_county_years = subsidy_county_years;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getIrradiance() {
        return irradiance;
    }

    public void setIrradiance(int irradiance) {
        this.irradiance = irradiance;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    public String getYear_effect_irradiance() {
        return year_effect_irradiance;
    }

    public void setYear_effect_irradiance(String year_effect_irradiance) {
        this.year_effect_irradiance = year_effect_irradiance;
    }

    public String getYear_effect_light() {
        return year_effect_light;
    }

    public void setYear_effect_light(String year_effect_light) {
        this.year_effect_light = year_effect_light;
    }

    public String getIncome_annual_rate() {
        return income_annual_rate;
    }

    public void setIncome_annual_rate(String income_annual_rate) {
        this.income_annual_rate = income_annual_rate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_net() {
        return price_net;
    }

    public void setPrice_net(String price_net) {
        this.price_net = price_net;
    }

    public String getSubsidyCountry() {
        return subsidyCountry;
    }

    public void setSubsidyCountry(String subsidyCountry) {
        this.subsidyCountry = subsidyCountry;
    }

    public int getSubsidyCountry_years() {
        return subsidyCountry_years;
    }

    public void setSubsidyCountry_years(int subsidyCountry_years) {
        this.subsidyCountry_years = subsidyCountry_years;
    }

    public String getSubsidy_local() {
        return subsidy_local;
    }

    public void setSubsidy_local(String subsidy_local) {
        this.subsidy_local = subsidy_local;
    }

    public String getSubsidy_city() {
        return subsidy_city;
    }

    public void setSubsidy_city(String subsidy_city) {
        this.subsidy_city = subsidy_city;
    }

    public String getSubsidy_build() {
        return subsidy_build;
    }

    public void setSubsidy_build(String subsidy_build) {
        this.subsidy_build = subsidy_build;
    }

    public String getBuildCost() {
        return buildCost;
    }

    public void setBuildCost(String buildCost) {
        this.buildCost = buildCost;
    }

    public int getSubsidy_local_years() {
        return subsidy_local_years;
    }

    public void setSubsidy_local_years(int subsidy_local_years) {
        this.subsidy_local_years = subsidy_local_years;
    }

    public int getSubsidy_city_years() {
        return subsidy_city_years;
    }

    public void setSubsidy_city_years(int subsidy_city_years) {
        this.subsidy_city_years = subsidy_city_years;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is not declaration order: income_annual_rate goes between irradiance and
        // time_zone, and buildCost comes last after azimuth and angle. Only this class's fields
        // are written; the inherited result is not, so a bean rebuilt from the parcel reports
        // result 0. A new field must be written and read at the same position in both methods.
        dest.writeString(this.year_effect_irradiance);
        dest.writeString(this.year_effect_light);
        dest.writeInt(this.irradiance);
        dest.writeString(this.income_annual_rate);
        dest.writeInt(this.time_zone);
        dest.writeString(this.area);
        dest.writeString(this.capacity);
        dest.writeString(this.price);
        dest.writeString(this.price_net);
        dest.writeString(this.subsidyCountry);
        dest.writeInt(this.subsidyCountry_years);
        dest.writeString(this.subsidy_local);
        dest.writeInt(this.subsidy_local_years);
        dest.writeString(this.subsidy_city);
        dest.writeInt(this.subsidy_city_years);
        dest.writeString(this.subsidy_county);
        dest.writeInt(this.subsidy_county_years);
        dest.writeString(this.subsidy_build);
        dest.writeInt(this.azimuth);
        dest.writeInt(this.angle);
        dest.writeString(this.buildCost);
    }

    protected CreateIntentionRetBean(Parcel in) {
        // Reads in exactly the sequence writeToParcel wrote: string, string, int, string, int,
        // then the strings and ints below. For example, moving the time_zone read above
        // income_annual_rate here alone would read a string slot as an int and shift every later
        // field.
        this.year_effect_irradiance = in.readString();
        this.year_effect_light = in.readString();
        this.irradiance = in.readInt();
        this.income_annual_rate = in.readString();
        this.time_zone = in.readInt();
        this.area = in.readString();
        this.capacity = in.readString();
        this.price = in.readString();
        this.price_net = in.readString();
        // subsidyCountry and its years are read as one string-then-int pair, mirroring the local,
        // city and county pairs that follow.
        this.subsidyCountry = in.readString();
        this.subsidyCountry_years = in.readInt();
        this.subsidy_local = in.readString();
        this.subsidy_local_years = in.readInt();
        this.subsidy_city = in.readString();
        this.subsidy_city_years = in.readInt();
        this.subsidy_county = in.readString();
        this.subsidy_county_years = in.readInt();
        this.subsidy_build = in.readString();
        this.azimuth = in.readInt();
        this.angle = in.readInt();
        this.buildCost = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling; it delegates to
     * the protected constructor, which is why that constructor need not be public.
     */
    public static final Parcelable.Creator<CreateIntentionRetBean> CREATOR = new Parcelable.Creator<CreateIntentionRetBean>() {
        @Override
        public CreateIntentionRetBean createFromParcel(Parcel source) {
            return new CreateIntentionRetBean(source);
        }

        @Override
        public CreateIntentionRetBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads arrays of this type.
            return new CreateIntentionRetBean[size];
        }
    };
}
