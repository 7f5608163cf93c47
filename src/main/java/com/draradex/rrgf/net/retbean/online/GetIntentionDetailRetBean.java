/*
 * A response bean holding one plan's values: site location and orientation, roof and mounting
 * choices, electricity cost, projected output and income, subsidies at four government levels, and
 * loan terms. fastjson fills the fields from JSON keys that match the field names. The one
 * exception is subsidyCountry, which is bound to the key "subsidy". Every getter returns its field
 * unchanged except getCapacity, which rescales the stored value by 1000. The bean is Parcelable:
 * writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR
 * rebuilds the object from that stream.
 */
package com.draradex.rrgf.net.retbean.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * writeToParcel writes only the fields declared in this class. Any state kept in BaseResponseBean
 * is not part of the stream this class defines.
 */
public class GetIntentionDetailRetBean extends BaseResponseBean implements Parcelable {

    /**
     * 方案的城市id
     */
    private String city_code;

    /**
     * This second city code is parceled right after income_annual_rate, not next to city_code.
     * Keep that position in mind when changing the parcel order.
     */
    private String city_code_google;

    public String getCity_code_google() {
        return city_code_google;
    }

    public void setCity_code_google(String city_code_google) {
        this.city_code_google = city_code_google;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    public int getDip() {
        return dip;
    }

    public void setDip(int dip) {
        this.dip = dip;
    }

    /**
     * 时区
     */
    private int time_zone;

    /**
     * 太阳能板的倾角
     */
    private int dip;

    /**
     * Latitude and longitude are the first two values in the Parcel stream and the only doubles in
     * it.
     */
    private double latitude; // 纬度

    private double longitude; // 经度

    /**
     * 平面角
     */
    private String rectAngle;

    public String getRectAngle() {
        return rectAngle;
    }

    public void setRectAngle(String rectAngle) {
        this.rectAngle = rectAngle;
    }

    /**
     * 屋顶类型：1：平坦屋顶，2：倾斜屋顶
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 1：屋角型组件安装，2：地面式组件安装，3：屋檐式组件安装
     */
    private int installation;

    public int getInstallation() {
        return installation;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
    }

    private int azimuth;//对应天气接口的朝向参数

    /**
     * 对应天气接口的朝向参数
     */
    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    /**
     * 安装区域面积
     */
    private String area;
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * 月均电费
     */
    private String fee_m_elc;

    /**
     * 月均电费
     */
    public String getFee_m_elc() {
        return fee_m_elc;
    }

    public void setFee_m_elc(String fee_m_elc) {
        this.fee_m_elc = fee_m_elc;
    }

    /**
     * [投资与产出] 装机容量 klw
     */
    private String capacity;

    /**
     * [投资与产出] 占屋顶面积 百分比
     */
    private String percent;

    /**
     * [投资与产出] 年节约能源
     */
    private String energy_save;

    /**
     * [投资与产出] 年均发电量
     */
    private String energy_annual;

    /**
     * [投资与产出] 20年内发电总量
     */
    private String energy_total;

    /**
     * [投资与产出] 年收入
     */
    private String income_year;

    /**
     * [投资与产出] 年回报率
     */
    private String income_annual;

    /**
     * [投资与产出] 收益率 百分比
     */
    private String income_annual_rate;

    /**
     * [投资与产出] 20年总收益
     */
    private String income_all;

    /**
     * 有效辐照时长 年
     */
    private String year_effect_irradiance;

    /**
     * 有效光照时长 年
     */
    private String year_effect_light;

    /**
     * 自发自用比例
     */
    private String spontaneousRate;

    public String getSpontaneousRate() {
        return spontaneousRate;
    }

    public void setSpontaneousRate(String spontaneousRate) {
        this.spontaneousRate = spontaneousRate;
    }

    /**
     * 年补贴（国家）
     */
    @JSONField(name = "subsidy")
	private String subsidyCountry;

    /**
     * 年补贴（省级）
     */
    private String subsidy_local;

    /**
     * 年补贴（市级）
     */
    private String subsidy_city;


    public String getSubsidy_county() {
        return subsidy_county;
    }

    public void setSubsidy_county(String subsidy_county) {
        this.subsidy_county = subsidy_county;
    }

    /**
     * 年补贴（县级）
     */
    private String subsidy_county;

    /**
     * 国家补贴年限
     */
    private int subsidy_years;

    /**
     * 省级补贴年限
     */
    private int subsidy_local_years;

    /**
     * 市级补贴年限
     */
    private int subsidy_city_years;

    /**
     * 县级补贴年限
     */
    private int subsidy_county_years;

    /**
     * 价格（元/w）
     */
    private String price;

    /**
     * 价格（元/w）
     */
    private String price_net;

    /**
     * 屋顶税收（元）
     */
    private String cost;

    /**
     * 融资比例（百分比）
     */
    private String finance;

    /**
     * 年利息额
     */
    private String interest;

    /**
     * 银行贷款期限（年）
     */
    private int years;

    /**
     * 多少年还款
     */
    private int repay;

    /**
     * 铺设安装费用（元）
     */
    private String subsidy_build;

    private String name;

    /**
     * 地址信息
     */
    private String addr;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public String getSubsidy_build() {
        return subsidy_build;
    }

    public void setSubsidy_build(String subsidy_build) {
        this.subsidy_build = subsidy_build;
    }

    /**
     * Unlike the other getters, this returns a derived value. BigDecimalUtils.multiply takes the
     * stored string, multiplies it by 1000 (with 2 as its third argument), and toPlainString
     * renders the result without exponent notation, so a stored "1.5" reads as 1500. The field
     * itself is never changed, so repeated calls do not multiply again.
     */
    public String getCapacity() {
        try {
            return BigDecimalUtils.multiply(capacity, 1000, 2).toPlainString();
        } catch (NumberFormatIncorrectException e) {
            // When the helper reports NumberFormatIncorrectException, the stack trace is printed
            // and null is returned instead of a number. Callers that display capacity must handle
            // null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the unscaled value, and getCapacity applies the factor of 1000 on every read. Pass
     * the value in the unit the server sends, not a value previously returned by getCapacity, or
     * it will be scaled twice.
     */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getEnergy_save() {
        return energy_save;
    }

    public void setEnergy_save(String energy_save) {
        this.energy_save = energy_save;
    }

    public String getEnergy_annual() {
        return energy_annual;
    }

    public void setEnergy_annual(String energy_annual) {
        this.energy_annual = energy_annual;
    }

    public String getEnergy_total() {
        return energy_total;
    }

    public void setEnergy_total(String energy_total) {
        this.energy_total = energy_total;
    }

    public String getIncome_year() {
        return income_year;
    }

    public void setIncome_year(String income_year) {
        this.income_year = income_year;
    }

    public String getIncome_annual() {
        return income_annual;
    }

    public void setIncome_annual(String income_annual) {
        this.income_annual = income_annual;
    }

    public String getIncome_all() {
        return income_all;
    }

    public void setIncome_all(String income_all) {
        this.income_all = income_all;
    }

    public String getFinance() {
        return finance;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

    public String getIncome_annual_rate() {
        return income_annual_rate;
    }

    public void setIncome_annual_rate(String income_annual_rate) {
        this.income_annual_rate = income_annual_rate;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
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

    /**
     * Reads the value fastjson maps from the JSON key "subsidy", because of the JSONField name on
     * the field. It pairs with subsidy_years, as subsidy_local, subsidy_city and subsidy_county
     * pair with their own year counts.
     */
    public String getSubsidyCountry() {
        return subsidyCountry;
    }

    public void setSubsidyCountry(String subsidyCountry) {
        this.subsidyCountry = subsidyCountry;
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

    public int getSubsidy_years() {
        return subsidy_years;
    }

    public void setSubsidy_years(int subsidy_years) {
        this.subsidy_years = subsidy_years;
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

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getRepay() {
        return repay;
    }

    public void setRepay(int repay) {
        this.repay = repay;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * cover_cost_years is the last value in the Parcel stream.
     */
    public String getCover_cost_years() {
        return cover_cost_years;
    }

    public void setCover_cost_years(String cover_cost_years) {
        this.cover_cost_years = cover_cost_years;
    }

    /**
     * 成本回收年份
     */
    private String cover_cost_years;

    public int getSubsidy_county_years() {
        return subsidy_county_years;
    }

    public void setSubsidy_county_years(int subsidy_county_years) {
        this.subsidy_county_years = subsidy_county_years;
    }

    /**
     * A public no-argument constructor lets code create an empty bean and fill it through setters.
     * The Parcel constructor below is protected and is reached through CREATOR.
     */
    public GetIntentionDetailRetBean() {
        super();
    }

    /**
     * Returning 0 declares that the parceled data contains no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. A Parcel carries no field names, so the Parcel
        // constructor must read the same types in exactly the same sequence. Inserting, removing
        // or reordering a line on only one side shifts every later read onto the wrong value or
        // type.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.rectAngle);
        dest.writeInt(this.type);
        dest.writeInt(this.installation);
        dest.writeInt(this.azimuth);
        dest.writeString(this.area);
        dest.writeString(this.fee_m_elc);
        // Writes the raw capacity field, not getCapacity(), so the copy restores the unscaled
        // value and reports the same rescaled capacity as the original.
        dest.writeString(this.capacity);
        dest.writeString(this.cost);
        dest.writeString(this.percent);
        dest.writeInt(this.years);
        dest.writeString(this.interest);
        dest.writeInt(this.repay);
        dest.writeString(this.price);
        dest.writeString(this.price_net);
        dest.writeString(this.subsidy_build);
        dest.writeString(this.subsidyCountry);
        dest.writeInt(this.subsidy_years);
        dest.writeString(this.subsidy_local);
        dest.writeInt(this.subsidy_local_years);
        dest.writeString(this.subsidy_city);
        dest.writeInt(this.subsidy_city_years);
        dest.writeString(this.name);
        dest.writeString(this.addr);
        dest.writeString(this.energy_save);
        dest.writeString(this.energy_annual);
        dest.writeString(this.energy_total);
        dest.writeString(this.income_year);
        dest.writeString(this.income_annual);
        dest.writeString(this.income_all);
        dest.writeString(this.finance);
        // Fields from city_code onward form a later block. A new field must be placed at the
        // matching position in both writeToParcel and the Parcel constructor, as subsidy_county
        // and cover_cost_years are at the end of each.
        dest.writeString(this.city_code);
        dest.writeInt(this.time_zone);
        dest.writeInt(this.dip);
        dest.writeString(this.income_annual_rate);
        dest.writeString(this.city_code_google);
        dest.writeString(this.year_effect_irradiance);
        dest.writeString(this.year_effect_light);
        dest.writeString(this.spontaneousRate);
        dest.writeString(this.subsidy_county);
        dest.writeInt(this.subsidy_county_years);
        dest.writeString(this.cover_cost_years);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. readString returns null for
     * a string that was written as null, so null fields survive the round trip. Int and double
     * fields come back as written, including their default 0.
     */
    protected GetIntentionDetailRetBean(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.rectAngle = in.readString();
        this.type = in.readInt();
        this.installation = in.readInt();
        this.azimuth = in.readInt();
        this.area = in.readString();
        this.fee_m_elc = in.readString();
        this.capacity = in.readString();
        this.cost = in.readString();
        this.percent = in.readString();
        this.years = in.readInt();
        this.interest = in.readString();
        this.repay = in.readInt();
        this.price = in.readString();
        this.price_net = in.readString();
        this.subsidy_build = in.readString();
        this.subsidyCountry = in.readString();
        this.subsidy_years = in.readInt();
        this.subsidy_local = in.readString();
        this.subsidy_local_years = in.readInt();
        this.subsidy_city = in.readString();
        this.subsidy_city_years = in.readInt();
        this.name = in.readString();
        this.addr = in.readString();
        this.energy_save = in.readString();
        this.energy_annual = in.readString();
        this.energy_total = in.readString();
        this.income_year = in.readString();
        this.income_annual = in.readString();
        this.income_all = in.readString();
        this.finance = in.readString();
        this.city_code = in.readString();
        this.time_zone = in.readInt();
        this.dip = in.readInt();
        this.income_annual_rate = in.readString();
        this.city_code_google = in.readString();
        this.year_effect_irradiance = in.readString();
        this.year_effect_light = in.readString();
        this.spontaneousRate = in.readString();
        this.subsidy_county = in.readString();
        this.subsidy_county_years = in.readInt();
        this.cover_cost_years = in.readString();
    }

    /**
     * Android locates this public static field by the name CREATOR to unparcel the class.
     * createFromParcel delegates to the protected Parcel constructor; newArray only allocates an
     * array of the requested size with every slot null.
     */
    public static final Creator<GetIntentionDetailRetBean> CREATOR = new Creator<GetIntentionDetailRetBean>() {
        @Override
        public GetIntentionDetailRetBean createFromParcel(Parcel source) {
            return new GetIntentionDetailRetBean(source);
        }

        @Override
        public GetIntentionDetailRetBean[] newArray(int size) {
            return new GetIntentionDetailRetBean[size];
        }
    };
}
