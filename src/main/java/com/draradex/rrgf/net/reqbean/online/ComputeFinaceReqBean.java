/*
 * Holds the inputs for a financial calculation request as plain fields with getters and setters,
 * built on BaseReqBean rather than the uid-based request beans. Most money, rate and irradiance
 * values are strings that default to "0", while year counts, angles and type codes are ints. The
 * two constructors start from different baselines: the no-argument one raises several inputs to
 * non-zero starting values, and the three-argument one keeps the field defaults and only sets the
 * type codes and the isCompute value. No method checks that a string parses as a number.
 */
package com.draradex.rrgf.net.reqbean.online;

import com.draradex.rrgf.net.reqbean.base.BaseReqBean;

public class ComputeFinaceReqBean extends BaseReqBean {
    private String area = "0";
    private String capacity = "0";
    private String city_code = "0";
    private String fee_elc = "0";
    /**
     * The no-argument constructor sets this same map_type string again, so both constructors end
     * with the same value here.
     */
    private String map_type = "google";
    private String price = "0";
    // 上网电价
    private String price_net = "0";
    private String subsidy = "0";
    // 政府补助总年限
    private int subsidy_years = 0;
    // 建设补贴金额
    private String subsidy_build = "0";
    // 各城市补助金额
    private String subsidy_city = "0";
    // 各城市补贴年限
    private int subsidy_city_years = 1;
    private String subsidy_local = "0";
    /**
     * subsidy_local_years and subsidy_city_years start at 1, while subsidy_years and
     * subsidy_county_years start at 0; neither constructor changes any of these four.
     */
    private int subsidy_local_years = 1;
    // 各区县补贴
    private String subsidy_county = "0";
    // 各区县补贴年限
    private int subsidy_county_years = 0;
    private String year_effect_irradiance = "0";
    // 年有效日照
    private String year_effect_light = "0";
    // 方位角
    private int azimuth = 0;
    // 倾角
    private int angle = 0;
    private String percent = "0";
    /**
     * Defaults to "0", unlike the "0.9" initializer of the same field in CompletePlantReqBean.
     */
    private String spontaneousRate = "0";
    // 利率
    private String interest = "0";
    private int repay = 0;
    private int years = 0;
    //建设成本总计
    private String buildCost = "0";
    /**
     * giType and grid_type default to 0 and are set only by the three-argument constructor or
     * their setters.
     */
    private int giType;
    private int grid_type;
    // 是否在计算器页面
    private String isCompute;

    /**
     * Goes through the setters to replace the "0" defaults: price, price_net, buildCost,
     * year_effect_irradiance and year_effect_light become "1" and capacity becomes "5", so
     * getCapacity() returns "5" where the three-argument constructor would leave "0". giType,
     * grid_type and isCompute keep 0, 0 and null.
     */
    public ComputeFinaceReqBean() {
        this.setMap_type("google");
        this.setPrice("1");
        this.setPrice_net("1");
        this.setBuildCost("1");
        this.setCapacity("5");
        this.setYear_effect_irradiance("1");
        this.setYear_effect_light("1");
    }

    /**
     * Sets only the type codes and isCompute; every other field keeps its declared default, so
     * price, capacity and buildCost are all "0".
     */
    public ComputeFinaceReqBean(int giType, int grid_type, String isCompute) {
        this.giType = giType;
        this.grid_type = grid_type;
        this.isCompute = isCompute;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getGiType() {
        return giType;
    }

    public void setGiType(int giType) {
        this.giType = giType;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getFee_elc() {
        return fee_elc;
    }

    public void setFee_elc(String fee_elc) {
        this.fee_elc = fee_elc;
    }

    public int getGrid_type() {
        return grid_type;
    }

    public void setGrid_type(int grid_type) {
        this.grid_type = grid_type;
    }

    public String getMap_type() {
        return map_type;
    }

    public void setMap_type(String map_type) {
        this.map_type = map_type;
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

    public String getSubsidy_build() {
        return subsidy_build;
    }

    public void setSubsidy_build(String subsidy_build) {
        this.subsidy_build = subsidy_build;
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

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getSpontaneousRate() {
        return spontaneousRate;
    }

    public void setSpontaneousRate(String spontaneousRate) {
        this.spontaneousRate = spontaneousRate;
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

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getBuildCost() {
        return buildCost;
    }

    public void setBuildCost(String buildCost) {
        this.buildCost = buildCost;
    }

    public String getIsCompute() {
        return isCompute;
    }

    public void setIsCompute(String isCompute) {
        this.isCompute = isCompute;
    }
}
