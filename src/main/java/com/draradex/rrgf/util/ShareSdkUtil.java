/*
 * Starts a ShareSDK login on a named platform and reports the outcome to the caller's listener.
 * Any stored authorization is removed first, so each call asks the user again; an unknown platform
 * name raises an Exception.
 */
package com.draradex.rrgf.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class ShareSdkUtil {

    public static void authorize(Context context, String platformName, PlatformActionListener listener) throws Exception {
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null){
            throw new Exception("no platform");
        }
        if (platform.isValid()) {
            platform.removeAccount();
        }
        platform.setPlatformActionListener(listener);
        platform.SSOSetting(false);
        platform.showUser(null);
    }
}
