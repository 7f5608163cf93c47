package com.draradex.rrgf.constant;

/**
 * 功率
 * <p>
 * 能量
 * <p>
 * 容量
 * <p>
 * 电流
 * <p>
 * 电压
 * <p>
 * 频率
 * <p>
 * 温度
 * <p>
 * 重量
 * <p>
 * 钱
 * <p>
 * 无功功率
 * <p>
 * 视在功率
 * <p>
 * 无功能量
 * <p>
 * 符号
 * <p>
 * 小时
 * <p>
 * 风速
 * <p>
 * 电池容量
 * <p>
 * 辐照度
 * <p>
 * 时间（秒）
 * <p>
 * 时间（分）
 * <p>
 * 重量（克）
 * <p>
 * 重量(千克)
 * <p>
 * 重量（吨）
 *
 * @ProjectName: IGEN_Android
 * @Description: 单位类，用来存放单位
 */
public class UnitKey {

    /**
     * Unit category keys. They are not contiguous: USELESS_ENERGY is 22, declared before SIGN at
     * 12, and NONE is 99; do not assume a dense range.
     */
    public static final int POWER = 1;
    public static final int ENERGY = 2;
    public static final int CAPACITY = 3;
    public static final int ELECTRIC = 4;
    public static final int VOLTAGE = 5;
    public static final int FREQUENCY = 6;
    public static final int TEMP = 7;
    public static final int WEIGHT = 8;
    public static final int MONEY = 9;
    public static final int APPARENT_POWER = 10;// 视在功率
    public static final int USELESS_POWER = 11;// 无功功率
    public static final int USELESS_ENERGY = 22;//无功能量

    public static final int SIGN = 12;// 符号
    public static final int HOUR = 13;// 小时
    public static final int WIND = 14;// 风速
    public static final int B_CAPACITY = 15;// 电池容量
    public static final int IRRADIANCE = 16;// 辐照度
    public static final int SECOND = 17;// 时间（秒）
    public static final int MINUTE = 18;// 时间（分）
    public static final int WEIGHT_G = 19;// 重量（克）
    public static final int WEIGHT_KG = 20;// 重量(千克)
    public static final int WEIGHT_T = 21;// 重量（吨）
    /**
     * A value outside the numbered categories, so it cannot collide with a new key added after 22.
     */
    public static final int NONE = 99;
}
