/*
 * Static helpers that turn strings and bytes into display text or numbers. Several formatters
 * treat null, "" and the literal text "null" as absent and substitute a default, which is "--"
 * unless the caller supplies one. The numeric getters parse with the boxed types' parse methods
 * and fall back to a default, passing any NumberFormatException to ExceptionUtil. The hex helpers
 * produce three output styles, and hexStringToBytes reverses the compact one through charToByte.
 */
package com.draradex.rrgf.util;

import android.content.Context;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * A null element is appended as the text "null". A null array throws NullPointerException.
     */
    public static String charactersToString(Character[] ic) {
        final StringBuffer sb = new StringBuffer();
        for (final Character c : ic) {

            sb.append(c);
        }
        return sb.toString();
    }

    public static boolean isStringValueValid(String value) {

        // Only these exact values are rejected. " " and "null" count as valid here, whereas
        // isEmptyStr treats "null" as empty.
        return value != null && !value.equals("") && !value.equals("-") && !value.equals("--");
    }

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        final Pattern pattern = Pattern
                .compile("-?[0-9]+\\.?[0-9]*");
        String s;
        try {
            // BigDecimal accepts a leading sign and a bare fraction, so "+5" becomes "5" and ".5"
            // becomes "0.5", and both then match the pattern. Text such as " 12" or "abc" throws
            // and the method returns false.
            s = new BigDecimal(str).toString(); // 将科学计数法表示的浮点数格式化
        } catch (final Exception e) {
            return false; // 如果出现异常，则一定不是数值
        }
        final Matcher isNum = pattern.matcher(s);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /*****
     * 将byte[]转换为0x.. 字符串
     */
    public static String bytesToHexStrLongFormat(byte[] data) {

        final StringBuffer sb = new StringBuffer();
        // 遍历每个字节
        for (final byte b : data) {
            // 8 位二进制转换为 2 位十六进制
            final String s = String.format("%#04x", b);
            sb.append(s);
        }

        return sb.toString();
    }

    public static String bytesToHexStrShortFormat(byte[] buff) {

        final StringBuffer sb = new StringBuffer();
        for (final byte element : buff) {
            // Each byte becomes two lowercase digits and a space, so {1, -1} gives "01 ff " with a
            // trailing space.
            final String s = String.format("%02x ", element);
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 字节数组转16进制
     *
     * @param bytes 需要转换的byte数组
     * @return 转换后的Hex字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        // Null or empty input gives null, not "".
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns -1 into 255 before toHexString, avoiding "ffffffff". Values
            // below 16 get a leading 0, so 10 gives "0a".
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // An odd-length string drops its last character, so "ABC" yields the single byte 0xAB.
        final int length = hexString.length() / 2;
        final char[] hexChars = hexString.toCharArray();
        final byte[] d = new byte[length];

        for (int i = 0; i < length; i++) {
            final int pos = i * 2;
            // The high nibble comes from the even position and the low nibble from the next one.
            // For example, "1f" is uppercased to "1F" and gives 0x1F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // A digit's position in the list is its value, which is why the input is uppercased first.
        // A character that is not a hex digit gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String formatStr(String src) {

        return formatStr(src, "--");
    }

    public static String formatStr(String src, String defVal) {
        if (defVal == null)
            defVal = "--";
        if (src == null || src.equals("") || src.equals("null"))
            return defVal;
        return src;
    }

    public static String formatStrWithUnit(String src, String unit) {
        return formatStrWithUnit(src, unit, "--");
    }

    public static String formatStrWithUnit(String src, String unit, String defVal) {
        if (defVal == null)
            defVal = "--";
        if (unit == null || unit.equals("null"))
            unit = "";
        if (src == null || src.equals("") || src.equals("null")) {
            return defVal;
        }
        return src + unit;
    }

    public static String formatStr(String src, String defVal, int maxLengyh) {
        if (defVal == null)
            defVal = "--";
        // Limits below 2 are raised to 2. A longer value keeps maxLengyh characters plus "...", so
        // "abcdef" with 3 gives "abc...".
        if (maxLengyh < 2) {
            maxLengyh = 2;
        }
        if (src == null || src.equals("") || src.equals("null")) {
            return defVal;
        } else if (maxLengyh < src.length()) {
            return src.substring(0, maxLengyh) + "...";
        } else {
            return src;
        }
    }

    public static String formatStr2(String first, String second, String defVal) {
        if (defVal == null)
            defVal = "--";
        if (first == null)
            first = "";
        if (second == null)
            second = "";
        // The default is used only when both parts are empty after null becomes "". The literal
        // "null" is kept here, unlike in formatStr.
        if (first.equals("") && second.equals(""))
            return defVal;
        return first + second;
    }

    public static int getIntValue(String strIntValue) {
        return getIntValue(strIntValue, 0);
    }

    public static int getIntValue(String strIntValue, int defVal) {
        int result = defVal;
        if (strIntValue != null && !strIntValue.equals("")) {
            try {
                // Parsing is strict, so "12.5" or " 7" fall back to defVal after the exception is
                // reported.
                result = Integer.parseInt(strIntValue);
            } catch (final NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    public static double getDoubleValue(String strDoubleValue) {
        return getDoubleValue(strDoubleValue, 0);
    }

    public static double getDoubleValue(String strDoubleValue, double defVal) {
        double result = defVal;
        if (strDoubleValue != null && !strDoubleValue.equals("")) {
            try {
                // Double.parseDouble trims surrounding whitespace, so " 7 " parses as 7.0 here
                // while getIntValue falls back to its default.
                result = Double.parseDouble(strDoubleValue);
            } catch (final NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    public static long getLongValue(String strLongValue) {
        return getLongValue(strLongValue, 0);
    }

    public static long getLongValue(String strLongValue, long defVal) {
        long result = defVal;
        if (strLongValue != null && !strLongValue.equals("")) {
            try {
                result = Long.parseLong(strLongValue);
            } catch (final NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    public static float getFloatValue(String strFloatValue) {
        return getFloatValue(strFloatValue, 0);
    }

    public static float getFloatValue(String strFloatValue, float defVal) {
        float result = defVal;
        if (strFloatValue != null && !strFloatValue.equals("")) {
            try {
                result = Float.parseFloat(strFloatValue);
            } catch (final NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    /**
     * 空值返回"--"，否则返回空字符串
     *
     * @param srcStr
     * @param unit
     * @return
     */
    public static String formatValueWithUnit(String srcStr, String unit, Context context) {

        // Besides null and "", the placeholder "--" and the text "null" count as empty.
        if (srcStr == null || srcStr.equals("") || srcStr.equals("--") || srcStr.equals("null")) {
            return "--";
        }
        return "";

    }

    public static boolean isEmptyStr(String srcStr) {

        if (srcStr == null || srcStr.equals("") || srcStr.equals("null"))
            return true;
        return false;
    }

    /**
     * 去除字符串首尾的双引号
     */
    public static String convertToNoQuotedString(String srcStr) {

        if (srcStr == null)
            throw new IllegalArgumentException("value == null");

        // A lone quote character both starts and ends with a quote, and because its length is
        // below 2 it becomes "". Only one outer pair is removed per call.
        if (srcStr.startsWith("\"") && srcStr.endsWith("\""))
            srcStr = srcStr.length() < 2 ? "" : srcStr.substring(1, srcStr.length() - 1);

        return srcStr;
    }

    /**
     * 保留时区字符串中")"及其之前的部分，并拼接上后缀
     */
    public static String formatTimeZoneStr(String timeZoneStr, String suffix) {
        if (timeZoneStr == null)
            timeZoneStr = "";
        if (suffix == null)
            suffix = "";
        int index = timeZoneStr.indexOf(")");
        // Only the first ")" counts, and one at index 0 leaves the string unchanged. For example,
        // "(UTC+01:00) Zone" with suffix "X" gives "(UTC+01:00)X".
        if (index > 0 && timeZoneStr.length() > index) {
            timeZoneStr = timeZoneStr.substring(0, index + 1) + suffix;
        }
        return timeZoneStr;
    }


}
