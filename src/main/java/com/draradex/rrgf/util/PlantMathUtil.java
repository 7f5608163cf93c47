/*
 * Estimates a plant's build cost as capacity in kW times BUILD_CODE_FACTOR, e.g. 5 gives 37500;
 * the float and String overloads convert to BigDecimal and delegate.
 */
package com.draradex.rrgf.util;

import java.math.BigDecimal;

/**
 * 计算电站相关信息的方法
 */

public class PlantMathUtil {

    public static BigDecimal calculateBuildCost(BigDecimal kw){
        return kw.multiply(new BigDecimal(Integer.toString(BUILD_CODE_FACTOR)));
    }

    public static BigDecimal calculateBuildCost(float kw){
        // Float.toString keeps the short decimal form, so 0.1f becomes 0.1 rather than its binary
        // expansion.
        BigDecimal temp = new BigDecimal(Float.toString(kw));
        return calculateBuildCost(temp);
    }

    public static BigDecimal calculateBuildCost(String kw){
        BigDecimal temp = new BigDecimal(kw);
        return calculateBuildCost(temp);
    }

    public static final int BUILD_CODE_FACTOR = 7500;
}
