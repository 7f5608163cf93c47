/*
 * Tells whether two latitude/longitude points are more than limit metres apart, using the AMap
 * library's straight-line distance between them.
 */
package com.draradex.rrgf.util;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

public class AmapUtil {
    /**
     * 计算两个位置的距离，判断移动距离是否超过limit米
     * @param latitude 维度
     * @param longitude 经度
     * @param latitude2 维度
     * @param longitude2 经度
     */
    public static boolean isMovedOver(double latitude, double longitude,double latitude2, double longitude2, long limit){
        DPoint startPoint = new DPoint(latitude, longitude);
        DPoint endPoint = new DPoint(latitude2, longitude2);
        double distance = CoordinateConverter.calculateLineDistance(startPoint, endPoint);
        // The test is strict, so a distance exactly equal to limit counts as not moved.
        if (distance > limit){
            return true;
        }
        return false;
    }
}
