/*
 * Three security kinds: none (OPEN), WEP and WPA.
 */
package com.draradex.rxnetaction.wifi;

/**
 * How a Wi-Fi network is secured.
 */
public enum WiFiSecureType {
    OPEN, WEP, WPA
}
