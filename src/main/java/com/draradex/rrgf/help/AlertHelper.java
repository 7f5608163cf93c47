/*
 * Maps an alert type code to a localized label: type 1 gets one string resource, and every other
 * value gets the fallback resource.
 */
package com.draradex.rrgf.help;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;

public class AlertHelper {

    public static String parseAlertTypeStr(int type) {
        switch (type) {
            case 1:
                return MyApplication.getAppContext().getString(R.string.alerthelper_2);
            default:
                return MyApplication.getAppContext().getString(R.string.alerthelper_3);
        }
    }
}
