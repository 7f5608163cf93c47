package com.draradex.rrgf.constant;

/**
 * @Description 格式化的规则
 */
public class FormatPatternConstant {
    /* 基础信息 */

    /**
     * 安装容量的显示格式
     */
    public static String PLANT_CAPACITY_P = "0.##";

    /**
     * 安装面积的显示格式
     */
    public static String PLANT_AREA_P = "0.##";

    /**
     * 电费的显示格式
     */
    public static String PLANT_ELC_FEE_P = "0";

    /**
     * 购电单价的显示格式
     */
    public static String PLANT_PRICE_P = "0.####";

    /**
     * 上网电价的显示格式
     */
    public static String PLANT_PRICE_ONLINE_P = "0.####";

    /* 政府信息 */
    /**
     * 建设成本的显示格式
     */
    public static String PLANT_BUILD_COST_P = "0.##";

    /**
     * 建设补贴的显示格式
     */
    public static String PLANT_BUILD_SUBSIDY_P = "0.##";

    /**
     * 融资利率的显示格式
     */
    public static String PLANT_INTEREST_P = "0.##%";

    /**
     * 国家补贴的显示格式
     */
    public static String PLANT_COUNTRY_SUBSIDY_P = "0.####";

    /**
     * 省级补贴的显示格式
     */
    public static String PLANT_LOCAL_SUBSIDY_P = "0.####";

    /**
     * 市级补贴的显示格式
     */
    public static String PLANT_CITY_SUBSIDY_P = "0.####";

    /**
     * 县级补贴的显示格式
     */
    public static String PLANT_COUNTY_SUBSIDY_P = "0.####";
}
