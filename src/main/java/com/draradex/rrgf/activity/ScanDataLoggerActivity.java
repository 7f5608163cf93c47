/*
 * Offers one button that forwards to InputDataLoggerActivity and closes this screen. The three
 * start methods record in the extras whether a plant id is given and whether the flow is for
 * configuring. onInput reads both back to pick the matching InputDataLoggerActivity entry.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

/**
 * Reads a data logger's serial number from its label. The camera scan is not available here, so
 * the screen hands over to typing the number, for the same flow the caller started: a new plant
 * (no plant id), a logger added to a plant, or a logger to configure.
 */
public class ScanDataLoggerActivity extends AbstractActivity {

    public static void startFrom(Activity activity) {
        // The empty bundle leaves plantId absent, and onInput then reads it as -1.
        AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, new Bundle());
    }

    public static void startFrom(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
    }

    public static void startFromConfig(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isScanToConfig", true);
        AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_datalogger_activity);
        findViewById(R.id.btnInput).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInput();
            }
        });
    }

    void onInput() {
        // A missing plantId reads as -1. startFromConfig(a, 42) therefore leads to
        // InputDataLoggerActivity.startFromConfig(mPActivity, 42), while the no-id start leads to
        // startFrom(mPActivity, -1).
        long plantId = getIntent().getLongExtra("plantId", -1);
        if (getIntent().getBooleanExtra("isScanToConfig", false)) {
            InputDataLoggerActivity.startFromConfig(mPActivity, plantId);
        } else {
            InputDataLoggerActivity.startFrom(mPActivity, plantId);
        }
        // This screen finishes after starting the input screen, so going back from there skips it.
        AppUtil.finish_(this);
    }
}
