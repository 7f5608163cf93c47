/*
 * Runs the settings jobs through the app's screens under Robolectric. Most tests start from the
 * guest's settings screen that AccountJobsTest.fromMeTab opens, choose a row with pick, and then
 * check the value saved through SharedPrefUtil or what the screens show. The update notice test
 * instead logs in and relaunches the plant screen to see that an acknowledged notice does not show
 * again. setUp starts the ApiServer before every test, and the server field is the only state the
 * tests share.
 */
package com.draradex.rrgf.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.StandIns;
import com.draradex.rrgf.activity.MainActivity_;
import com.draradex.rrgf.activity.StationMainActivity_;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.dialog.UpdateNoticeDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The settings jobs, from the guest's settings and the plant screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.startServer();
    }

    /** Taps a row of a checkable settings list. */
    private static void pick(Activity list, int position) throws Exception {
        // Rows are taken by child index, without the first-visible offset that tapItem applies, so
        // this suits only lists whose chosen row is on screen from the top.
        ListView lv = list.findViewById(R.id.lv);
        lv.performItemClick(lv.getChildAt(position), position, 0);
        StandIns.settle();
    }

    /**
     * A guest sets the temperature unit, which the common settings then show, and the
     * language, which restarts the main screen in it.
     */
    @Test
    public void commonSettings() throws Exception {
        Activity set = AccountJobsTest.fromMeTab(R.id.onSet);
        StandIns.click(set, R.id.ll_1);
        Activity common = StandIns.follow(set);
        StandIns.click(common, R.id.lyTempUnit);
        pick(StandIns.follow(common), 1);
        assertEquals(1, SharedPrefUtil.getInt(common, SharedPreKey.TEMP_UNIT, 0));
        // back on the common settings, as the picker closes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(common);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(common);
        assertEquals(common.getString(R.string.commonsetactivity_4), StandIns.text(common, R.id.tvTempUnit));

        StandIns.click(common, R.id.lyLanguage);
        Activity language = StandIns.follow(common);
        pick(language, 1);
        assertEquals(1, SharedPrefUtil.getInt(common, SharedPreKey.LAN, 0));
        // Choosing row 1 of the language list switches the application's resources to simplified
        // Chinese, not just the stored index.
        assertEquals(Locale.SIMPLIFIED_CHINESE, common.getApplicationContext().getResources().getConfiguration().locale);
        // The main screen is restarted from the language screen, as the intent that screen started
        // shows.
        assertEquals(MainActivity_.class.getName(), Shadows.shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    /** The about screen shows the version, opens the privacy policy and offers feedback. */
    @Test
    public void aboutPrivacyAndFeedback() throws Exception {
        Activity set = AccountJobsTest.fromMeTab(R.id.onSet);
        StandIns.click(set, R.id.ll_2);
        Activity about = StandIns.follow(set);
        // The shown version must match the versionName of the installed package, read from
        // PackageManager.
        assertEquals(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, StandIns.text(about, R.id.tv_version));
        StandIns.click(about, R.id.lyPrivacy);
        Activity privacy = StandIns.follow(about);
        // Only the end of the URL is checked, so the host the page comes from may change.
        assertTrue(Shadows.shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/privacy.html"));
        StandIns.click(about, R.id.lyFeedback);
        assertEquals("Feedback service is not available", StandIns.lastToast());
    }

    /** The plant screen shows the update server's notice once, until it is acknowledged. */
    @Test
    public void updateNoticeShowsOnce() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        StandIns.launch(StationMainActivity_.class, new Intent().putExtra("stationId", 2001L));
        Dialog notice = lastNotice();
        assertEquals("Service maintenance", ((TextView) notice.findViewById(R.id.tvUpdateTitle)).getText().toString());
        notice.findViewById(R.id.btnOk).performClick();
        // Acknowledged ids are kept in one string, so searching with both commas, ",1,", finds id
        // 1 and not 11 or 21.
        assertTrue(SharedPrefUtil.getString(notice.getContext(), SharedPreKey.NOTICE_ID_STR, "").contains(",1,"));
        StandIns.launch(StationMainActivity_.class, new Intent().putExtra("stationId", 2001L));
        // The same dialog object still being the newest means the second launch showed no new
        // notice.
        assertSame(notice, lastNotice());
    }

    /**
     * Returns the last UpdateNoticeDialog in the order shown, or null if none was shown; other
     * dialogs are skipped.
     */
    private static Dialog lastNotice() {
        Dialog notice = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            notice = shown instanceof UpdateNoticeDialog ? shown : notice;
        }
        return notice;
    }

    /**
     * The debug screen stores the chosen server under the settings that the app's calls
     * are sent by (every job here reaches the stand-in server through them).
     */
    @Test
    public void debugScreenChoosesTheServer() throws Exception {
        Activity set = AccountJobsTest.fromMeTab(R.id.onSet);
        StandIns.click(set, R.id.ll_3);
        pick(StandIns.follow(set), 1);
        // Row 1 stores API_TYPE 1 together with its base URL as DEBUG_API.
        assertEquals(1, SharedPrefUtil.getInt(set, SharedPreKey.API_TYPE, 0));
        assertEquals("http://api-pre.example/v/ap.2.0/", SharedPrefUtil.getString(set, SharedPreKey.DEBUG_API, null));
    }
}
