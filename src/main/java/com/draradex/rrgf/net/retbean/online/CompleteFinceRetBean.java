/*
 * Response bean for the financial part of completing an intention plant: price, energy and income
 * figures plus subsidy amounts with their year counts, alongside the inherited result. Every
 * monetary and energy value is held as a String, so callers parse it themselves, while the year
 * counts are primitive ints that stay 0 unless set. Most fields take their JSON key from their own
 * name; the two annotated fields are bound to differently named keys instead.
 */
package com.draradex.rrgf.net.retbean.online;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * 完善意向电站-财务信息
 */
public class CompleteFinceRetBean extends BaseResponseBean {

    private String price;//组件平均价格

    /**
     * Bound to the JSON key priceNet rather than to the field's own snake_case name; the getter
     * and setter keep the snake_case spelling.
     */
    @JSONField(name = "priceNet")
    private String price_net;//并网电电价


    private String energy_save;//年节约标准煤量
    private String energy_annual;//年均发电量
    private String energy_total;//累计发电量

    /**
     * 财务信息测算结果
     * */
    private String income_year;//第一年收益
    private String income_annual;//年平均收益

    private String income_all;//累计收益
    private String income_annual_rate;//年收益率

    /**
     * Read from and written to the JSON key cost_all, not buildCost.
     */
    @JSONField(name = "cost_all")
    private String buildCost;//建筑成本
    private String buildSubsidy;//建筑补贴
    /**补贴*/
    private String countrySubsidy;//国家补贴
    /**
     * Year count for countrySubsidy; as a primitive int it reads 0 when the response leaves it
     * out, which looks the same as an explicit zero.
     */
    private int countrySubsidyYear;

    /**
     * Amount string paired with stateSubsidyYear below, following the same amount-plus-years
     * pattern as the national and city subsidies.
     */
    private String stateSubsidy;

    private int stateSubsidyYear;

    private String citySubsidy;//城市补贴
    private int citySubsidyYear;//城市补贴年数

    private String subsidy_county;//县级补贴
    private int subsidy_county_years;// 县级补贴年数
    /**
     * Held as a String like the other figures, not as an int like the subsidy year counts, so it
     * must be parsed before any arithmetic.
     */
    private String cover_cost_years;//回收成本

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the value bound to the priceNet key; the snake_case name here is only the Java
     * accessor.
     */
    public String getPrice_net() {
        return price_net;
    }

    public void setPrice_net(String price_net) {
        this.price_net = price_net;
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

    public String getIncome_annual_rate() {
        return income_annual_rate;
    }

    public void setIncome_annual_rate(String income_annual_rate) {
        this.income_annual_rate = income_annual_rate;
    }

    public String getBuildCost() {
        return buildCost;
    }

    public void setBuildCost(String buildCost) {
        this.buildCost = buildCost;
    }

    public String getBuildSubsidy() {
        return buildSubsidy;
    }

    public void setBuildSubsidy(String buildSubsidy) {
        this.buildSubsidy = buildSubsidy;
    }

    public String getCountrySubsidy() {
        return countrySubsidy;
    }

    public void setCountrySubsidy(String countrySubsidy) {
        this.countrySubsidy = countrySubsidy;
    }

    /**
     * Returns 0 when no year count was received, so a zero here does not prove the subsidy lasts
     * zero years.
     */
    public int getCountrySubsidyYear() {
        return countrySubsidyYear;
    }

    public void setCountrySubsidyYear(int countrySubsidyYear) {
        this.countrySubsidyYear = countrySubsidyYear;
    }

    public String getStateSubsidy() {
        return stateSubsidy;
    }

    public void setStateSubsidy(String stateSubsidy) {
        this.stateSubsidy = stateSubsidy;
    }

    public int getStateSubsidyYear() {
        return stateSubsidyYear;
    }

    public void setStateSubsidyYear(int stateSubsidyYear) {
        this.stateSubsidyYear = stateSubsidyYear;
    }

    public String getCitySubsidy() {
        return citySubsidy;
    }

    public void setCitySubsidy(String citySubsidy) {
        this.citySubsidy = citySubsidy;
    }

    public int getCitySubsidyYear() {
        return citySubsidyYear;
    }

    public void setCitySubsidyYear(int citySubsidyYear) {
        this.citySubsidyYear = citySubsidyYear;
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

    public String getCover_cost_years() {
        return cover_cost_years;
    }

    public void setCover_cost_years(String cover_cost_years) {
        this.cover_cost_years = cover_cost_years;
    }
}
