/*
 * Converts Celsius to Fahrenheit as 1.8 × c + 32 in BigDecimal, with double and string overloads.
 */
package com.draradex.rrgf.util;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

public class MathUtil {

    public static double tempConverterCToF(double c) {
        // BigDecimal.valueOf takes the double's shortest decimal form, so 25.0 becomes 77.00
        // before it is converted back to a double.
        return tempConverterCToF(BigDecimal.valueOf(c)).doubleValue();
    }

    public static String tempConverterCToF(String c) {
        try {
            // Unparsable input gives "--". Input 25 gives "77.0" because the one-decimal scale of
            // 1.8 carries through.
            return tempConverterCToF(BigDecimalUtils.valueOfString(c)).toPlainString();
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return "--";
        }
    }

    public static BigDecimal tempConverterCToF(BigDecimal c) {
        BigDecimal multiplicand = new BigDecimal("1.8");
        BigDecimal addend = new BigDecimal("32");
        BigDecimal biy = multiplicand.multiply(c);
        BigDecimal sum = biy.add(addend);
        return sum;
    }
}
