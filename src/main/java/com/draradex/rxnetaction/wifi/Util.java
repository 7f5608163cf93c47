/*
 * Strips one pair of surrounding double quotes from an SSID; null, a lone quote and unquoted names
 * come back unchanged.
 */
package com.draradex.rxnetaction.wifi;

public class Util {

    /**
     * Android quotes SSIDs that are valid UTF-8: "\"Home\"" gives "Home".
     */
    public static String convertToNoQuotedString(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
