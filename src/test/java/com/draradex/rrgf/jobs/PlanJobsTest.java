package com.draradex.rrgf.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.StandIns;
import com.draradex.rrgf.activity.MainActivity_;
import com.draradex.rrgf.db.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yingzhen.tab.FragmentTabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Plans (intentions), from the home screen's "Plans" toggle, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlanJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.startServer();
        // the user allowed location and storage, which the map screen asks for
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Opens the main screen and picks "Plans" on the home toolbar; answers the plan list. */
    private static View openPlans(Activity main) throws Exception {
        StandIns.click(main, R.id.rbtn2);
        FragmentTabHost host = main.findViewById(R.id.fragmentTabHost);
        Fragment list = host.findFragmentByIndex(0).getChildFragmentManager().findFragmentByTag("intentionFrag");
        assertTrue(list.isVisible());
        return list.getView();
    }

    /** The map page of the plant location screen hands over the place, as it does when asked. */
    private static void placeOnMap(Activity location, String lat, String lng, String address) throws Exception {
        WebView map = StandIns.first(location.getWindow().getDecorView(), WebView.class);
        assertEquals("javascript:getPlantPositionInfo()", Shadows.shadowOf(map).getLastLoadedUrl());
        Object page = Shadows.shadowOf(map).getJavascriptInterface("control");
        page.getClass().getMethod("sharePositionInfo", String.class, String.class, String.class).invoke(page, lat, lng, address);
        StandIns.settle();
    }

    /** Taps the bar at this share of its length, as a user picks a value. */
    private static void seek(SeekBar bar, float share) throws InterruptedException {
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        StandIns.settle();
    }

    /**
     * A guest plans a plant on the map, logs in to keep it, then sees it in his plan list, renames
     * it and deletes it.
     */
    @Test
    public void planIsCreatedShownEditedAndDeleted() throws Exception {
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        View plans = openPlans(main);
        plans.findViewById(R.id.llEmpty).performClick();
        StandIns.settle();
        Activity location = StandIns.follow(main);
        // the map page, which gets the page's interface, comes over an encrypted link
        WebView map = StandIns.first(location.getWindow().getDecorView(), WebView.class);
        assertTrue(Shadows.shadowOf(map).getLastLoadedUrl().startsWith("https://static-maps.example/"));
        StandIns.tap(location, R.string.plantlocationactivity_15);
        placeOnMap(location, "31.3", "120.6", "8 Lake Road");
        Activity params = StandIns.follow(location);
        StandIns.tap(params, R.string.stationutil_42);
        seek(params.findViewById(R.id.seekbarSelfUsePercent), 0.7f);
        String yield = StandIns.text(params, R.id.tvTotalYield);
        StandIns.tap(params, R.string.label_next);
        Activity login = StandIns.follow(params);
        ((EditText) login.findViewById(R.id.et_account)).setText("owner@example.com");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("solar123");
        StandIns.click(login, R.id.btn_1);
        Activity intro = StandIns.follow(login);
        assertEquals("8 Lake Road", StandIns.text(intro, R.id.tvName));
        StandIns.click(intro, R.id.btnConfirm);
        assertEquals(1001, UserDao.getInStance().getUid());
        assertEquals("8 Lake Road", server.find("intentions", "owner", 1001).getString("addr"));
        assertEquals("0.70", server.find("intentions", "owner", 1001).getString("spontaneousRate"));

        main = StandIns.follow(intro);
        ListView list = ((PullToRefreshListView) openPlans(main).findViewById(R.id.lv)).getRefreshableView();
        assertEquals("8 Lake Road", ((TextView) list.getChildAt(1).findViewById(R.id.tvAddr)).getText().toString());
        // the plan's figures are the ones the parameter screen worked out
        assertEquals(yield + "%", ((TextView) list.getChildAt(1).findViewById(R.id.tvAnnualRate)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 0);
        StandIns.settle();
        Activity detail = StandIns.follow(main);
        StandIns.tap(detail, R.string.action_more);
        StandIns.lastPopup().findViewById(R.id.btn_2).performClick();
        StandIns.settle();
        Activity edit = StandIns.follow(detail);
        StandIns.click(edit, R.id.ly_1);
        Activity name = StandIns.follow(edit);
        ((EditText) name.findViewById(R.id.et_1)).setText("Lake roof");
        StandIns.tap(name, R.string.action_save);
        assertEquals("Lake roof", server.find("intentions", "owner", 1001).getString("name"));
        assertEquals("0.70", server.find("intentions", "owner", 1001).getString("spontaneousRate"));

        // the parameter screen of the stored plan works with the plan's place, before and after a change
        StandIns.tap(detail, R.string.action_more);
        StandIns.lastPopup().findViewById(R.id.btn_2).performClick();
        StandIns.settle();
        edit = StandIns.follow(detail);
        StandIns.click(edit, R.id.ly_3);
        params = StandIns.follow(edit);
        assertEquals(StandIns.text(detail, R.id.tvTotalYield), StandIns.text(params, R.id.tvTotalYield));
        seek(params.findViewById(R.id.seekbarCapacity), 0.5f);
        yield = StandIns.text(params, R.id.tvTotalYield);
        StandIns.tap(params, R.string.createstationsecstepactivity_1);
        assertTrue(params.isFinishing());
        detail = StandIns.launch(detail.getClass(), detail.getIntent());
        assertEquals(yield, StandIns.text(detail, R.id.tvTotalYield));

        StandIns.tap(detail, R.string.action_more);
        StandIns.lastPopup().findViewById(R.id.btn_3).performClick();
        StandIns.settle();
        assertEquals(null, server.find("intentions", "owner", 1001));
    }
}
