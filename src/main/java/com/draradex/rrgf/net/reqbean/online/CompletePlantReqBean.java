/*
 * Bundles a plant's location, geometry, pricing, loan and subsidy values into one Android
 * Parcelable request object that can be passed between components inside a Parcel. Instances come
 * either from a CompleteIntentionReqBean, copied value by value through its getters, or from a
 * Parcel via CREATOR and the protected constructor. writeToParcel and that constructor form a
 * matched pair: each field goes out and comes back in one fixed sequence and with the same
 * primitive kind, so a change to one side needs the same change on the other. Money, rate and size
 * figures are kept as strings, while angles, year counts, codes and ids are ints.
 */
package com.draradex.rrgf.net.reqbean.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rrgf.constant.Type;

/**
 * Only fields declared in this class travel through the parcel; when a copy is rebuilt from a
 * Parcel, whatever BaseUidReqBean holds comes from its no-argument constructor, implicitly called
 * before the reads, not from the sender.
 */
public class CompletePlantReqBean extends BaseUidReqBean implements Parcelable {

    /**
     * Android looks this static field up by name when unparceling; createFromParcel hands the
     * parcel to the protected constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<CompletePlantReqBean> CREATOR = new Creator<CompletePlantReqBean>() {
        @Override
        public CompletePlantReqBean createFromParcel(Parcel in) {
            return new CompletePlantReqBean(in);
        }

        @Override
        public CompletePlantReqBean[] newArray(int size) {
            return new CompletePlantReqBean[size];
        }
    };
    /**
     * This and the spontaneousRate initializer run before either constructor body, and both
     * constructors then assign the field again from the source bean or parcel, so the value held
     * afterwards is the source's.
     */
    private int installation = Type.InstallationType.REMAIN_IN.toNum();
    private String spontaneousRate = "0.9";
    /**
     * percent, area, capacity and the other numeric-looking strings are stored as given; nothing
     * in this class parses or validates them, and any of them may be null.
     */
    private String percent;
    private String area;
    private String capacity;
    private int type;
    private String fee_elc;
    private String price;
    private String price_net;
    private String subsidy_build;
    private String cost;
    private String interest;
    private String addr;

    private int years;
    private String subsidy;
    private int subsidy_years;
    private String subsidy_city;
    private int subsidy_city_years;
    private String subsidy_local;
    private int subsidy_local_years;
    private String subsidy_county;
    private int subsidy_county_years;
    private String about;
    private int repay;
    /**
     * Coordinates are doubles and go through writeDouble and readDouble; the float setters further
     * down widen into these same fields.
     */
    private double latitude;
    private double longitude;
    private int time_zone;
    private String city_code;
    private String map_type;
    private int dip;
    private int azimuth;
    private String name;
    private String rectangle;
    private String annual_yield;
    /**
     * The CompleteIntentionReqBean constructor does not assign phone, so it stays null there until
     * setPhone is called; it is still written and read with the other fields.
     */
    private String phone;
    private int currencyId;
    private String benchmark_price;

    /**
     * Reads values back in exactly the order writeToParcel wrote them, pairing each readDouble,
     * readInt or readString with the same kind of write at the same position. If one read is moved
     * or removed, every later value is taken from the wrong place in the parcel, e.g. swapping the
     * time_zone and city_code reads would make readInt consume the bytes of the city_code string.
     */
    protected CompletePlantReqBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        time_zone = in.readInt();
        city_code = in.readString();
        map_type = in.readString();
        addr = in.readString();
        area = in.readString();
        capacity = in.readString();
        type = in.readInt();
        installation = in.readInt();
        fee_elc = in.readString();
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

        phone = in.readString();
        currencyId = in.readInt();
        benchmark_price = in.readString();
    }

    /**
     * Copies all values but phone from an intention bean through its getters; unlike the parcel
     * pair, assignment order here does not matter. A null bean throws NullPointerException at the
     * first getter call.
     */
    public CompletePlantReqBean(CompleteIntentionReqBean bean) {
        this.latitude = bean.getLatitude();
        this.longitude = bean.getLongitude();
        this.time_zone = bean.getTime_zone();
        this.city_code = bean.getCity_code();
        this.map_type = bean.getMap_type();
        this.addr = bean.getAddr();
        this.area = bean.getArea();

        this.type = bean.getType();
        this.installation = bean.getInstallation();
        this.fee_elc = bean.getFee_elc();
        this.capacity = bean.getCapacity();
        this.dip = bean.getDip();
        this.azimuth = bean.getAzimuth();
        this.cost = bean.getCost();
        this.percent = bean.getPercent();
        this.years = bean.getYears();
        this.subsidy_build = bean.getSubsidy_build();
        this.interest = bean.getInterest();
        this.repay = bean.getRepay();
        this.price = bean.getPrice();
        this.price_net = bean.getPrice_net();
        this.subsidy = bean.getSubsidy();
        this.subsidy_years = bean.getSubsidy_years();
        this.subsidy_local = bean.getSubsidy_local();
        this.subsidy_local_years = bean.getSubsidy_local_years();
        this.subsidy_city = bean.getSubsidy_city();
        this.subsidy_city_years = bean.getSubsidy_city_years();
        this.about = bean.getAbout();
        this.name = bean.getName();
        this.rectangle = bean.getRectangle();
        this.annual_yield = bean.getAnnual_yield();
        this.spontaneousRate = bean.getSpontaneousRate();

        this.subsidy_county = bean.getSubsidy_county();
        this.subsidy_county_years = bean.getSubsidy_county_years();

        currencyId = bean.getCurrencyId();
        benchmark_price = bean.getBenchmark_price();
    }

    public String getBenchmark_price() {
        return benchmark_price;
    }

    public void setBenchmark_price(String benchmark_price) {
        this.benchmark_price = benchmark_price;
    }


    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    /**
     * Float overload, chosen by Java for float arguments; the value is widened to double, so 31.2f
     * is stored as about 31.2000008 rather than 31.2.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    /**
     * Same float-to-double widening as setLatitude(float); passing a double picks
     * setLongitude(double) instead.
     */
    public void setLongitude(float longitude) {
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

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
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

    public int getDip() {
        return dip;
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

    public String getSpontaneousRate() {
        return spontaneousRate;
    }

    public void setSpontaneousRate(String spontaneousRate) {
        this.spontaneousRate = spontaneousRate;
    }

    /**
     * Returns 0 since no field is a file descriptor, so no special-content flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the sequence the Parcel constructor reads, using writeDouble, writeInt
     * or writeString to match each field's type; the flags argument i is ignored. A null string is
     * written as null and read back as null. To add a field, put its write and the matching read
     * at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(time_zone);
        parcel.writeString(city_code);
        parcel.writeString(map_type);
        parcel.writeString(addr);
        parcel.writeString(area);
        parcel.writeString(capacity);

        // type and installation are ints on both sides; changing either field's Java type also
        // means changing this write and the matching read in the constructor.
        parcel.writeInt(type);
        parcel.writeInt(installation);
        parcel.writeString(fee_elc);
        parcel.writeInt(dip);
        parcel.writeInt(azimuth);
        parcel.writeString(cost);
        parcel.writeString(percent);

        parcel.writeInt(years);
        parcel.writeString(subsidy_build);
        parcel.writeString(interest);
        parcel.writeInt(repay);
        parcel.writeString(price);
        parcel.writeString(price_net);
        parcel.writeString(subsidy);
        parcel.writeInt(subsidy_years);
        parcel.writeString(subsidy_local);
        parcel.writeInt(subsidy_local_years);
        parcel.writeString(subsidy_city);
        parcel.writeInt(subsidy_city_years);
        parcel.writeString(subsidy_county);
        parcel.writeInt(subsidy_county_years);
        parcel.writeString(about);
        parcel.writeString(name);
        parcel.writeString(rectangle);
        parcel.writeString(annual_yield);
        // spontaneousRate is written like any other string, so a receiver sees the sender's value,
        // not the "0.9" initializer.
        parcel.writeString(spontaneousRate);

        parcel.writeString(phone);
        parcel.writeInt(currencyId);
        parcel.writeString(benchmark_price);
    }
}
