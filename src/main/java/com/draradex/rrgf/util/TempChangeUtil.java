package com.draradex.rrgf.util;

/**
 * 温度转换工具类
 */
public class TempChangeUtil {

    /**
     * 摄氏度转换成华氏度
     *
     * @param degreeC
     * @return
     */
    public static float degreeCtoF(float degreeC) {
        // Example: 100 becomes 212.
        return (float) (degreeC * 1.8 + 32);
    }

    /**
     * 华氏度转换华摄氏度
     *
     * @param degreeF
     * @return
     */
    public static float degreeFtoC(float degreeF) {
        // Example: 212 becomes 100.
        return (float) ((degreeF - 32) / 1.8);
    }

}
