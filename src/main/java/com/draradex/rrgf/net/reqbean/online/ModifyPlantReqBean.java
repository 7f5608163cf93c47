/*
 * Builds the request body for changing a plant's settings, adding the plant's time zone, layout,
 * capacity, pricing, subsidy and loan figures to what BaseUidReqBean carries. The copy constructor
 * fills most fields from a GetPlantIntroRetBean. It turns each decimal value into a string with
 * BigDecimalUtils.toPlantString and copies whole numbers straight across, so a caller can load a
 * plant, change a few values through the setters and send the rest unchanged. That constructor
 * never fills plant_id, currencyId or benchmark_price, so these must be set separately before the
 * request is sent.
 */
package com.draradex.rrgf.net.reqbean.online;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;

public class ModifyPlantReqBean extends BaseUidReqBean {
    /**
     * Identifies the plant to modify; both constructors leave it at 0, so setPlant_id must be
     * called before sending.
     */
    private long plant_id;
    /**
     * The copy constructor fills this from the source bean's time zone id, an int, not from any
     * display string.
     */
    private int time_zone;
    private int type;
    private int installation;
    private int dip;
    private int azimuth;
    /**
     * Decimal amounts in this bean are kept as strings, in the form BigDecimalUtils.toPlantString
     * gives them in the copy constructor, rather than as numbers.
     */
    private String capacity;
    private String price;
    private String price_net;
    private String subsidy_build;
    /**
     * The copy constructor fills this from getSubsidyCountry, not from a getter named after the
     * field, and it pairs with subsidy_years the way the local, city and county amounts pair with
     * their own year counts.
     */
    private String subsidy;
    /**
     * Each subsidy amount has its own year count, and the two are copied independently, so an
     * amount can be non-zero while its year count is 0.
     */
    private int subsidy_years;
    private String subsidy_local;
    private int subsidy_local_years;
    private String subsidy_city;
    private int subsidy_city_years;
    private String subsidy_county;
    private int subsidy_county_years;
    private String interest;
    private String percent;
    private int years;
    private int repay;
    private String cost;
    /**
     * The copy constructor does not set this, so it stays 0 unless setCurrencyId is called.
     */
    private int currencyId;
    /**
     * The copy constructor does not set this, so it stays null unless setBenchmark_price is
     * called; every String field is also null after the no-arg constructor.
     */
    private String benchmark_price;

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

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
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

    public void setDip(int dip) {
        this.dip = dip;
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

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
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

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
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
     * Copies the plant's editable settings from a fetched GetPlantIntroRetBean. The bean must not
     * be null because every field is read from it. Each decimal value goes through
     * BigDecimalUtils.toPlantString, and each int is copied unchanged.
     */
    public ModifyPlantReqBean(GetPlantIntroRetBean bean) {
        this.type = bean.getType();
        // The getter names differ from the field names here: time_zone takes getTime_zone_id, and
        // further down subsidy takes getSubsidyCountry.
        this.time_zone = bean.getTime_zone_id();
        this.installation = bean.getInstallation();
        this.dip = bean.getDip();
        this.azimuth = bean.getAzimuth();
        this.capacity = BigDecimalUtils.toPlantString(bean.getCapacity());
        this.price = BigDecimalUtils.toPlantString(bean.getPrice());
        this.price_net = BigDecimalUtils.toPlantString(bean.getPrice_net());
        this.subsidy_build = BigDecimalUtils.toPlantString(bean.getSubsidy_build());
        this.subsidy = BigDecimalUtils.toPlantString(bean.getSubsidyCountry());
        this.subsidy_years = bean.getSubsidy_years();
        this.subsidy_local = BigDecimalUtils.toPlantString(bean.getSubsidy_local());
        this.subsidy_local_years = bean.getSubsidy_local_years();
        this.subsidy_city = BigDecimalUtils.toPlantString(bean.getSubsidy_city());
        this.subsidy_city_years = bean.getSubsidy_city_years();
        this.subsidy_county = BigDecimalUtils.toPlantString(bean.getSubsidy_county());
        this.subsidy_county_years = bean.getSubsidy_county_years();
        this.interest = BigDecimalUtils.toPlantString(bean.getInterest());
        this.percent = BigDecimalUtils.toPlantString(bean.getPercent());
        this.years = bean.getYears();
        this.repay = bean.getRepay();
        this.cost = BigDecimalUtils.toPlantString(bean.getCost());
    }

    /**
     * Leaves every field at its default, 0 or null, so the bean can be filled entirely through
     * setters.
     */
    public ModifyPlantReqBean() {

    }
}
