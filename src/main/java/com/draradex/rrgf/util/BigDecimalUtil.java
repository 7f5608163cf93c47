/*
 * Decimal arithmetic helpers that turn doubles, floats, ints or numeric strings into BigDecimal,
 * divide, subtract or multiply them, and cut the result to a fixed number of places, mostly by
 * truncating toward zero (RoundingMode.DOWN) instead of rounding. Results come back as double,
 * float or BigDecimal depending on the overload, and the string helpers print without exponent
 * notation. formatBigDecimal turns placeholder or unparseable text into a default value instead of
 * throwing.
 */
package com.draradex.rrgf.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    public static double divide(double numerator, double denominator) {
        // BigDecimal.valueOf reads the double through its shortest decimal text, so 0.1 stays
        // exactly 0.1; the quotient is cut to 2 places toward zero, e.g. 10/3 gives 3.33 and -10/3
        // gives -3.33, and a zero denominator throws ArithmeticException.
        return BigDecimal.valueOf(numerator).divide(BigDecimal.valueOf(denominator), 2, BigDecimal.ROUND_DOWN).doubleValue();
    }


    /**
     * 除法 保留scale 位小数 采用 RoundingMode.DOWN
     *
     * @param x     被除数
     * @param y     除数
     * @param scale 保留小数位数
     * @return double 类型
     */
    public static double divide(double x, double y, int scale) {
        // Concatenating with an empty string gives Double.toString text, which BigDecimal parses
        // even in exponent form such as 1.0E-5, so the inputs keep their short decimal value
        // rather than their binary expansion.
        return new BigDecimal(x + "")
                .divide(new BigDecimal(y + ""), scale, RoundingMode.DOWN)
                .doubleValue();
    }

    /**
     * 除法 保留10 位小数 采用 RoundingMode.DOWN
     *
     * @param x 被除数
     * @param y 除数
     * @return float 类型
     */
    public static float divide(int x, int y) {
        // Ten places are kept before converting, but a float holds only about seven significant
        // digits, so 1/3 becomes 0.3333333333 and then roughly 0.33333334f.
        return new BigDecimal(x)
                .divide(new BigDecimal(y), 10, RoundingMode.DOWN)
                .floatValue();
    }

    /**
     * 除法 （模式 RoundingMode.DOWN）
     *
     * @param x     被除数
     * @param y     除数
     * @param scale 保留小数位数
     * @return float 类型
     */
    public static float divide(int x, int y, int scale) {
        return new BigDecimal(x)
                .divide(new BigDecimal(y), scale, RoundingMode.DOWN)
                .floatValue();
    }


    /**
     * @param x     被除数
     * @param y     除数
     * @param scale 保留小数位数
     * @return float 类型
     */
    public static float divide(float x, float y, int scale) {
        // Float.toString text is used, so 0.1f enters as 0.1 rather than the longer exact value of
        // the float.
        return new BigDecimal(x + "")
                .divide(new BigDecimal(y + ""), scale, RoundingMode.DOWN)
                .floatValue();
    }


    /**
     * @param x            被除数
     * @param y            除数
     * @param scale        保留小数位数
     * @param roundingMode 模式
     * @return float 类型
     */
    public static float divide(float x, float y, int scale, RoundingMode roundingMode) {
        return new BigDecimal(x + "")
                .divide(new BigDecimal(y + ""), scale, roundingMode)
                .floatValue();
    }

    /**
     * 除法
     */

    public static BigDecimal divide(String x, String y, int digit) {
        // The x + "" step turns a null argument into the text "null", which BigDecimal rejects
        // with NumberFormatException.
        return new BigDecimal(x + "")
                .divide(new BigDecimal(y + ""), digit, RoundingMode.DOWN);
    }


    /**
     * 减法
     */
    public static BigDecimal minus(String x, String y, int digit) {
        // The subtraction is exact and only the result is cut: "5.129" minus "1" with digit 2
        // gives 4.12, and a negative difference such as -4.129 also moves toward zero, to -4.12.
        return new BigDecimal(x + "")
                .subtract(new BigDecimal(y + ""))
                .setScale(digit, BigDecimal.ROUND_DOWN);
    }

    /**
     * 乘法
     */
    public static BigDecimal multiply(String x, String y, int digit) {
        return new BigDecimal(x + "")
                .multiply(new BigDecimal(y + ""))
                .setScale(digit, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal multiply(String x, String y) {
        return new BigDecimal(x + "")
                .multiply(new BigDecimal(y + ""))
                .setScale(2, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal multiply(float x, float y) {
        return new BigDecimal(x + "")
                .multiply(new BigDecimal(y + ""))
                .setScale(2, BigDecimal.ROUND_DOWN);
    }

    public static double multiply(double x, double y, int scale) {
        return new BigDecimal(x + "")
                .multiply(new BigDecimal(y + "")).setScale(scale, BigDecimal.ROUND_DOWN)
                .doubleValue();
    }


    /**
     * 保留scale位小数
     */
    public static double keepDecimal(double value,int scale) {
        return getValueWithScale(BigDecimal.valueOf(value),scale).doubleValue();
    }

    public static float keepDecimal(float value,int scale) {
        return getValueWithScale(new BigDecimal(value + ""),scale).floatValue();
    }

    /**
     * 保留有效位不用科学计数法表示的数字
     */
    public static String getNoScientificValueWithScale(BigDecimal value, int scale) {
        // toPlainString avoids exponent notation, so 1E-7 at scale 8 prints as 0.00000010, with
        // trailing zeros up to the scale.
        return value
                .setScale(scale, RoundingMode.DOWN)
                .toPlainString();
    }

    public static String getNoScientificValueWithScale(String value, int scale) {
        return new BigDecimal(value)
                .setScale(scale, RoundingMode.DOWN)
                .toPlainString();
    }

    /**
     * 截取到scale位小数（RoundingMode.DOWN）
     */
    public static BigDecimal getValueWithScale(BigDecimal value,int scale){
        return value.setScale(scale, RoundingMode.DOWN);
    }
    public static int getNumberDecimalDigits(String number) {
        return getNumberDecimalDigits(new BigDecimal(number));
    }

    public static int getNumberDecimalDigits(BigDecimal number) {
        String str = number.toPlainString();
        // Counts the characters after the point in plain text, trailing zeros included: "1.500"
        // gives 3, "12" gives 0, and a value such as 1E+3 prints as 1000 and also gives 0.
        int index = str.indexOf(".");
        if (index > 0) {
            return str.length() - index - 1;
        }
        return 0;
    }

    public static BigDecimal formatBigDecimal(String origin, double defaultNumber) {
        // Null, empty and dash placeholders skip parsing; the default goes through its decimal
        // text, so 0.00 becomes a BigDecimal of 0.0.
        if (origin == null || origin.equals("") || origin.equals("-") || origin.equals("--")) {
            return new BigDecimal(defaultNumber + "");
        }
        try {
            // parseDouble rejects non-numeric text; text it accepts but BigDecimal does not, such
            // as NaN or a leading space, fails on the next line, which is inside the same try, so
            // both cases end in the default.
            Double.parseDouble(origin);
            return new BigDecimal(origin);
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
            return new BigDecimal(defaultNumber + "");
        }
    }

    public static BigDecimal formatBigDecimal(String origin) {
        return formatBigDecimal(origin, 0.00);
    }
}
