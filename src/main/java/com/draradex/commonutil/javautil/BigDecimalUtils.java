/*
 * Each operation has two paths. Overloads taking Object convert each operand through of, where a
 * non-number becomes 0. The String overloads parse with valueOfString and let
 * NumberFormatIncorrectException through. Java picks the most specific overload, so two String
 * arguments reach the throwing version and a mixed call reaches the lenient one.
 */
package com.draradex.commonutil.javautil;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on numbers given as BigDecimal, any Number or numeric text. Results are
 * rounded half up to the given scale; a value that is no number counts as 0. The overloads that
 * take text throw NumberFormatIncorrectException for text that is no number (and divide for a
 * zero divisor) instead.
 */
public class BigDecimalUtils {

    public static BigDecimal valueOfString(String value) throws NumberFormatIncorrectException {
        try {
            // Trimmed, so surrounding spaces are accepted; catching NullPointerException turns a
            // null text into the checked exception as well.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw new NumberFormatIncorrectException(value);
        }
    }

    private static BigDecimal of(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Double || value instanceof Float) {
            // Goes through doubleValue and its shortest decimal text, so a Double 0.1 becomes 0.1.
            return BigDecimal.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof Number) {
            // Other Number types are taken by their long value, so any fraction they hold is
            // dropped.
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        try {
            // Anything else, null included, is parsed from its String.valueOf text; null becomes
            // "null", which fails and yields 0.
            return valueOfString(String.valueOf(value));
        } catch (NumberFormatIncorrectException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal divide(Object x, Object y, int scale) {
        BigDecimal divisor = of(y);
        if (divisor.signum() == 0) {
            // A zero divisor gives 0 at the requested scale instead of an ArithmeticException; for
            // example, divide(5, 0, 2) is 0.00.
            return BigDecimal.ZERO.setScale(scale);
        }
        // For example, divide(1, 3, 2) is 0.33 and divide(2, 3, 2) is 0.67.
        return of(x).divide(divisor, scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal divide(String x, String y, int scale) throws NumberFormatIncorrectException {
        BigDecimal divisor = valueOfString(y);
        if (divisor.signum() == 0) {
            // The strict overload reports a zero divisor with the same checked exception, whose
            // message names the divisor text.
            throw new NumberFormatIncorrectException(y);
        }
        return valueOfString(x).divide(divisor, scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal multiply(String x, Object y, int scale) throws NumberFormatIncorrectException {
        // Only x is strict here; y still goes through of, so a non-numeric y counts as 0.
        return multiply(valueOfString(x), y, scale);
    }

    public static BigDecimal multiply(Object x, Object y, int scale) {
        // Rounds once, after the exact product: 1.25 times 1.1 is 1.375, which gives 1.38 at scale
        // 2.
        return of(x).multiply(of(y)).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal subtract(Object x, Object y, int scale) {
        return of(x).subtract(of(y)).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal subtract(String x, String y, int scale) throws NumberFormatIncorrectException {
        return subtract(valueOfString(x), valueOfString(y), scale);
    }

    public static BigDecimal scaled(String value, int scale) throws NumberFormatIncorrectException {
        return scaled(valueOfString(value), scale);
    }

    public static int intValue(String value) throws NumberFormatIncorrectException {
        return valueOfString(value).intValue();
    }

    public static BigDecimal scaled(Object value, int scale) {
        return of(value).setScale(scale, RoundingMode.HALF_UP);
    }

    public static int intValue(Object value) {
        return of(value).intValue();
    }

    /**
     * The number without exponent and without trailing zeros, e.g. 1.50 gives "1.5".
     */
    public static String toPlantString(Object value) {
        BigDecimal decimal = of(value).stripTrailingZeros();
        // Any zero, whatever its scale, prints as "0". 1200 strips to 1.2E+3, yet toPlainString
        // still prints "1200".
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    public static String toPlantString(Object value, int scale) {
        // Rounds before stripping: 2.499 at scale 1 gives "2.5", and 3.004 at scale 2 gives "3".
        return toPlantString(scaled(value, scale));
    }
}
