/*
 * Cleans a scanned code into a data logger serial number.
 */
package com.draradex.rrgf.util;

public class DataLoggerUtil {
    /**
     * 获取 DataLoggerSN：去掉扫码结果开头的非数字字符，再去掉一个前导0
     */
    public static String getDataLoggerSnFromScanResult(String scanResult) {
        // Drops every leading non-digit and then at most one zero: "SN00123" gives "0123".
        String resultDataLoggerSN = scanResult.replaceAll("^[^0-9]*", "");
        if (resultDataLoggerSN != null && resultDataLoggerSN.length() > 0 && resultDataLoggerSN.charAt(0) == '0') {
            resultDataLoggerSN = resultDataLoggerSN.substring(1, resultDataLoggerSN.length());
        }
        return resultDataLoggerSN;
    }
}
