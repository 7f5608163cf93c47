/*
 * Application object that sets up process-wide services once, at startup. onCreate records the
 * system language, resolves the stored language choice and applies it to the app's resources. It
 * then starts logging, activity-result handling, feedback, the image loader, push messaging (with
 * an alias for a logged-in user) and crash reporting. A static field gives code that has no
 * context of its own access to the application context. Language codes are 0 for the system
 * language, 1 for Simplified Chinese and 2 for English, and attachBaseContext and
 * onConfigurationChanged pass the stored code to LanguageUtil.
 */
package com.draradex.rrgf.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.JpushUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.config.ACRAConfigurationException;
import org.acra.config.ConfigurationBuilder;
import org.acra.sender.HttpSender;

import rx_activity_result.RxActivityResult;

public class MyApplication extends MultiDexApplication {
    public MyApplication() {

    }

    /**
     * Set in onCreate and null before it runs.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        appContext = getApplicationContext();

//如果当前使用的是系统的语言就记录一下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Runs only on API 24 and higher. It stores 1 when the first system locale's language
            // is "zh" and 2 otherwise, using the same codes as the language setting; for example,
            // a first locale of en-US gives "en" and stores 2.
            LocaleList localeList = LocaleList.getDefault();
            if (!localeList.isEmpty() && localeList.get(0) != null) {
                int lanDefault = 0;
                String language = localeList.get(0).getLanguage();
                if (language != null && !language.equals("zh")) {
                    if (language != null && !language.equals("zh")) {
                        lanDefault = 2;
                    } else {
                        lanDefault = 0;
                    }
                } else {
                    lanDefault = 1;
                }
                SharedPrefUtil.putInt(appContext, SharedPreKey.LAN_DEFAULT, lanDefault);
            }
        }

        // The choice under LAN falls back to LAN_OLD and then to 0, and is written back under LAN.
        // For example, with no LAN but LAN_OLD = 2, the code 2 is stored under LAN and applied.
        int oldLan = SharedPrefUtil.getInt(appContext, SharedPreKey.LAN_OLD, 0);
        int lan = SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, oldLan);
        SharedPrefUtil.putInt(appContext, SharedPreKey.LAN, lan);
        setApplicationLanguage(lan);
        Logger.init("devlog").methodCount(10);
        RxActivityResult.register(this);
        AppUtil.convertAppLangToSetted(appContext);
        FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");
        initImageLoader(appContext);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Push alias and tags are set only when a stored user id is non-zero.
        if (UserDao.getInStance().getUid() != 0) {
            JpushUtil.setMyAliasAndTags(appContext,
                    AppUtil.getPushSn(appContext));
        }
        // A stored "acraurl" preference overrides the built-in crash-report endpoint. Reports are
        // sent silently as JSON.
        String acraUrl = SharedPrefUtil.getString(appContext, "acraurl",
                "http://203.0.113.10:8080/acra/CrashApiAction/appid2"
        );
        Logger.d("acraurl" + acraUrl);
        try {
            ACRA.init(this,
                    new ConfigurationBuilder(this).setFormUri(acraUrl)
                            .setReportType(HttpSender.Type.JSON)
                            .setReportingInteractionMode(ReportingInteractionMode.SILENT).build());
        } catch (ACRAConfigurationException e) {
            e.printStackTrace();
        }
    }

    private void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder configbuilder = new ImageLoaderConfiguration.Builder(
                context);
        // Three download threads run at below-normal priority.
        configbuilder.threadPoolSize(3);
        configbuilder.threadPriority(Thread.NORM_PRIORITY - 2);
        // 设置在内存中缓存最大的宽和高
        configbuilder.memoryCacheExtraOptions(MeasureUtils.getScreenWidth(context),
                MeasureUtils.getScreenHeight(appContext));
        configbuilder.denyCacheImageMultipleSizesInMemory();
        // The memory cache gets 30% of the VM's maximum heap. For example, a 256 MB heap gives
        // round(0.3 × 268435456) = 80530637 bytes, about 76.8 MB, and the same figure sizes the
        // frequency-limited cache.
        int memoryCacheSize = (int) Math.round(0.3 * Runtime.getRuntime().maxMemory());
        configbuilder.memoryCacheSize(memoryCacheSize);
        configbuilder.memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize));
        // 保存在SdCard的最大的宽和高
        configbuilder.diskCacheExtraOptions(MeasureUtils.getScreenWidth(context),
                MeasureUtils.getScreenHeight(appContext), null);
        // The disk cache is limited both by total size and by the file count set below.
        configbuilder.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        configbuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 将保存的时候的URI名称用MD5
        // 加密
        configbuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 设置磁盘缓存里面的图片数量，超过这个数量就会删除旧的图片
        configbuilder.diskCacheFileCount(100);// 缓存的文件数量
        // Connect and read timeouts are each 12 × 1000 ms, or 12 seconds.
        configbuilder.imageDownloader(new BaseImageDownloader(context, 12 * 1000, 12 * 1000));
        configbuilder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        configbuilder.writeDebugLogs(); // Remove for release app
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(configbuilder.build());
    }


    /**
     * Maps a language code to a locale; any code other than 0, 1 or 2 keeps the current default
     * locale. For example, lan 2 applies Locale.ENGLISH.
     */
    public void setApplicationLanguage(int lan) {
        Resources resources = appContext.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        Locale locale = Locale.getDefault();
        if (lan == 0) {
            // On API 24 and higher, the system choice comes from LanguageUtil rather than
            // Locale.getDefault, because this method itself overwrites the default locale on those
            // versions.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = LanguageUtil.getSystemPreferredLanguage(appContext);
            } else {
                locale = Locale.getDefault();
            }
        } else {
            if (lan == 1) {
                locale = Locale.SIMPLIFIED_CHINESE;

            } else {
                if (lan == 2) {
                    locale = Locale.ENGLISH;
                }
            }
        }
        // The locale field covers old APIs, and setLocale is added from API 17.
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale);
        }

        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            appContext.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(locale);
        }

        // Applies the locale to the shared application Resources on every API level.
        resources.updateConfiguration(config, dm);
        //界面语言设置完成
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, when appContext is not yet set, so the stored code is read through
        // the base context, with a default of 0.
        super.attachBaseContext(LanguageUtil.attachBaseContext(base, SharedPrefUtil.getInt
                (base, SharedPreKey.LAN, 0)));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.attachBaseContext(appContext, SharedPrefUtil.getInt
                (appContext, SharedPreKey.LAN, 0));
    }
}
