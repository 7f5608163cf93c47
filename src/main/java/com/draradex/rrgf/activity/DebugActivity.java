/*
 * Lets a tester choose which API environment the app talks to. The list shows four labels whose
 * positions match the switch cases; the saved index is read from shared preferences and checked on
 * open. Picking a different entry stores its index and that case's two base addresses, then ends
 * the process so the new addresses are read on the next start.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;

public class DebugActivity extends AbstractActivity {

    ListView mLv;
    /**
     * Index saved under API_TYPE, 0 when nothing was stored; it keeps the value read at startup
     * because the process ends right after any change.
     */
    private int choosedApiIndex;
    private String[] languageStrs = new String[]{
            "外网",
            "预发布",
            "内网58",
            "内网31",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_lv_activity);
        ButterKnife.bind(this);

        mLv.setAdapter(new ArrayAdapter<String>(this, R.layout.checkable_lv_item_view, languageStrs));
        choosedApiIndex = SharedPrefUtil.getInt(mAppContext, SharedPreKey.API_TYPE, 0);
        mLv.setItemChecked(choosedApiIndex, true);
    }

    void onItemClicked(int position) {
        // Acts only on a row that is now checked; tapping the entry already saved changes nothing.
        if (mLv.isItemChecked(position)) {

            if (position == choosedApiIndex) {

            } else {
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.API_TYPE, position);
                // Each case writes both the DEBUG_API and CHECK_API values for its position; a
                // position outside 0 to 3 still saves the index but writes neither.
                switch (position) {
                    case 1: {
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.DEBUG_API, "http://api-pre.example/v/ap.2.0/");
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.CHECK_API, "http://203.0.113.10:38083");
                    }
                    break;
                    case 0: {
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.DEBUG_API, "http://api.example/v/ap.2.0/");
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.CHECK_API, "http://203.0.113.10:12301");
                    }
                    break;
                    case 2: {
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.DEBUG_API, "http://192.168.1.58:18003/v/ap.2.0/");
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.CHECK_API, "http://192.168.1.165:8083");
                    }
                    break;
                    case 3: {
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.DEBUG_API, "http://192.168.1.31:8084/v/ap.2.0/");
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.CHECK_API, "http://203.0.113.10:38083");
                    }
                    break;
                }

                // Restart the process so the new API endpoints take effect
                android.os.Process.killProcess(android.os.Process.myPid());

            }
        }
    }
}
