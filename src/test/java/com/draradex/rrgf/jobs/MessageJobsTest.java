/*
 * Checks pushed messages and message settings for the signed-in owner. The push test hands a
 * warning JSON to PushServer.notify and checks the notification count and the tab badge. It then
 * follows the notification's saved content intent into the main screen, the message box and the
 * warning's detail. The settings tests reach a settings screen through messageSettings, flip
 * switches, and read the flags back from the user's message_setting on the server.
 */
package com.draradex.rrgf.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvovel.home.R;
import com.draradex.rrgf.StandIns;
import com.draradex.rrgf.activity.MainActivity_;
import com.draradex.rrgf.widget.BadgeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.yingzhen.tab.FragmentTabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message jobs: pushed messages in the message box, and which messages the user wants. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MessageJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.startServer();
        // Every test here runs as the owner, uid 1001, which the pushed warning is addressed to.
        StandIns.login("owner@example.com", "solar123");
    }

    /**
     * A warning pushed to the phone is stored, notified and counted on the message tab; the
     * message box lists it, and a tap opens the warning's detail.
     */
    @Test
    public void pushedWarningOpensFromTheMessageBox() throws Exception {
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        JSONObject warning = new JSONObject();
        warning.put("type", 2);
        warning.put("uid", 1001);
        warning.put("plantId", 2001);
        warning.put("plantName", "Rooftop East");
        warning.put("deviceSn", "SW2K00002");
        // messageId 5001 is the event the server holds with the "Grid voltage high" message
        // checked at the end.
        warning.put("messageId", 5001);
        warning.put("createTime", "2026-12-01 13:20:00");
        PushServer.notify(main, warning);
        StandIns.settle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the single push.
        assertEquals(1, Shadows.shadowOf(notifications).size());
        BadgeView badge = StandIns.first(main.getWindow().getDecorView(), BadgeView.class);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts the one unread message.
        assertEquals("1", badge.getText().toString());

        // the notification opens the main screen on the message tab
        Intent open = Shadows.shadowOf(Shadows.shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The activity named in the saved intent is launched with that same intent, as tapping the
        // notification would.
        main = StandIns.launch(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open);
        FragmentTabHost host = main.findViewById(R.id.fragmentTabHost);
        // Tab index 1 is the message tab.
        assertEquals(1, host.getCurrentTab());
        // a signed-in user with messages is not offered to register or log in
        assertTrue(!host.findFragmentByIndex(1).getView().findViewById(R.id.btn_2).isShown());
        // Row 2 of the message tab's list leads to the message box.
        PlantJobsTest.tapItem((PullToRefreshListView) host.findFragmentByIndex(1).getView().findViewById(R.id.lv), 2);
        Activity box = StandIns.follow(main);
        ListView rows = ((PullToRefreshListView) box.findViewById(R.id.lv)).getRefreshableView();
        // the pull-to-refresh header, the date row, then the message
        assertEquals("Rooftop East", ((TextView) rows.getChildAt(2).findViewById(R.id.tvStationName)).getText().toString());
        // The tap goes to the row's lyItem view rather than to the list item, since that inner
        // view opens the detail.
        rows.getChildAt(2).findViewById(R.id.lyItem).performClick();
        StandIns.settle();
        Activity detail = StandIns.follow(box);
        assertEquals("Grid voltage high", ((TextView) detail.findViewById(R.id.tvMessage)).getText().toString());
    }

    /** Opens a row of the message settings, from the "Me" tab's settings. */
    private static Activity messageSettings(int row) throws Exception {
        Activity set = AccountJobsTest.fromMeTab(R.id.set);
        StandIns.click(set, R.id.lyMessageSet);
        Activity messages = StandIns.follow(set);
        // row is the view id of the settings entry to open.
        StandIns.click(messages, row);
        return StandIns.follow(messages);
    }

    /** The user turns on e-mail for his plants' warnings in the message settings. */
    @Test
    public void warningEmailsAreTurnedOn() throws Exception {
        Activity plants = messageSettings(R.id.lyStationsYunwei);
        // Alarm notices are already on before any change.
        assertTrue(((ShSwitchView) plants.findViewById(R.id.swNotice)).isOn());
        StandIns.click(plants, R.id.swNoticeEmail);
        JSONObject setting = server.user("owner@example.com").getJSONObject("message_setting");
        assertEquals(1, setting.getIntValue("is_my_station_alarm_email"));
        // Turning e-mail on must leave the alarm flag set.
        assertEquals(1, setting.getIntValue("is_my_station_alarm"));
    }

    /**
     * On the notices screen each switch changes its own flag, and a later switch keeps what
     * the earlier ones set.
     */
    @Test
    public void noticeSwitchesKeepTheOtherFlags() throws Exception {
        Activity notices = messageSettings(R.id.lyStationsNotify);
        StandIns.click(notices, R.id.swConfig);
        StandIns.click(notices, R.id.swOffline);
        // This third click comes after the offline change, so its request must carry
        // is_offline_msg along instead of resetting it.
        StandIns.click(notices, R.id.swConfig);
        JSONObject setting = server.user("owner@example.com").getJSONObject("message_setting");
        assertEquals(1, setting.getIntValue("is_manage_msg"));
        assertEquals(1, setting.getIntValue("is_offline_msg"));
        // This screen has no switch for is_my_station_alarm, so it must survive all three
        // requests.
        assertEquals(1, setting.getIntValue("is_my_station_alarm"));
    }
}
