/*
 * Reads the current Wi-Fi connection from the system WifiManager, fetched once through the
 * application context; getCurrentWifiInfo answers null when the manager is missing or Wi-Fi is
 * disabled.
 */
package com.draradex.rxnetaction.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's Wi-Fi state.
 */
public class RxWifi {

    private final WifiManager wifiManager;

    public RxWifi(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The network the phone is on, or null when Wi-Fi is off or joins none.
     */
    public WifiInfo getCurrentWifiInfo() {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means no network is joined.
        return info == null || info.getNetworkId() == -1 ? null : info;
    }
}
