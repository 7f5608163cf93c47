/*
 * Holds shared constants: text sizes, decimal unit multipliers, counts of seconds, a default
 * location, currency and area, category ranges for capacity, area and electricity fee with their
 * defaults, and number-format patterns. The range arrays and the default fees are non-final
 * statics, so any code can change them while the app runs.
 */
package com.draradex.rrgf.constant;

public class Constant {
	public static final int DEVICE_ITEM_VSIZE = 27;//设备列表值字号
	public static final int DEVICE_ITEM_USIZE = 15;//设备列表首页值字号
	public static final int DEVICE_CUR_VSIZE = 37;//设备详情值字号
	public static final int DEVICE_CUR_USIZE = 15;//设备详情值单位字号
	
	public static final int card_item_value_size = 27;//最新消息值字号
	public static final int card_item_unit_size = 12;//最新消息值字号
	
	public static final int card_cur_value_size = 40;//首页发电量字号
	public static final int card_cur_unit_size = 15;//首页发电量字号
	
	public static final int _100_M = 100 * 1000 * 1000;
	/**
	 * 10^9 is the largest power of 1000 here that fits in an int, whose maximum is 2147483647.
	 */
	public static final int G = 1 * 1000 * 1000 * 1000;
	public static final int M = 1 * 1000 * 1000;
	public static final int K = 1 * 1000;
	
	public static final int T = -727379968;
	
	public static final int _10_K = 10000;
	
	//一小时的秒数
	public static final int SECS_OF_HOUR = 3600;
	//一天的秒数
	public static final int SECS_OF_DAY = 86400;
	//一周的秒数
	public static final int SECS_OF_WEEK = 604800;
	//一分钟的秒数
	public static final int SECS_OF_MIN = 60;
	public static final int MSECS_IN_SEC = 1000;

	public static final int DAYS_OF_WEEK = 7;
	public static final int MONTHS_OF_YEAR = 12;

	
	public static final String INVERTER_KEY_STATUS = "1ez";
	public static final String INVERTER_KEY_RUN_TIME = "1eo";
	public static final String INVERTER_KEY_TEMP = "1df";
	public static final String INVERTER_KEY_POWER = "1ao";
	public static final String INVERTER_KEY_ENERGY_TOTAL = "1bc";
	public static final String INVERTER_KEY_ENERGY_DAY = "1bd";
	public static final String INVERTER_KEY_ENERGY_MONTH = "1be";
	public static final String INVERTER_KEY_ENERGY_YEAR = "1bf";

	public static final int DEFAULT_CAPACITY = 5;

	// 默认经纬度
	public static final double DEFAULT_EN_LAT = 52.5200066;
	/**
	 * Latitude, then longitude, in decimal degrees for DEFAULT_EN_CITY; DEFAULT_ZH_LAT and
	 * DEFAULT_ZH_LON below do the same for DEFAULT_ZH_CITY.
	 */
	public static final double DEFAULT_EN_LON = 13.4049540;
	public static final String DEFAULT_EN_CITY = "Berlin";

	public static final float DEFAULT_AREA = 83.33f;
	/**
	 * ISO 4217 currency code, paired with DEFAULT_CURRENCY_ID.
	 */
	public static final String DEFAULT_CURRENCY = "CNY";
	public static final int DEFAULT_CURRENCY_ID = 19;

	public static final int PLANT_ENERGY_BY_DEVICE = 1;
	public static final int PLANT_ENERGY_BY_ADD = 2;

	/**
	 * Written as year-month-day, with month and day padded to two digits.
	 */
	public static final String TIME_PICKER_START = "2000-01-01";

	/**
	 * Each array is {lower, upper}; neighbouring categories share a bound, e.g. 24 closes
	 * DOMESTIC_CAPACITY and opens COMMERCIAL_CAPACITY, so the comparison that reads them decides
	 * which side a boundary value falls on.
	 */
	public static int[] DOMESTIC_CAPACITY = {1,24};
	
	public static int[] COMMERCIAL_CAPACITY = {24,600};
	
	public static int[] INDUSTRIAL_CAPACITY = {600,1800};
	
	public static int[] GROUND_CAPACITY = {1800,100000};
	
	public static int[] DOMESTIC_AREA = {10,400};
	
	public static int[] COMMERCIAL_AREA = {400,10000};
	
	public static int[] INDUSTRIAL_AREA = {10000,30000};
	
	/**
	 * Integer.MAX_VALUE as the upper bound leaves the top category open-ended in practice.
	 */
	public static int[] GROUND_AREA = {30000,Integer.MAX_VALUE};
	
	public static int[] DOMESTIC_FEE_ElCM = {20,1200};
	
	public static int[] COMMERCIAL_FEE_ElCM = {1200,3600};
	
	public static int[] INDUSTRIAL_FEE_ElCM = {1200,5000};
	
	public static int[] GROUND_FEE_ElCM = {5000,Integer.MAX_VALUE};
	
	/**
	 * Each default fee lies inside its category's range: 100 in 20–1200, 2000 in 1200–3600 and
	 * 3000 in 1200–5000; no ground default is defined.
	 */
	public static int DOMESTIC_FEE_ElCM_DEFAULT = 100;
	
	public static int COMMERCIAL_FEE_ElCM_DEFAULT = 2000;

	public static int INDUSTRIAL_FEE_ElCM_DEFAULT = 3000;
	
	/**
	 * Default capacities equal the lower bounds of the matching capacity ranges: 1, 24, 600 and
	 * 1800.
	 */
	public static final int DOMESTIC_DEFALUT_CAPACITY = 1;

	public static final int COMMERCIAL_DEFALUT_CAPACITY = 24;

	public static final int INDUSTRIAL_DEFALUT_CAPACITY = 600;

	public static final int GROUND_DEFALUT_CAPACITY = 1800;

	public static final String DEFAULT_ZH_CITY = "无锡";

	public static final double DEFAULT_ZH_LAT = 31.508301;
	public static final double DEFAULT_ZH_LON = 120.362177;

	/**
	 * DecimalFormat patterns: at least one integer digit and up to two or three fraction digits,
	 * with trailing zeros dropped, so 3.10 prints as "3.1" under either pattern.
	 */
	public static final String PRICE_UNIT_FORM_2 = "#0.##";
	public static final String PRICE_UNIT_FORM_3 = "#0.###";
	
	/**
	 * 逆变器端
	 */
	public static final int INVERTER_INPUT = 1;
	public static final int INVERTER_OUTPUT = 2;

	/**
	 * 推送排序方式
	 */
	public static final int J_PUSH_SEQUENCE = 1;
}
