/*
 * Models a plant's introduction and financial parameters and carries them between screens as a
 * Parcelable. Most fields are plain values with getters and setters, and the money, capacity and
 * ratio fields stay strings, so their text survives unchanged. Only state is converted: it is
 * stored as a raw int but read back as a Type.StationStatus through PlantStatusHelper. Parceling
 * writes the whole bean as fastjson text followed by the raw state code, and CREATOR reads them
 * back in that order, dropping the state key from the JSON and restoring the code from the int.
 */
package com.draradex.rrgf.net.retbean.online;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * A plant's description and parameters: capacity in kWp, prices and subsidies per kWh in its currency, shares (percent, interest) as ratios.
 */
public class GetPlantIntroRetBean extends BaseResponseBean implements Parcelable  {

    private String name;
    private String address;
    private String about;
    private String phone;
    /**
     * A string, not a number, so the capacity text is kept exactly as sent and readers must parse
     * it.
     */
    private String capacity;
    /**
     * type, installation, azimuth and dip are ints taken as sent, and no range or unit is checked
     * here.
     */
    private int type;
    private int installation;
    private int azimuth;
    private int dip;
    private String create_time;
    private String owner_name;
    private int owner_type;
    /**
     * The coordinates are doubles. When the response has no value they stay 0.0, which cannot be
     * told apart from a real zero.
     */
    private double latitude;
    private double longitude;
    private String city_code;
    private String rectangle;
    private String area;
    /**
     * The time zone comes as an id, a name and two display strings, one with the _en suffix, and
     * nothing here picks which one to show.
     */
    private int time_zone_id;
    private String time_zone_name;
    private String time_zone_display;
    private String time_zone_display_en;
    /**
     * Uses the currency type defined in GetPlantOverviewRetBean, so a change there changes what
     * this response parses into. In a Parcel it travels inside the JSON with the rest.
     */
    private GetPlantOverviewRetBean.CurrencyEntity currency;
    /**
     * The prices stay strings, so their decimals are kept as sent and nothing is rounded here.
     */
    private String benchmark_price;
    private String price;
    private String price_net;
    /**
     * Each subsidy level pairs an amount string with an int count of years. subsidyCountry is
     * camel case while its years field is subsidy_years; the other levels use subsidy_<level> and
     * subsidy_<level>_years.
     */
    private String subsidyCountry;
    private int subsidy_years;
    private String subsidy_local;
    private int subsidy_local_years;
    private String subsidy_city;
    private int subsidy_city_years;
    private String subsidy_county;
    private int subsidy_county_years;
    /**
     * cost and subsidy_build are strings, like the prices.
     */
    private String cost;
    private String subsidy_build;
    /**
     * percent and interest are kept as the ratio text, and nothing here turns them into a
     * percentage.
     */
    private String percent;
    private String interest;
    private int years;
    /**
     * years and repay are raw ints taken as sent.
     */
    private int repay;
    /**
     * Holds the raw code. getState never returns it, only its StationStatus.
     */
    private int state;
    private List<CompanyEntity> company;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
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

    public int getDip() {
        return dip;
    }

    public void setDip(int dip) {
        this.dip = dip;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public int getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(int owner_type) {
        this.owner_type = owner_type;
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

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getTime_zone_id() {
        return time_zone_id;
    }

    public void setTime_zone_id(int time_zone_id) {
        this.time_zone_id = time_zone_id;
    }

    public String getTime_zone_name() {
        return time_zone_name;
    }

    public void setTime_zone_name(String time_zone_name) {
        this.time_zone_name = time_zone_name;
    }

    public String getTime_zone_display() {
        return time_zone_display;
    }

    public void setTime_zone_display(String time_zone_display) {
        this.time_zone_display = time_zone_display;
    }

    public String getTime_zone_display_en() {
        return time_zone_display_en;
    }

    public void setTime_zone_display_en(String time_zone_display_en) {
        this.time_zone_display_en = time_zone_display_en;
    }

    public GetPlantOverviewRetBean.CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(GetPlantOverviewRetBean.CurrencyEntity currency) {
        this.currency = currency;
    }

    public String getBenchmark_price() {
        return benchmark_price;
    }

    public void setBenchmark_price(String benchmark_price) {
        this.benchmark_price = benchmark_price;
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

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getSubsidy_build() {
        return subsidy_build;
    }

    public void setSubsidy_build(String subsidy_build) {
        this.subsidy_build = subsidy_build;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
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

    public Type.StationStatus getState() {
        // Mapped on every read. The raw code leaves this bean only through writeToParcel.
        return PlantStatusHelper.parsePlantStatus(state);
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Travels between screens as its JSON, followed by its state code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fastjson builds this text from the getters, so the state key carries what getState
        // returns, the StationStatus, not the raw int. The int is written right after so the code
        // survives the trip unchanged.
        dest.writeString(JSON.toJSONString(this));
        // Must stay after the string, because createFromParcel reads the string first and then the
        // int.
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPlantIntroRetBean> CREATOR = new Creator<GetPlantIntroRetBean>() {
        @Override
        public GetPlantIntroRetBean createFromParcel(Parcel in) {
            // A Parcel has no keys, so the string must be read first, exactly as it was written.
            JSONObject json = JSON.parseObject(in.readString());
            // This value holds the StationStatus form from getState, not the int that setState
            // takes, so it is removed before binding and the code is set from the int below.
            json.remove("state");
            // Binds every other field, including the company list and the currency, through their
            // setters.
            GetPlantIntroRetBean bean = JSON.toJavaObject(json, GetPlantIntroRetBean.class);
            // Restores the raw code, which was written second, after the JSON.
            bean.setState(in.readInt());
            return bean;
        }

        @Override
        public GetPlantIntroRetBean[] newArray(int size) {
            return new GetPlantIntroRetBean[size];
        }
    };

    /**
     * Stays null when the response has no company key.
     */
    public List<CompanyEntity> getCompany() {
        return company;
    }

    public void setCompany(List<CompanyEntity> company) {
        this.company = company;
    }

    /**
     * A company the plant is bound to: type 1 is its installer, 2 its distributor; logos' urls are company_basic_path followed by their names.
     */
    public static class CompanyEntity {
        private int company_id;
        private String company_name;
        /**
         * A raw int. The class comment gives 1 and 2, and nothing here checks for other values.
         */
        private int company_type;
        private String company_basic_path;
        /**
         * The three logo fields hold names only, and any of them may be null. No url is built
         * here.
         */
        private String company_logo1;
        private String company_logo2;
        private String company_logo3;

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getCompany_type() {
            return company_type;
        }

        public void setCompany_type(int company_type) {
            this.company_type = company_type;
        }

        public String getCompany_basic_path() {
            return company_basic_path;
        }

        public void setCompany_basic_path(String company_basic_path) {
            this.company_basic_path = company_basic_path;
        }

        public String getCompany_logo1() {
            return company_logo1;
        }

        public void setCompany_logo1(String company_logo1) {
            this.company_logo1 = company_logo1;
        }

        public String getCompany_logo2() {
            return company_logo2;
        }

        public void setCompany_logo2(String company_logo2) {
            this.company_logo2 = company_logo2;
        }

        public String getCompany_logo3() {
            return company_logo3;
        }

        public void setCompany_logo3(String company_logo3) {
            this.company_logo3 = company_logo3;
        }

    }

}
