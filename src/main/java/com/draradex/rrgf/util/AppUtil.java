/*
 * Most helpers read shared preferences or the application context rather than keeping state of
 * their own. The language helpers all derive from the same LAN preference, which defaults to 0
 * when unset, so getAppLocale, getLanInt and getLan always agree. Every start and finish wrapper
 * calls overridePendingTransition right after the call it wraps, which is when Android applies a
 * transition to that change. The overloads cascade down to one that builds the Intent and adds any
 * bundle.
 */
package com.draradex.rrgf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dorvovel.home.R;

import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * App-wide helpers: the language setting, the values the server asks for at login (push serial,
 * timezone, language, country), local logout, and opening and closing screens with the app's
 * transitions.
 */
public class AppUtil {

    /**
     * Applies the saved language (pref LAN) to the context's resources.
     */
    public static void convertAppLangToSetted(Context context) {
        // 0 is the fallback when no language was saved; what 0 selects is decided by LanguageUtil.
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
        // Only the language part is compared, so zh_TW and zh_CN both give 1; every other
        // language, not only English, gives 2.
        return "zh".equals(locale.getLanguage()) ? 1 : 2;
    }

    public static String getLan(Context context) {
        // Maps 1 to "zh" and anything else to "en", so any non-Chinese locale reports "en".
        return getLanInt(context) == 1 ? "zh" : "en";
    }

    public static String getCountry(Context context) {
        // Read from the system's preferred language, not the app's saved one, so it can disagree
        // with getLan.
        return LanguageUtil.getSystemPreferredLanguage(context).getCountry();
    }

    /**
     * This install's push serial, the alias the push service knows it by; a new one is made after
     * a logout cleared it.
     */
    public static String getPushSn(Context context) {
        String pushSn = SharedPrefUtil.getString(context, SharedPreKey.PUSH_SN, null);
        // TextUtils.isEmpty treats a missing and an empty saved value alike; either one gets a new
        // serial.
        if (TextUtils.isEmpty(pushSn)) {
            // A random UUID with its dashes removed gives 32 hex characters. It is saved at once,
            // so later calls return the same value until doAccountClear clears it.
            pushSn = UUID.randomUUID().toString().replace("-", "");
            SharedPrefUtil.putString(context, SharedPreKey.PUSH_SN, pushSn);
        }
        return pushSn;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the package is not found, so callers
            // can use the result without a null check.
            return "";
        }
    }

    /**
     * The device's offset from UTC in whole hours.
     */
    public static int getTimezone(Context context) {
        // Reads the device's default zone ID at call time, so a change of zone shows on the next
        // call.
        return DateTimeUtil.getCurTimeOffset(TimeZone.getDefault().getID());
    }

    /**
     * Logs out on this device: the stored user loses his credentials, his messages and push alias
     * go.
     */
    public static void doAccountClear() {
        Context context = MyApplication.getAppContext();
        // Messages are deleted and the user logged out first. Clearing PUSH_SN then makes the next
        // getPushSn create a fresh serial, and the old alias is removed from the push service.
        MsgDao.getInStance().deleteAll();
        UserDao.getInStance().doLogout();
        SharedPrefUtil.putString(context, SharedPreKey.PUSH_SN, null);
        JpushUtil.deleteMyAliasAndTags(context);
    }

    public static void startActivity_(Activity activity, Class<?> cls) {
        startActivity_(activity, cls, (Bundle) null);
    }

    public static void startActivity_(Activity activity, Class<?> cls, Bundle bundle) {
        startActivity_(activity, cls, R.anim.activity_open_in_anim, R.anim.activity_open_out_anim, bundle);
    }

    public static void startActivity_(Activity activity, Class<?> cls, int flags) {
        // Flags go onto the Intent, and the Intent overload applies the default open transition.
        startActivity_(activity, new Intent(activity, cls).addFlags(flags));
    }

    public static void startActivity_(Activity activity, Class<?> cls, int enterAnim, int exitAnim) {
        startActivity_(activity, cls, enterAnim, exitAnim, null);
    }

    public static void startActivity_(Activity activity, Class<?> cls, int enterAnim, int exitAnim, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // The transition must be set right after startActivity to apply to that start.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivity_(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void startActivityForResult_(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult_(activity, cls, R.anim.activity_open_in_anim, R.anim.activity_open_out_anim, bundle, requestCode);
    }

    public static void startActivityForResult_(Activity activity, Class<?> cls, int enterAnim, int exitAnim, Bundle bundle,
                                               int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * The result comes back to the fragment.
     */
    public static void startActivityForResult_(Activity activity, Fragment fragment, Class<?> cls, Bundle bundle,
                                               int requestCode) {
        startActivityForResult_(activity, fragment, cls, R.anim.activity_open_in_anim, R.anim.activity_open_out_anim, bundle, requestCode);
    }

    public static void startActivityForResult_(Activity activity, Fragment fragment, Class<?> cls, int enterAnim, int exitAnim,
                                               Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started through the fragment so onActivityResult reaches the fragment; the transition is
        // still set on the activity, which owns the window.
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void finish_(Activity activity) {
        finish_(activity, R.anim.activity_close_in_anim, R.anim.activity_close_out_anim);
    }

    public static void finish_(Activity activity, int enterAnim, int exitAnim) {
        // finish() comes first, so the close transition set right after it applies to this finish.
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
