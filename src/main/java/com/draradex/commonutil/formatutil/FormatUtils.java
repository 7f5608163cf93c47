/*
 * Every overload reaches apply, which builds a new DecimalFormat per call with English symbols and
 * HALF_UP rounding. The text overloads trim and parse first. The percent overloads scale by 100
 * themselves unless the pattern holds a % sign.
 */
package com.draradex.commonutil.formatutil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting with DecimalFormat patterns, rounding half up and always with a dot. A text
 * that is no number comes back as it is.
 */
public class FormatUtils {

    private static String apply(BigDecimal value, String pattern) {
        // English symbols keep the decimal separator a dot and the grouping separator a comma,
        // whatever the device locale.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // DecimalFormat rounds HALF_EVEN by default; here, 2.345 with "0.00" gives 2.35 instead of
        // 2.34.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String format(BigDecimal value, String pattern) {
        return apply(value, pattern);
    }

    public static String format(double value, String pattern) {
        // valueOf goes through the double's shortest text, so 0.1 becomes exactly 0.1 rather than
        // its binary expansion.
        return apply(BigDecimal.valueOf(value), pattern);
    }

    public static String format(String value, String pattern) {
        try {
            return apply(new BigDecimal(value.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /**
     * A ratio as percent with up to two decimals, e.g. 0.1234 gives "12.34%".
     */
    public static String toPercent(String value) {
        return toPercent(value, "0.##");
    }

    /** A fraction as a percentage, e.g. "0.125" as "12.5%"; a pattern with its own % sign places it. */
    public static String toPercent(String value, String pattern) {
        try {
            // DecimalFormat multiplies by 100 itself when the pattern holds %, so no shift is made
            // here; for example, "0.125" with "0.#%" gives "12.5%".
            if (pattern.contains("%")) {
                return apply(new BigDecimal(value.trim()), pattern);
            }
            // Moving the point two places is exact: "0.125" becomes 12.5, "0.##" formats it as
            // "12.5", and then "%" is added.
            return apply(new BigDecimal(value.trim()).movePointRight(2), pattern) + "%";
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    public static String toPercent(java.math.BigDecimal value) {
        return toPercent(value == null ? null : value.toPlainString());
    }

    public static String toPercent(double value) {
        // String.valueOf may give exponent form such as "1.0E-4", which BigDecimal still parses.
        return toPercent(String.valueOf(value));
    }
}
