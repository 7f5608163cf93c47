/*
 * Settings screen that shows the current language, temperature unit and orientation, all read from
 * shared preferences. The values are reloaded in onResume, so changes made on a sub-screen appear
 * on return. Each onX method opens the matching sub-screen and passes its title under the "title"
 * key.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;

public class CommonSetActivity extends AbstractActivity {

    TextView tvLanguage;

    TextView tvOrientation;

    TextView tvTempUnit;

    void afterView() {
        // Registers this screen on the shared activity stack kept by ActivityManager.
        ActivityManager.getStackManager().pushActivity(mPActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 0: system, 1: Chinese, 2: English
        int language = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        try {
            mAppContext.getResources().getConfiguration();
            // Each branch writes back the value it just read. The system choice also stores the
            // language from AppUtil.getLanInt under LAN_DEFAULT. A stored value outside 0 to 2
            // leaves the label unchanged.
            if (language == 0) {
                tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_1));
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 0);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN_DEFAULT, AppUtil.getLanInt(mAppContext));
            } else if (language == 1) {
                tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_2));
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 1);
            } else if (language == 2) {
                tvLanguage.setText("English");
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 2);
            }

        } catch (Exception e) {
            // If anything in the language block throws, the label falls back to the
            // system-language string.
            tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_1));
        }

        int tempUnit = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0);
        // Only 0 and 1 are mapped; any other stored value leaves the text as it was.
        switch (tempUnit){
            case 0:
                tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_3));
                break;
            case 1:
                tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_4));
                break;
        }

        int orientation = SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION, 0);
        switch (orientation){
            case 0:
                tvOrientation.setText(mAppContext.getString(R.string.commonsetactivity_7));
                break;
            case 1:
                tvOrientation.setText(mAppContext.getString(R.string.commonsetactivity_8));
                break;
        }
    }

    void onTempUnit() {
        // The sub-screen receives its toolbar title through the bundle.
        Bundle b = new Bundle();
        b.putString("title", mAppContext.getString(R.string.commonsetactivity_5));
        AppUtil.startActivity_(this, TempUnitSetActivity_.class, b);
    }

    void onLanguage() {
        Bundle b = new Bundle();
        b.putString("title", mAppContext.getString(R.string.commonsetactivity_6));
        AppUtil.startActivity_(this, LanguageSetActivity_.class, b);
    }

    void onOrientation() {
        Bundle b = new Bundle();
        b.putString("title", mAppContext.getString(R.string.commonsetactivity_9));
        AppUtil.startActivity_(this, OrientationSetActivity_.class, b);
    }
}
