/*
 * Joins a Wi-Fi network unless the phone is already on it, then polls once a second until the
 * current network's SSID matches. The check before joining and the poll both use isConnectedTo.
 * That method reads the live connection through RxWifi, while WifiManager adds and enables the
 * network.
 */
package com.draradex.configlib.help;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Joins a Wi-Fi network and waits for the phone to be on it.
 */
public class WiFiHelper {

    /**
     * How long a join may take.
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 15;

    private final WifiManager wifiManager;
    private final RxWifi rxWifi;

    public WiFiHelper(Context context) {
        // Taken from the application context, so the manager is not tied to the lifetime of the
        // context passed in.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        rxWifi = new RxWifi(context);
    }

    public boolean isConnectedTo(String ssid) {
        WifiInfo info = rxWifi.getCurrentWifiInfo();
        // getSSID reports names wrapped in double quotes, so the quotes are stripped before the
        // plain comparison; no info gives false, and ssid must not be null.
        return info != null && ssid.equals(Util.convertToNoQuotedString(info.getSSID()));
    }

    /**
     * Emits the network's info once the phone is on it, or fails with a TimeoutException.
     *
     * @param bssid the access point to prefer, null for any of that name
     * @param password null for an open network
     */
    public Observable<WifiInfo> connectWiFiObservable(final String ssid, String bssid, String password, WiFiSecureType type) {
        // When the phone is already joined, nothing is added and the poll below matches on its
        // first tick.
        if (!isConnectedTo(ssid)) {
            // Wi-Fi is turned on first, because a network cannot be joined while the radio is off.
            wifiManager.setWifiEnabled(true);
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration takes names and keys as quoted strings, e.g. ssid Home becomes
            // "Home" with the quotes included.
            config.SSID = "\"" + ssid + "\"";
            config.BSSID = bssid;
            if (type == WiFiSecureType.WPA) {
                config.preSharedKey = "\"" + password + "\"";
            } else if (type == WiFiSecureType.WEP) {
                // WEP uses key slot 0 with shared-key authentication and no key management.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            } else {
                // Any other type is joined as an open network.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            int networkId = wifiManager.addNetwork(config);
            // Passing true disables the other saved networks, so the phone connects to this one.
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
        }
        // Checks at once and then every second on the main thread. The first matching tick is
        // mapped to fresh info and ends the stream. If no tick matches within 15 seconds, timeout
        // emits a TimeoutException.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long tick) {
                        return isConnectedTo(ssid);
                    }
                })
                .map(new Func1<Long, WifiInfo>() {
                    @Override
                    public WifiInfo call(Long tick) {
                        return rxWifi.getCurrentWifiInfo();
                    }
                })
                .first()
                .timeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
    }
}
