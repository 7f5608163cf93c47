/*
 * Shows the config library's input screen for one logger, and on create checks whether that logger
 * has reported recently. startFrom passes the logger serial, this app's package name and plantId.
 * onNext hands the completed ConfigParam, together with plantId, to ConfigActivity. Cancelling
 * unwinds to the station main screen.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;
import com.draradex.rrgf.util.DateTimeUtil;

import java.util.TimeZone;

public class ConfigInputParamActivity extends DefaultInputParamActivity {

    private long plantId;

    public static void startFrom(Activity mPActivity, long plantId, String loggerSn) {
        Bundle b = new Bundle();
        b.putString("loggerSn", loggerSn);
        // Takes the package name from the R class's package.
        b.putString("packageName", com.dorvovel.home.R.class.getPackage().getName());
        b.putLong("plantId", plantId);
        AppUtil.startActivity_(mPActivity, ConfigInputParamActivity.class, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        plantId = getIntent().getLongExtra("plantId", 0L);
        checkLoggerIsOnline();
    }

    /**
     * Treats the logger as already configured when its last frame is less than 15 minutes old (GMT+0).
     */
    private void checkLoggerIsOnline() {
        LoggerServiceImpl.getLastFrame(loggerSn, true, mPActivity).subscribe(new CommonSubscriber<GetLastFrameRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetLastFrameRetBean retBean) {
                // A null response or an empty lastDate leaves the flow on the input screen.
                if (retBean != null && !TextUtils.isEmpty(retBean.getLastDate())) {
                    // Compares the current time, converted to GMT+0, with the parsed lastDate
                    // against 900000 ms; for example, at 10:20 with a last frame at 10:10, the gap
                    // is 600000 ms, so onLoggerIsConfiged runs.
                    if (DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), TimeZone.getTimeZone("GMT+0")).getTime() - DateTimeUtil.getDateFromTimeStr(retBean.getLastDate(), "yyyy-MM-dd HH:mm:ss").getTime() < 1000 * 60 * 15) {
                        onLoggerIsConfiged();
                    }
                }
            }


            @Override
            protected void onErrorReturn(int errorCode) {
                // Error code 36 is ignored without the default handling; every other code goes to
                // the base handler.
                if (errorCode != 36) {
                    super.onErrorReturn(errorCode);
                }
            }
        });
    }

    @Override
    protected void onNext(ConfigParam configParam) {
        // Passes plantId along so ConfigActivity has it for the configuration flow.
        ConfigActivity.startFrom(this, plantId, configParam);
    }


    @Override
    protected void onCancelConfig() {
        ActivityManager.getStackManager().popTopActivitys(StationMainActivity_.class);
    }
}
