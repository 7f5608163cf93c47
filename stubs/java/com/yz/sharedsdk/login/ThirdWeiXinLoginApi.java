package com.yz.sharedsdk.login;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;

import com.yz.sharedsdk.bean.AuthToken;
import com.yz.sharedsdk.bean.WeiXinUserInfo;

/**
 * Stand-in for the WeChat sign-in helper, a sign-in service that is not rebuilt. Logging in
 * answers at once, as WeChat would, with a code for this device's user (the broadcast
 * "ACTION_WX_LOGIN_SUCEESS"); the code then gives that user.
 */
public class ThirdWeiXinLoginApi {

    private static Context context;

    public static void getWXAPI(Context context) {
        ThirdWeiXinLoginApi.context = context.getApplicationContext();
    }

    public static void login(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Intent intent = new Intent("ACTION_WX_LOGIN_SUCEESS").putExtra("code", "wx-" + (deviceId == null ? "device" : deviceId));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void getOauthAcces(String code, OauthLoginListener listener) {
        if (code == null || !code.startsWith("wx-")) {
            listener.OauthLoginFail();
            return;
        }
        // the same WeChat user id as the share service's sign-in (cn.sharesdk Platform) gives this device
        listener.OauthLoginSuccess(new AuthToken(4, code), new WeiXinUserInfo("wechat-" + code.substring(3), "WeChat user", ""));
    }
}
