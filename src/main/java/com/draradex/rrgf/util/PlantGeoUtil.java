/*
 * Converts plant coordinates between forms: joins latitude and longitude into a "lat,long" code,
 * asks the AMap SDK whether its data covers a point, and converts between decimal degrees and
 * degree-minute-second values. convertToSexagesimal builds on convertSexagesimalEntity, which uses
 * getdPoint to split off fractional parts.
 */
package com.draradex.rrgf.util;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

/**
 * 表示位置坐标信息的方法,包括经纬度、城市码.<br/><br/>
 * 城市码的组成形式称为"cityCode"，"Latitude,Longitude".<br><br/>
 * 经纬度的单位为degree，即度。<br><br/>
 */
public class PlantGeoUtil {

    /**
     * Numeric overload: each coordinate goes through BigDecimalUtils.toPlantString with 6 as its
     * precision argument before joining.
     */
    public static String formCityCode(double latitude, double longitude) {
        return BigDecimalUtils.toPlantString(latitude, 6) + "," + BigDecimalUtils.toPlantString(longitude, 6);
    }

    public static String formCityCode(String latitude, String longitude) {
        return latitude + "," + longitude;
    }

    public static boolean isInChina(Context context, double latitude, double longitude) {
        // 高德数据是否覆盖该坐标
        new CoordinateConverter(context);
        return CoordinateConverter.isAMapDataAvailable(latitude, longitude);
    }

    /**
     * 度分秒转换为十进制度
     */
    public double convertToDecimal(double degree, double minute, double second) {
        // Only the sign of degree sets the sign of the result; minute and second are taken as
        // absolute values, e.g. (-30, 15, 0) gives -30.25.
        if (degree < 0.0) {
            return -(Math.abs(degree) + (Math.abs(minute) + Math.abs(second) / 60.0) / 60.0);
        }
        return Math.abs(degree) + (Math.abs(minute) + Math.abs(second) / 60.0) / 60.0;
    }

    /**
     * 解析形如 度°分'秒" 的字符串为十进制度
     */
    public static double convertToDecimalByString(String sexagesimal) {
        // Each field is cut between the °, ' and " markers; a missing marker makes indexOf return
        // -1 and substring throw. Example: 30°15'36" gives 30 + (15 + 36/60)/60 = 30.26.
        double degree = Double.parseDouble(sexagesimal.substring(0, sexagesimal.indexOf("°")));
        double minute = Double.parseDouble(sexagesimal.substring(sexagesimal.indexOf("°") + 1, sexagesimal.indexOf("'")));
        double second = Double.parseDouble(sexagesimal.substring(sexagesimal.indexOf("'") + 1, sexagesimal.indexOf("\"")));
        if (degree < 0.0) {
            return -(Math.abs(degree) + (minute + second / 60.0) / 60.0);
        }
        return degree + (minute + second / 60.0) / 60.0;
    }

    public static String convertToSexagesimal(double decimal) {
        SexagesimalEntity entity = convertSexagesimalEntity(decimal);
        // Example: 30.5 becomes 30°30'0"; seconds are floored, so fractions of a second are
        // dropped.
        return Integer.toString(entity.getD()) + "°" + entity.getM() + "'" + entity.getS() + "\"";
    }

    public static SexagesimalEntity convertSexagesimalEntity(double decimal) {
        // The cast truncates toward zero, e.g. -30.25 gives degree -30 while
        // minutes are taken from the absolute value, 15.
        int degree = (int) decimal;
        double minuteValue = getdPoint(Math.abs(decimal)) * 60.0;
        int minute = (int) Math.floor(minuteValue);
        int second = (int) Math.floor(getdPoint(minuteValue) * 60.0);
        return new SexagesimalEntity(degree, minute, second);
    }

    // 取小数部分
    private static double getdPoint(double value) {
        // BigDecimal.valueOf works from the decimal text of the double, so 30.26 yields exactly
        // 0.26 rather than the 0.2599… of plain double subtraction; the long cast truncates toward
        // zero.
        return BigDecimal.valueOf(value).subtract(BigDecimal.valueOf((long) value)).doubleValue();
    }

    public static class SexagesimalEntity {
        private int d;
        private int m;
        private int s;

        public SexagesimalEntity(int d, int m, int s) {
            this.d = d;
            this.m = m;
            this.s = s;
        }

        public int getD() {
            return d;
        }

        public void setD(int d) {
            this.d = d;
        }

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }
    }

}
