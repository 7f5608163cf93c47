/*
 * Shows a configuration record passed in as a string extra, under a fixed toolbar title.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.R;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

/**
 * Shows the record of a configuration run: what the logger was told and what it answered.
 */
public class LoggerActivity extends AbstractActivity {

    /**
     * The log travels in the start bundle under "log", which onCreate reads back from the intent
     * into the tvLog text view.
     */
    public static void startFrom(Activity activity, String log) {
        Bundle bundle = new Bundle();
        bundle.putString("log", log);
        AppUtil.startActivity_(activity, LoggerActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_logger_activity);
        ((SubToolbar) findViewById(R.id.toolbar)).setMidText(getString(R.string.configlib_logger_title));
        ((TextView) findViewById(R.id.tvLog)).setText(getIntent().getStringExtra("log"));
    }
}
