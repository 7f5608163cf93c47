/*
 * Formats numbers with DecimalFormat. The percent patterns multiply by 100 before rounding, and
 * every method except the float percent one truncates toward zero.
 */
package com.draradex.rrgf.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtil {
    /**
     * Up to two decimals, truncated: 0.99999 gives "99.99%", not "100%".
     */
    public static String convertFloatToPercentStr(double d) {
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.##%");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(d);
    }

    /**
     * This float overload rounds half up instead, so 0.99999f gives "100%". Which rounding applies
     * depends on the static type of the argument.
     */
    public static String convertFloatToPercentStr(float f) {
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.##%");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(f);
    }


    /**
     * Same as the double version above, but keeps up to four decimals.
     */
    public static String convertFloatToPercentStr4(double d) {
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.####%");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(d);
    }

    /**
     * Always shows one decimal: 0.5 gives "50.0%".
     */
    public static String convertFloatToPercentStr2(double d) {
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.0%");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(d);
    }

    /**
     * pattern is any DecimalFormat pattern; digits beyond it are cut off, not rounded.
     */
    public static String format(double d, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(d);
    }

    public static String format(float d, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(d);
    }
}
