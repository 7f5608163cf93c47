package com.draradex.rrgf.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;

import java.util.Locale;
import java.util.UUID;

/**
 * App-wide helpers: the language setting, the values the server asks for at login (push serial,
 * language, country).
 */
public class AppUtil {

    /**
     * Applies the saved language (pref LAN) to the context's resources.
     */
    public static void convertAppLangToSetted(Context context) {
        LanguageUtil.attachBaseContext(context, SharedPrefUtil.getInt(context, SharedPreKey.LAN, 0));
    }

    /**
     * The locale the app shows, from the saved language.
     */
    public static Locale getAppLocale() {
        Context context = MyApplication.getAppContext();
        return LanguageUtil.getLocale(context, SharedPrefUtil.getInt(context, SharedPreKey.LAN, 0));
    }

    /**
     * 1 when the app shows Chinese, 2 otherwise (English).
     */
    public static int getLanInt(Context context) {
        Locale locale = LanguageUtil.getLocale(context, SharedPrefUtil.getInt(context, SharedPreKey.LAN, 0));
        return "zh".equals(locale.getLanguage()) ? 1 : 2;
    }

    public static String getLan(Context context) {
        return getLanInt(context) == 1 ? "zh" : "en";
    }

    public static String getCountry(Context context) {
        return LanguageUtil.getSystemPreferredLanguage(context).getCountry();
    }

    /**
     * This install's push serial, the alias the push service knows it by; a new one is made after
     * a logout cleared it.
     */
    public static String getPushSn(Context context) {
        String pushSn = SharedPrefUtil.getString(context, SharedPreKey.PUSH_SN, null);
        if (TextUtils.isEmpty(pushSn)) {
            pushSn = UUID.randomUUID().toString().replace("-", "");
            SharedPrefUtil.putString(context, SharedPreKey.PUSH_SN, pushSn);
        }
        return pushSn;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
