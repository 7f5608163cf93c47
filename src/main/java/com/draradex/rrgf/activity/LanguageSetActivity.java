/*
 * Lets the user choose the app language from a list whose row positions are the stored values: 0
 * follows the system, 1 is Simplified Chinese and 2 is English. afterView checks the saved row.
 * Picking a different row saves it under LAN, applies the matching locale to the application
 * resources, clears the activity stack and relaunches MainActivity_, so every screen is rebuilt in
 * the new language. The order of R.array.language_set must therefore match these indexes.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvovel.home.R;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.Locale;

public class LanguageSetActivity extends AbstractActivity {

    /**
     * Text shown in the toolbar's middle.
     */
    String title;
    ListView mLv;
    SubToolbar subtoolbar;

    /**
     * Row labels; a row's position is the value stored under LAN.
     */
    private String[] languageStrs;

    void afterView() {
        subtoolbar.setMidText(title);

        languageStrs = getResources().getStringArray(R.array.language_set);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.checkable_lv_item_view, languageStrs);
        mLv.setAdapter(adapter);
        //获得当前已保存的语言
        int index = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        try {
            Configuration conf = mAppContext.getResources().getConfiguration();
            Locale locale = Resources.getSystem().getConfiguration().locale;
            // Following the system also stores the app's current language code under LAN_DEFAULT
            // via AppUtil.getLanInt.
            if (index == 0) {//跟随系统
                mLv.setItemChecked(0, true);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 0);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN_DEFAULT, AppUtil.getLanInt(mAppContext));

            } else if (index == 1) {//中文
                mLv.setItemChecked(1, true);
                    SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 1);
            } else if (index == 2) {//英文
                mLv.setItemChecked(2, true);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 2);

            }

        } catch (Exception e) {
            // On any exception the saved index is read again and its row is checked.
            mLv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0), true);
        }

    }

    void onItemClicked(int position) {
        int language = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        // Acts only when the tapped row is now checked and differs from the saved one, so tapping
        // the current choice changes nothing.
        if (mLv.isItemChecked(position) && position != language) {
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, position);
            setApplicationLanguage(position);
            // All stacked activities are closed, then MainActivity_ is started with clear-top and
            // single-top flags so the UI is rebuilt with the new locale.
            ActivityManager.getStackManager().popAllActivitys();
            AppUtil.finish_(this);
            AppUtil.startActivity_(mPActivity, MainActivity_.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    /**
     * 设置应用语言类型
     */
    public void setApplicationLanguage(int languageTypeOrdinal) {
        // Changes the application resources, not just this activity's, so screens created later
        // load strings in the new locale.
        Resources resources = mAppContext.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale targetLocale = Locale.getDefault();
        // Index 0 uses the system's preferred language on API 24 and above and the JVM default
        // below it; any index other than 0 to 2 keeps Locale.getDefault.
        if (languageTypeOrdinal == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                targetLocale = LanguageUtil.getSystemPreferredLanguage(mAppContext);
            } else {
                targetLocale = Locale.getDefault();
            }
        } else if (languageTypeOrdinal == 1) {
            targetLocale = Locale.SIMPLIFIED_CHINESE;
        } else if (languageTypeOrdinal == 2) {
            targetLocale = Locale.ENGLISH;
        }

        // The locale field is set on every API level, and setLocale is called as well from API 17
        // on.
        config.locale = targetLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(targetLocale);
        }
        // From API 24 the locale list and the JVM default are also updated, so code reading
        // Locale.getDefault agrees with the resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(targetLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            mAppContext.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(targetLocale);
        }
        // Pushes the edited configuration into the application resources; without this call none
        // of the changes above would take effect.
        resources.updateConfiguration(config,metrics);
    }

}
