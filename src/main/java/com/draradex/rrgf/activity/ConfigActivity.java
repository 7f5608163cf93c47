/*
 * Runs the config library's logger configuration flow for a plant and adds this app's handling
 * around it. startFrom packs configParam and plantId into the intent, and onCreate registers the
 * screen on the shared activity stack. Server verification reads the logger's last frame: the
 * first response only records a baseline timestamp, and success needs a later response whose
 * timestamp differs. After success or a retry, a phone still joined to a Wi-Fi named like AP_
 * followed by digits gets a dialog pointing to Wi-Fi settings; otherwise the stack is unwound to
 * the station main or scan screen. Both success and failure send logger details to ACRA as silent
 * reports.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.configlib.activity.DefaultConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.WrapperConfigErrorException;
import com.draradex.configlib.exception.WrapperConfigSuccessException;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.ConfigServerVerfyNoEnoughDataException;
import com.draradex.rrgf.net.http.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;
import com.draradex.rrgf.rxjava.transformer.LoggerStatusCheckTransformer;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.orhanobut.logger.Logger;

import org.acra.ACRA;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConfigActivity extends DefaultConfigingActivity {
    /**
     * Read from the launching intent in onCreate; 0 when the extra is absent.
     */
    private long plantId;
    /**
     * Baseline last-frame time in milliseconds; 0 means no baseline has been captured yet.
     */
    private long loggerFirstUpdateTime = 0L;

    public static void startFrom(Activity mPActivity, long plantId, ConfigParam configParam) {
        Bundle b = new Bundle();
        b.putParcelable("configParam", configParam);
        b.putLong("plantId", plantId);
        AppUtil.startActivity_(mPActivity, ConfigActivity.class, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen on the shared stack that the popTopActivitys calls below act on.
        ActivityManager.getStackManager().pushActivity(this);
        plantId = getIntent().getLongExtra("plantId", 0L);
    }

    @Override
    protected void onFailed() {
        super.onFailed();
        AppUtil.finish_(this);
    }

    @Override
    protected void onConfigRetry() {
        super.onConfigRetry();
        RxWifi rxWifi = new RxWifi(this);
        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
        // The regex allows optional quotes because Android returns SSIDs wrapped in double quotes;
        // "\"AP_12\"" and "AP_12" match, "Home" does not. COMPLETED means the phone is still
        // associated with that network, so the user is asked to switch before leaving.
        if (wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED && !TextUtils.isEmpty(wifiInfo.getSSID()) && wifiInfo.getSSID().matches("\"?AP_[0-9]+\"?")) {
            showWiFiTip(wifiInfo.getSSID());
        } else {
            // Not joined to a logger network, so the stack manager returns to the scan screen for
            // another attempt.
            ActivityManager.getStackManager().popTopActivitys(ScanDataLoggerActivity.class);
        }
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        RxWifi rxWifi = new RxWifi(this);
        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
        if (wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED && !TextUtils.isEmpty(wifiInfo.getSSID()) && wifiInfo.getSSID().matches("\"?AP_[0-9]+\"?")) {
            showWiFiTip(wifiInfo.getSSID());
        } else {
            successToNext();
        }
    }

    private void showWiFiTip(String ssid) {
        // The title embeds the SSID. The positive button opens system Wi-Fi settings and leaves
        // the flow open. The negative button goes to successToNext, even when the dialog came from
        // a retry.
        new CustomAlertDialog.Builder(this).setTitle(String.format(mAppContext.getString(com.dorvovel.home.R.string.configresultactivity_9), ssid)).setPositiveButton(mAppContext.getString(com.dorvovel.home.R.string.configresultactivity_10), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        }).setNegativeButton(mAppContext.getString(com.dorvovel.home.R.string.configresultactivity_11), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                successToNext();
            }
        }).create().show();
    }

    private void successToNext() {
        // Unwinds the shared stack to the station main screen.
        ActivityManager.getStackManager().popTopActivitys(StationMainActivity_.class);
    }


    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {
        return LoggerServiceImpl.getLastFrame(configParam.getLoggerSn(), false, this).flatMap(new Func1<GetLastFrameRetBean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(GetLastFrameRetBean bean) {
                // The first response only stores the baseline and fails with a not-enough-data
                // error, so one reading can never verify.
                if (loggerFirstUpdateTime == 0L) {
                    loggerFirstUpdateTime = DateTimeUtil.getMillisFromString(bean.getLastDate(), "yyyy-MM-dd HH:mm:ss");
                    return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                }
                long lastUpdateTime = DateTimeUtil.getMillisFromString(bean.getLastDate(), "yyyy-MM-dd HH:mm:ss");
                // With a baseline T, a later reading of T fails again, while any other time,
                // earlier or later, emits true.
                if (lastUpdateTime - loggerFirstUpdateTime != 0L) {
                    Logger.d("verfy success by  server");
                    return Observable.just(true);
                }
                return Observable.error(new ConfigServerVerfyNoEnoughDataException());
            }
        }).compose(new LoggerStatusCheckTransformer<>()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.d("verfy failed by  server");
            }
        });
    }


    @Override
    protected void onConfigFailed(Throwable e, LogMesBean logMesBean) {
        super.onConfigFailed(e, logMesBean);
        // A missing user is reported as uid "0".
        UserBean b = UserDao.getInStance().getUserBean();
        // The custom fields must be set before handleSilentException so they are attached to this
        // report; chipType is turned into text by concatenation.
        ACRA.getErrorReporter().putCustomData("commandFlow", logMesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", "" + logMesBean.getChipType());
        ACRA.getErrorReporter().putCustomData("firmwareVersion", logMesBean.getFirmwareVersion());
        // configParam may be null here, in which case an empty serial is sent.
        ACRA.getErrorReporter().putCustomData("loggersn", (configParam != null) ? configParam.getLoggerSn() : "");
        ACRA.getErrorReporter().putCustomData("uid", null == b ? "0" : ("" + b.getUid()));
        // ACRA sends the report silently, without crashing the app.
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigErrorException());
    }

    @Override
    protected void onConfigSucceed(LogMesBean logMesBean) {
        // Sends the same fields as onConfigFailed; the two cases differ only by the exception
        // class.
        super.onConfigSucceed(logMesBean);
        UserBean b = UserDao.getInStance().getUserBean();
        ACRA.getErrorReporter().putCustomData("commandFlow", logMesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", "" + logMesBean.getChipType());
        ACRA.getErrorReporter().putCustomData("firmwareVersion", logMesBean.getFirmwareVersion());
        ACRA.getErrorReporter().putCustomData("loggersn", (configParam != null) ? configParam.getLoggerSn() : "");
        ACRA.getErrorReporter().putCustomData("uid", null == b ? "0" : ("" + b.getUid()));
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigSuccessException());
    }
}
