/*
 * Gives digit limits for showing and editing plant money, rate, capacity and price values, as
 * pairs of integer-digit and fraction-digit counts. With 10 and 2, the largest build cost is
 * 9999999999.99. The fraction counts match the FormatPatternConstant patterns: 2 for build cost,
 * build subsidy and capacity ("0.##"), and 4 for the country, province, city and county subsidies
 * and for both prices ("0.####").
 */
package com.draradex.rrgf.constant;

/**
 * The interest rate keeps 4 fraction digits while its pattern "0.##%" shows 2, because the percent
 * sign multiplies by 100: 0.1234 displays as 12.34%.
 */
public class ScaleConstant {
    /**
     * 建设成本的显示及编辑的整数位数
     */
    public static final int DEFALUT_BUILD_COST_INTERGE = 10;
    /**
     * 建设成本的显示及编辑的小数位数
     */
    public static final int DEFALUT_BUILD_COST_FRACTION = 2;

    /**
     * 建设补贴的显示及编辑的整数位数
     */
    public static final int DEFALUT_BUILD_SUBSIDY_INTERGE = 10;
    /**
     * 建设补贴的显示及编辑的小数位数
     */
    public static final int DEFALUT_BUILD_SUBSIDY_FRACTION = 2;

    /**
     * 融资利率的显示及编辑的整数位数
     */
    public static final int DEFALUT_INTEREST_SUBSIDY_INTERGE = 8;
    /**
     * 融资利率的显示及编辑的小数位数
     */
    public static final int DEFALUT_INTEREST_FRACTION = 4;

    /**
     * 国家补贴的显示及编辑的整数位数
     */
    public static final int DEFALUT_COUNTRY_SUBSIDY_INTERGE = 8;
    /**
     * 国家补贴的显示及编辑的小数位数
     */
    public static final int DEFALUT_COUNTRY_SUBSIDY_FRACTION = 4;

    /**
     * 省级补贴的显示及编辑的整数位数
     */
    public static final int DEFALUT_LOCAL_SUBSIDY_INTERGE = 8;
    /**
     * 省级补贴的显示及编辑的小数位数
     */
    public static final int DEFALUT_LOCAL_SUBSIDY_FRACTION = 4;

    /**
     * 市级补贴的显示及编辑的整数位数
     */
    public static final int DEFALUT_CITY_SUBSIDY_INTERGE = 8;
    /**
     * 市级补贴的显示及编辑的小数位数
     */
    public static final int DEFALUT_CITY_SUBSIDY_FRACTION = 4;

    /**
     * 县级补贴的显示及编辑的整数位数
     */
    public static final int DEFALUT_COUNTY_SUBSIDY_INTERGE = 8;
    /**
     * 县级补贴的显示及编辑的小数位数
     */
    public static final int DEFALUT_COUNTY_SUBSIDY_FRACTION = 4;

    /**
     * 安装容量的显示及编辑的整数位数
     */
    public static final int DEFALUT_CAPACITY_INTERGE = 10;
    /**
     * 安装容量的显示及编辑的小数位数
     */
    public static final int DEFALUT_CAPACITY_FRACTION = 2;

    /**
     * 购电单价的显示及编辑的整数位数
     */
    public static final int DEFALUT_PRICE_INTERGE = 8;
    /**
     * 购电单价的显示及编辑的小数位数
     */
    public static final int DEFALUT_PRICE_FRACTION = 4;

    /**
     * 上网电价的显示及编辑的整数位数
     */
    public static final int DEFALUT_PRICE_ONLINE_INTERGE = 8;
    /**
     * 上网电价的显示及编辑的小数位数
     */
    public static final int DEFALUT_PRICE_ONLINE_FRACTION = 4;
}
