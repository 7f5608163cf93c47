/*
 * Lets the user pick a router authentication type from a single-choice list and returns it to the
 * calling activity as a result. startFrom opens the screen for a result with an empty bundle.
 * Tapping a checked row puts the mapped capability string under the "capablity" extra, sets
 * RESULT_OK and finishes. The back key finishes without setting a result.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.configlib.R;

public class ChooseRouterAuthActivity extends AbstractActivity {

    /**
     * Starts this screen through AppUtil.startActivityForResult_ with request code 1, so the
     * caller must match that code when it handles the result.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();

        // 进入该页面，要求上一个页面返回传值：
        AppUtil.startActivityForResult_(activity, ChooseRouterAuthActivity.class, bundle, 1);
    }

    ListView mLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_router_auth_activity);

        mLv = (ListView) findViewById(R.id.lv);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a row the ListView reports as checked sends a result; a tap on an unchecked
                // row leaves the screen open.
                if (mLv.isItemChecked(position)) {
                    // 返回上一个页面：
                    Intent intent = new Intent();
                    intent.putExtra("capablity", getCapability(position));
                    setResult(Activity.RESULT_OK, intent);

                    AppUtil.finish_(mPActivity);
                }
            }
        });
        // Row order must stay aligned with the cases in getCapability, which maps by index, not by
        // the row text.
        String[] data = {
                mAppContext.getString(R.string.config_chooserouterauthactivity_1),
                "WEP",
                "WPAPSK",
                "WPA2PSK-TKIP",
                "WPA2PSK-AES",
        };
        mLv.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, data));
    }

    /**
     * Maps the list index to the capability string sent back to the caller: position 3, the
     * "WPA2PSK-TKIP" row, gives "[WPA2-PSK-CCMP+TKIP]". Position 0, the localized first row, and
     * any index outside 1..4 fall through to the empty string.
     */
    private String getCapability(int position) {
        String capablity = "";
        switch (position) {
            case 1:
                capablity = "WEP";
                break;
            case 2:
                capablity = "[WPA-PSK-TKIP]";
                break;
            case 3:
                capablity = "[WPA2-PSK-CCMP+TKIP]";
                break;
            case 4:
                capablity = "[WPA2-PSK-CCMP]";
                break;
            default:
                break;
        }
        return capablity;
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
        AppUtil.finish_(mPActivity);
    }
}
