/*
 * Carries one configuration request between screens as a Parcelable. It holds the logger's serial
 * and access point name, and the router's SSID, password, AT authentication and encryption names,
 * and secure type.
 */
package com.draradex.configlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rxnetaction.wifi.WiFiSecureType;

/**
 * What a data logger is configured with: its own access point, and the router it is to join,
 * with the router's authentication and encryption named as the logger's AT commands name them
 * (e.g. WPA2PSK and AES).
 */
public class ConfigParam implements Parcelable {

    private final String loggerSn;
    private final String loggerSSID;
    private final String routerSSID;
    private final String routerPwd;
    private final String routerAuth;
    private final String routerEncry;
    /**
     * Must not be null, because writeToParcel writes its name().
     */
    private final WiFiSecureType routerSecureType;

    public ConfigParam(String loggerSn, String loggerSSID, String routerSSID, String routerPwd, String routerAuth,
                       String routerEncry, WiFiSecureType routerSecureType) {
        this.loggerSn = loggerSn;
        this.loggerSSID = loggerSSID;
        this.routerSSID = routerSSID;
        this.routerPwd = routerPwd;
        this.routerAuth = routerAuth;
        this.routerEncry = routerEncry;
        this.routerSecureType = routerSecureType;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public String getLoggerSSID() {
        return loggerSSID;
    }

    public String getRouterSSID() {
        return routerSSID;
    }

    public String getRouterPwd() {
        return routerPwd;
    }

    public String getRouterAuth() {
        return routerAuth;
    }

    public String getRouterEncry() {
        return routerEncry;
    }

    public WiFiSecureType getRouterSecureType() {
        return routerSecureType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loggerSn);
        dest.writeString(loggerSSID);
        dest.writeString(routerSSID);
        dest.writeString(routerPwd);
        dest.writeString(routerAuth);
        dest.writeString(routerEncry);
        // The enum is written by name and read back with valueOf, so a renamed constant breaks
        // restoring an already-parcelled value.
        dest.writeString(routerSecureType.name());
    }

    public static final Creator<ConfigParam> CREATOR = new Creator<ConfigParam>() {
        @Override
        public ConfigParam createFromParcel(Parcel in) {
            // The seven reads must keep the order of writeToParcel: serial, access point, router
            // SSID, password, authentication, encryption, type. Arguments are evaluated left to
            // right, so each read takes the next written string.
            return new ConfigParam(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), WiFiSecureType.valueOf(in.readString()));
        }

        @Override
        public ConfigParam[] newArray(int size) {
            return new ConfigParam[size];
        }
    };
}
