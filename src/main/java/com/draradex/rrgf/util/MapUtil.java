/*
 * Builds a small rectangle string of lng,lat corners around a point, converting metre offsets to
 * degrees.
 */
package com.draradex.rrgf.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MapUtil {
    /**
     * Converts metres to degrees of longitude. Metres become kilometres at five decimals and are
     * divided by 111.16 km times cos(latitude). For example, 5 m at latitude 0 gives about
     * 0.00004498.
     */
    public static double distanceToLng(int meter, double latitude) {
        BigDecimal bd = new BigDecimal(meter + "");
        //1.米转千米

        bd = bd.divide(new BigDecimal(1000), 5, RoundingMode.HALF_UP);

        //2.计算经度1度对应多少千米
        double lenA1 = 111.16;
        double wd = 2 * Math.PI * latitude / 360;
        lenA1 *= Math.cos(wd);
        bd = bd.divide(new BigDecimal(lenA1 + ""), 12, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();

    }

    public static double distanceToLatitude(int meter) {
        // Uses a fixed 0.000009 degrees per metre, so 5 m gives 0.000045 at any latitude.
        double len = meter * 0.000009;
        return len;
    }

    /**
     * The box spans 5 m each way from the point. Each corner is written longitude first, and
     * corners are joined by ';' in the order right-bottom, right-top, left-top, left-bottom.
     */
    public static String createRectString(double lat, double lng) {
        int meter = 5;
        //1.将5m分别转化成经度和维度,计算5m对应的度数
        double lngD = MapUtil.distanceToLng(meter, lat);//5m对应的经度
        double latD = MapUtil.distanceToLatitude(meter);

        double tlng = lng - lngD;
        double tlat = lat - latD;
        //1.计算左下角顶点
        String left_down = tlng + "," + tlat;

        tlat = lat + latD;
        //2.计算左上顶点
        String left_top = tlng + "," + tlat;

        tlng = lng + lngD;
        //3.计算右上顶点
        String right_top = tlng + "," + tlat;

        tlat = lat - latD;
        //4.计算右下顶点
        String right_down = tlng + "," + tlat;

        //5.合并结果
        String units = right_down + ";" + right_top + ";" + left_top + ";" + left_down;

        return units;
    }
}
