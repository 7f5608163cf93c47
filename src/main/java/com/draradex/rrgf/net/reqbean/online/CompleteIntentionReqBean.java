/*
 * Parcelable request bean that carries a plant intention's location, installation geometry,
 * pricing, loan and subsidy values, most of them as strings. It can be built empty, from explicit
 * location values, as a copy of another instance, or from a GetIntentionDetailRetBean or
 * GetPlantIntroRetBean response. Plain getters and setters expose every field. writeToParcel and
 * the protected Parcel constructor form a pair: they must write and read the same fields in the
 * same order with the same types, or every value after the first mismatch is misread.
 */
package com.draradex.rrgf.net.reqbean.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;

public class CompleteIntentionReqBean extends BaseUidReqBean implements Parcelable {

    /**
     * Latitude and longitude are the only doubles, and both the parcel write and the parcel read
     * start with them.
     */
    private double latitude;
    private double longitude;
    private int time_zone;
    private String city_code;
    private String map_type;
    private String addr;
    private String area;
    private int type;
    /**
     * Defaults to the number Type.InstallationType.REMAIN_IN maps to, so the empty and location
     * constructors start with that value; the copy, detail, intro and parcel constructors
     * overwrite it.
     */
    private int installation = Type.InstallationType.REMAIN_IN.toNum();
    /**
     * Money, capacity, rate and percent values are kept as strings, while year counts, angles,
     * type codes and repay stay ints; the response-based constructors convert numbers to text with
     * +"".
     */
    private String fee_elc;
    private String capacity;
    /**
     * Starts as the string "0.9" rather than a number; the parcel, copy and detail constructors
     * replace it, and the intro constructor leaves this default in place.
     */
    private String spontaneousRate = "0.9";
    private int dip;
    private int azimuth;
    private String cost;
    private String percent;
    private int years;
    private String subsidy_build;
    private String interest;
    private int repay;
    private String price;
    private String price_net;
    private String subsidy;
    private int subsidy_years;
    private String subsidy_local;
    private int subsidy_local_years;
    private String subsidy_city;
    private int subsidy_city_years;
    private String subsidy_county;
    private int subsidy_county_years;
    private String about;
    private String name;
    private String rectangle;
    private String annual_yield;
    /**
     * Holds a currency id; the intro constructor uses 20 when the response has no currency object.
     */
    private int currencyId;
    private String benchmark_price;

    /**
     * Forces map_type to "google" through its setter; every other field keeps its Java default or
     * its initializer (installation and "0.9" for spontaneousRate).
     */
    public CompleteIntentionReqBean() {
        this.setMap_type("google");
    }

    /**
     * Fills only the map-selection values; map_type comes from the argument instead of defaulting
     * to "google", and the remaining fields keep their defaults and initializers.
     */
    public CompleteIntentionReqBean(double latitude, double longitude, String city_code, String mapType,
                                    String rectAngle, String area,String capacity) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_code = city_code;
        this.map_type = mapType;
        this.rectangle = rectAngle;
        this.area = area;
        this.capacity = capacity;
    }

    /**
     * Field initializers run first and are then overwritten, so installation and spontaneousRate
     * take the parceled values. The read order mirrors writeToParcel exactly; for example,
     * spontaneousRate is read after annual_yield, not next to its declaration, because that is
     * where it is written.
     */
    protected CompleteIntentionReqBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        time_zone = in.readInt();
        city_code = in.readString();
        map_type = in.readString();
        addr = in.readString();
        area = in.readString();
        type = in.readInt();
        installation = in.readInt();
        fee_elc = in.readString();
        capacity = in.readString();
        dip = in.readInt();
        azimuth = in.readInt();
        cost = in.readString();
        percent = in.readString();
        years = in.readInt();
        subsidy_build = in.readString();
        interest = in.readString();
        repay = in.readInt();
        price = in.readString();
        price_net = in.readString();
        subsidy = in.readString();
        subsidy_years = in.readInt();
        subsidy_local = in.readString();
        subsidy_local_years = in.readInt();
        subsidy_city = in.readString();
        subsidy_city_years = in.readInt();
        subsidy_county = in.readString();
        subsidy_county_years = in.readInt();
        about = in.readString();
        name = in.readString();
        rectangle = in.readString();
        annual_yield = in.readString();
        spontaneousRate = in.readString();
        currencyId = in.readInt();
        benchmark_price = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; createFromParcel
     * passes the Parcel to the protected constructor, and newArray only allocates an array of
     * nulls.
     */
    public  static  final  Creator<CompleteIntentionReqBean> CREATOR = new Creator<CompleteIntentionReqBean>() {
        public CompleteIntentionReqBean createFromParcel(Parcel source) {
            CompleteIntentionReqBean mCompleteIntentionReqBean = new CompleteIntentionReqBean(source);
            return mCompleteIntentionReqBean;
        }

        public CompleteIntentionReqBean[] newArray(int size) {
            return new CompleteIntentionReqBean[size];
        }
    };

    /**
     * Copies values through the other instance's getters. String fields copy references, which is
     * harmless because strings are immutable. The county subsidy pair is assigned last but still
     * lands in its own fields.
     */
    public CompleteIntentionReqBean(CompleteIntentionReqBean mComReqBean) {
        this.latitude = mComReqBean.getLatitude();
        this.longitude = mComReqBean.getLongitude();
        this.time_zone = mComReqBean.getTime_zone();
        this.city_code = mComReqBean.getCity_code();
        this.map_type = mComReqBean.getMap_type();
        this.addr = mComReqBean.getAddr();
        this.area = mComReqBean.getArea();
        this.type = mComReqBean.getType();
        this.installation = mComReqBean.getInstallation();
        this.fee_elc = mComReqBean.getFee_elc();
        this.capacity = mComReqBean.getCapacity();
        this.dip = mComReqBean.getDip();
        this.azimuth = mComReqBean.getAzimuth();
        this.cost = mComReqBean.getCost();
        this.percent = mComReqBean.getPercent();
        this.years = mComReqBean.getYears();
        this.subsidy_build = mComReqBean.getSubsidy_build();
        this.interest = mComReqBean.getInterest();
        this.repay = mComReqBean.getRepay();
        this.price = mComReqBean.getPrice();
        this.price_net = mComReqBean.getPrice_net();
        this.subsidy = mComReqBean.getSubsidy();
        this.subsidy_years = mComReqBean.getSubsidy_years();
        this.subsidy_local = mComReqBean.getSubsidy_local();
        this.subsidy_local_years = mComReqBean.getSubsidy_local_years();
        this.subsidy_city = mComReqBean.getSubsidy_city();
        this.subsidy_city_years = mComReqBean.getSubsidy_city_years();
        this.about = mComReqBean.getAbout();
        this.name = mComReqBean.getName();
        this.rectangle = mComReqBean.getRectangle();
        this.annual_yield = mComReqBean.getAnnual_yield();
        this.spontaneousRate = mComReqBean.getSpontaneousRate();
        this.subsidy_county=mComReqBean.getSubsidy_county();
        this.subsidy_county_years=mComReqBean.getSubsidy_county_years();
    }

    /**
     * Maps a detail response field by field, sometimes from differently named getters: fee_elc
     * from getFee_m_elc, subsidy from getSubsidyCountry, annual_yield from getIncome_annual_rate
     * and rectangle from getRectAngle. map_type is set to "google" whatever the response says.
     */
    public CompleteIntentionReqBean(GetIntentionDetailRetBean mDetailRetBean) {
        this.setType(mDetailRetBean.getType());
        this.setInstallation(mDetailRetBean.getInstallation());
        this.setRepay(mDetailRetBean.getRepay());
        this.setAddr(mDetailRetBean.getAddr());
        this.setArea(mDetailRetBean.getArea());
        this.setAzimuth(mDetailRetBean.getAzimuth());
        // The +"" concatenation turns whatever getCapacity and getCity_code return into their
        // string form; for example, a double 5.5 becomes "5.5", and a null reference becomes the
        // text "null".
        this.setCapacity(mDetailRetBean.getCapacity()+"");
        this.setCity_code(mDetailRetBean.getCity_code()+"");
        this.setCost(mDetailRetBean.getCost());
        this.setDip(mDetailRetBean.getDip());
        this.setFee_elc(mDetailRetBean.getFee_m_elc());
        this.setInterest(mDetailRetBean.getInterest());
        this.setLatitude(mDetailRetBean.getLatitude());
        this.setLongitude(mDetailRetBean.getLongitude());
        this.setMap_type("google");
        this.setPercent(mDetailRetBean.getPercent());
        this.setPrice(mDetailRetBean.getPrice());
        this.setPrice_net(mDetailRetBean.getPrice_net());
        this.setSubsidy_build(mDetailRetBean.getSubsidy_build());
        this.setSubsidy(mDetailRetBean.getSubsidyCountry());
        this.setSubsidy_years(mDetailRetBean.getSubsidy_years());
        this.setSubsidy_city(mDetailRetBean.getSubsidy_city());
        this.setSubsidy_city_years(mDetailRetBean.getSubsidy_city_years());
        this.setSubsidy_local(mDetailRetBean.getSubsidy_local());
        this.setSubsidy_local_years(mDetailRetBean.getSubsidy_local_years());
        this.setTime_zone(mDetailRetBean.getTime_zone());
        this.setYears(mDetailRetBean.getYears());
        this.setRectangle(mDetailRetBean.getRectAngle());
        this.setAnnual_yield(mDetailRetBean.getIncome_annual_rate());
        // Direct assignments here have the same effect as the setters above, because each setter
        // only stores its argument; this replaces the "0.9" default with whatever the detail
        // response holds, including null.
        this.spontaneousRate=mDetailRetBean.getSpontaneousRate();
        this.subsidy_county=mDetailRetBean.getSubsidy_county();
        this.subsidy_county_years=mDetailRetBean.getSubsidy_county_years();
    }

    /**
     * Maps a plant intro response; time_zone comes from getTime_zone_id and addr from getAddress.
     * Numeric response values are turned into strings with +"", so a double cost of 12000.0 is
     * stored as "12000.0".
     */
    public CompleteIntentionReqBean(GetPlantIntroRetBean plantIntro) {
        this.latitude = plantIntro.getLatitude();
        this.longitude = plantIntro.getLongitude();
        this.time_zone = plantIntro.getTime_zone_id();
        this.city_code = plantIntro.getCity_code();
        this.addr = plantIntro.getAddress();
        this.area = plantIntro.getArea();
        this.capacity = plantIntro.getCapacity()+"";
        this.type = plantIntro.getType();
        this.installation = plantIntro.getInstallation();
        this.dip = plantIntro.getDip();
        this.azimuth = plantIntro.getAzimuth();
        this.cost = plantIntro.getCost()+"";
        this.percent = plantIntro.getPercent();
        this.years = plantIntro.getYears();
        this.subsidy_build = plantIntro.getSubsidy_build()+"";
        this.interest = plantIntro.getInterest()+"";
        this.repay = plantIntro.getRepay();
        this.price = plantIntro.getPrice()+"";
        this.price_net = plantIntro.getPrice_net()+"";
        this.subsidy = plantIntro.getSubsidyCountry()+"";
        this.subsidy_years = plantIntro.getSubsidy_years();
        this.subsidy_local = plantIntro.getSubsidy_local()+"";
        this.subsidy_local_years = plantIntro.getSubsidy_local_years();
        this.subsidy_city = plantIntro.getSubsidy_city()+"";
        this.subsidy_city_years = plantIntro.getSubsidy_city_years();
        this.subsidy_county = plantIntro.getSubsidy_county()+"";
        this.subsidy_county_years=plantIntro.getSubsidy_county_years();
        this.about = plantIntro.getAbout();
        this.name = plantIntro.getName();
        this.rectangle = plantIntro.getRectangle();
        // Checks getCurrency() for null before calling getId on it, which avoids a
        // NullPointerException, and falls back to 20 when no currency is present.
        this.currencyId = (plantIntro.getCurrency() != null) ? plantIntro.getCurrency().getId() : 20;
        this.benchmark_price = plantIntro.getBenchmark_price();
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

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInstallation() {
        return installation;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
    }

    public int getDip() {
        return dip;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFee_elc() {
        return fee_elc;
    }

    public void setFee_elc(String fee_elc) {
        this.fee_elc = fee_elc;
    }

    public void setDip(int dip) {
        this.dip = dip;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getAnnual_yield() {
        return annual_yield;
    }

    public void setAnnual_yield(String annual_yield) {
        this.annual_yield = annual_yield;
    }

    /**
     * Returns the string "0.9" unless a constructor or setter has replaced it.
     */
    public String getSpontaneousRate() {
        return spontaneousRate;
    }

    public void setSpontaneousRate(String spontaneousRate) {
        this.spontaneousRate = spontaneousRate;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public int getRepay() {
        return repay;
    }

    public void setRepay(int repay) {
        this.repay = repay;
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

    public String getSubsidy_build() {
        return subsidy_build;
    }

    public void setSubsidy_build(String subsidy_build) {
        this.subsidy_build = subsidy_build;
    }

    public int getSubsidy_years() {
        return subsidy_years;
    }

    public void setSubsidy_years(int subsidy_years) {
        this.subsidy_years = subsidy_years;
    }

    public String getSubsidy_local() {
        return subsidy_local;
    }

    public void setSubsidy_local(String subsidy_local) {
        this.subsidy_local = subsidy_local;
    }

    public int getSubsidy_local_years() {
        return subsidy_local_years;
    }

    public void setSubsidy_local_years(int subsidy_local_years) {
        this.subsidy_local_years = subsidy_local_years;
    }

    public String getSubsidy_city() {
        return subsidy_city;
    }

    public void setSubsidy_city(String subsidy_city) {
        this.subsidy_city = subsidy_city;
    }

    public int getSubsidy_city_years() {
        return subsidy_city_years;
    }

    public void setSubsidy_city_years(int subsidy_city_years) {
        this.subsidy_city_years = subsidy_city_years;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getBenchmark_price() {
        return benchmark_price;
    }

    public void setBenchmark_price(String benchmark_price) {
        this.benchmark_price = benchmark_price;
    }

    /**
     * Returns 0 because the parcel holds only doubles, ints and strings, with no file descriptors
     * that would call for CONTENTS_FILE_DESCRIPTOR.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format the Parcel constructor relies on. A new field must be written
     * and read at the same position in both methods. The flags argument is not consulted.
     * writeString accepts null, and readString returns null for it, so unset string fields
     * round-trip as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(time_zone);
        dest.writeString(city_code);
        dest.writeString(map_type);
        dest.writeString(addr);
        dest.writeString(area);
        dest.writeInt(type);
        dest.writeInt(installation);
        dest.writeString(fee_elc);
        dest.writeString(capacity);
        dest.writeInt(dip);
        dest.writeInt(azimuth);
        dest.writeString(cost);
        dest.writeString(percent);
        dest.writeInt(years);
        dest.writeString(subsidy_build);
        dest.writeString(interest);
        dest.writeInt(repay);
        dest.writeString(price);
        dest.writeString(price_net);
        dest.writeString(subsidy);
        dest.writeInt(subsidy_years);
        dest.writeString(subsidy_local);
        dest.writeInt(subsidy_local_years);
        dest.writeString(subsidy_city);
        dest.writeInt(subsidy_city_years);
        dest.writeString(subsidy_county);
        dest.writeInt(subsidy_county_years);
        dest.writeString(about);
        dest.writeString(name);
        dest.writeString(rectangle);
        dest.writeString(annual_yield);
        // spontaneousRate goes out after annual_yield, matching the position it is read from in
        // the Parcel constructor.
        dest.writeString(spontaneousRate);
        // currencyId and benchmark_price come last, so the Parcel constructor reads them last as
        // well.
        dest.writeInt(currencyId);
        dest.writeString(benchmark_price);
    }
}
