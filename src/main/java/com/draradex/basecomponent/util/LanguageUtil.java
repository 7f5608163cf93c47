/*
 * Maps the app's language setting to a Locale and applies it. getLocale returns a fixed locale for
 * 1 or 2 and otherwise asks getSystemPreferredLanguage. attachBaseContext writes the chosen locale
 * into the given context's resources and into a new configuration context.
 */
package com.draradex.basecomponent.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's language setting: 0 follows the system, 1 is Simplified Chinese, 2 is English.
 */
public class LanguageUtil {

    /**
     * The first language of the system's own list, whatever the app has set as default.
     */
    public static Locale getSystemPreferredLanguage(Context context) {
        // Reads the device's configuration rather than the app's resources, which
        // attachBaseContext overwrites, so the system's choice is still found after the app has
        // changed its own.
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        // Before Android N only the single locale field exists; on N and later, an empty list also
        // falls back to that field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !systemConfig.getLocales().isEmpty()) {
            return systemConfig.getLocales().get(0);
        }
        return systemConfig.locale;
    }

    public static Locale getLocale(Context context, int lan) {
        if (lan == 1) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (lan == 2) {
            return Locale.ENGLISH;
        }
        // Any other value, 0 included, follows the system.
        return getSystemPreferredLanguage(context);
    }

    /**
     * Applies the language to the context's resources and returns a context that loads in it.
     */
    public static Context attachBaseContext(Context context, int lan) {
        Locale locale = getLocale(context, lan);
        Resources resources = context.getResources();
        // Copied, so the live configuration changes only through updateConfiguration below.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later resources resolve against the locale list, so the list is set to just
            // this locale.
            config.setLocales(new LocaleList(locale));
        }
        // This also changes the passed context's own resources, so that context loads in the new
        // language as well as the returned one.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
