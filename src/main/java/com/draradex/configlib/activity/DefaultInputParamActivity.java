/*
 * Collects the router a logger is to join, then hands a ConfigParam to the subclass through
 * onNext. On start, the phone's current network fills the SSID field, and the security is read
 * from the matching scan result. The chooser screen can replace that security, and its choice
 * comes back through onActivityResult. Everything rests on the capability string. authName turns
 * it into the label shown and decides whether a password is required. buildParam turns it into the
 * logger's AT names when Next is pressed.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

/**
 * Asks which router a data logger (extra "loggerSn") is to join: the network's name, filled in
 * with the one the phone is on, its password and its security, which the phone reads from the
 * network or the user picks. The logger's own access point is "AP_" and its serial number.
 */
public abstract class DefaultInputParamActivity extends AbstractActivity {

    private static final int REQUEST_AUTH = 1;

    /**
     * May be null if the starting intent lacks "loggerSn"; it is used as-is in the title and the
     * access point name.
     */
    protected String loggerSn;
    private EditText etSsid;
    private EditText etPwd;
    private TextView tvAuth;
    /**
     * The router's security as Android describes it, e.g. "[WPA2-PSK-CCMP]"; "" or "[ESS]" is open.
     */
    private String capability = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, so the toolbar title below can show it.
        loggerSn = getIntent().getStringExtra("loggerSn");
        setContentView(R.layout.configlib_input_param_activity);
        ((SubToolbar) findViewById(R.id.toolbar)).setMidText("SN:" + loggerSn);
        etSsid = (EditText) findViewById(R.id.etSsid);
        etPwd = (EditText) findViewById(R.id.etPwd);
        tvAuth = (TextView) findViewById(R.id.tvAuth);
        WifiInfo wifiInfo = new RxWifi(this).getCurrentWifiInfo();
        if (wifiInfo != null) {
            // WifiInfo reports the SSID in quotes, so they are stripped before the name is shown
            // and matched against scan results.
            String ssid = Util.convertToNoQuotedString(wifiInfo.getSSID());
            etSsid.setText(ssid);
            // If no scan result has this SSID, the field keeps its starting "", which is treated
            // as an open network.
            capability = scannedCapability(ssid);
        }
        // Runs even when the phone is on no network, so the label shows the open-network text
        // rather than staying blank.
        showCapability();
        tvAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen security is read back in onActivityResult under REQUEST_AUTH.
                ChooseRouterAuthActivity.startFrom(mPActivity);
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SSID is trimmed but the password is not, so leading or trailing spaces count
                // as part of the password.
                String ssid = etSsid.getText().toString().trim();
                String pwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtil.showViewToastShort(mAppContext, getString(R.string.configlib_input_ssid_empty), -1);
                } else if (authName(capability) != null && TextUtils.isEmpty(pwd)) {
                    ToastUtil.showViewToastShort(mAppContext, getString(R.string.configlib_input_pwd_empty), -1);
                } else {
                    onNext(buildParam(loggerSn, ssid, pwd, capability));
                }
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelConfig();
            }
        });
    }

    /**
     * Maps Android's description of a network's security to the logger's authentication and
     * encryption names: "[WPA2-PSK-CCMP]" gives WPA2PSK with AES, "" gives OPEN with NONE.
     */
    public static ConfigParam buildParam(String loggerSn, String ssid, String pwd, String capability) {
        String auth;
        String encry;
        WiFiSecureType type;
        // WPA is tested first, so a string naming both WPA and WEP is treated as WPA. "WPA2" also
        // contains "WPA", so it lands here too. For example, "[WPA-PSK-TKIP][ESS]" gives WPAPSK
        // and TKIP, and "[WEP][ESS]" gives OPEN, WEP-A and WEP.
        if (capability.contains("WPA")) {
            auth = capability.contains("WPA2") ? "WPA2PSK" : "WPAPSK";
            encry = capability.contains("CCMP") ? "AES" : "TKIP";
            type = WiFiSecureType.WPA;
        } else if (capability.contains("WEP")) {
            auth = "OPEN";
            encry = "WEP-A";
            type = WiFiSecureType.WEP;
        } else {
            auth = "OPEN";
            encry = "NONE";
            type = WiFiSecureType.OPEN;
        }
        return new ConfigParam(loggerSn, "AP_" + loggerSn, ssid, pwd, auth, encry, type);
    }

    /**
     * Returns the capabilities of the first scan result whose SSID equals the given one exactly;
     * otherwise it returns the current capability field unchanged.
     */
    private String scannedCapability(String ssid) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getScanResults() != null) {
            for (ScanResult result : wifiManager.getScanResults()) {
                if (ssid.equals(result.SSID)) {
                    return result.capabilities;
                }
            }
        }
        return capability;
    }

    /**
     * The security as ChooseRouterAuthActivity names its choices, e.g. "WPA2PSK-AES" for
     * "[WPA2-PSK-CCMP][ESS]"; null for an open network ("[ESS]" or ""), which needs no password.
     */
    private static String authName(String capability) {
        // WPA2 must be tested before WPA, because "WPA2" contains "WPA". A mixed
        // "[WPA2-PSK-CCMP+TKIP]" contains TKIP and so is shown as WPA2PSK-TKIP.
        if (capability.contains("WPA2")) {
            return capability.contains("TKIP") ? "WPA2PSK-TKIP" : "WPA2PSK-AES";
        } else if (capability.contains("WPA")) {
            return "WPAPSK";
        } else if (capability.contains("WEP")) {
            return "WEP";
        }
        return null;
    }

    private void showCapability() {
        String name = authName(capability);
        // A null name means an open network, which is shown with the chooser's open-network string
        // instead of a security label.
        tvAuth.setText(name == null ? getString(R.string.config_chooserouterauthactivity_1) : name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_OK) {
            // The result must carry a non-null "capablity" extra (spelled so), because authName
            // and buildParam call contains on this field.
            capability = data.getStringExtra("capablity");
            showCapability();
        }
    }

    /**
     * The logger is online already: the user may configure it again or leave.
     */
    protected void onLoggerIsConfiged() {
        // The positive button's listener does nothing of its own; only the negative button ends
        // the configuration.
        new CustomAlertDialog.Builder(this)
                .setTitle(getString(R.string.configlib_logger_online))
                .setPositiveButton(getString(R.string.configlib_logger_online_again), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(getString(R.string.configlib_logger_online_leave), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelConfig();
                    }
                }).create().show();
    }

    @Override
    public void onBackKey() {
        // The back key leaves the same way as the Cancel button, through the subclass's
        // onCancelConfig.
        onCancelConfig();
    }

    protected abstract void onNext(ConfigParam configParam);

    protected abstract void onCancelConfig();
}
