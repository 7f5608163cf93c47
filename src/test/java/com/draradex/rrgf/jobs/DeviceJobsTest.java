/*
 * Exercises a plant's device screens: the inverter and logger lists, details, rename, history
 * chart, hybrid parameter tabs, logger removal, warnings and on/off control. It also covers the
 * local control and Wi-Fi setup that talk to a LoggerDevice. setUp signs in and opens plant 2001
 * on tab 2 through PlantJobsTest.plantTab, keeping that activity in plant. openDevice taps a row
 * of its LinearListView and follows to the detail screen. Before any screen reads them, the two
 * LoggerDevice tests write the logger's address into SharedPrefUtil and fake the phone's Wi-Fi
 * through Robolectric shadows with joinWifi. They stop the logger in finally, so it is stopped
 * even when an assertion fails.
 */
package com.draradex.rrgf.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.fragment.InverterBatteryFragment;
import com.github.mikephil.charting.charts.Chart;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.StandIns;
import com.draradex.rrgf.constant.SharedPreKey;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linearlistview.LinearListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.LocalDate;

import standin.ApiServer;
import standin.LoggerDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device jobs, from a plant's device tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DeviceJobsTest {
    private ApiServer server;
    /**
     * The plant screen that openDevice taps in; a test may replace it, as
     * inverterHistoryAndHybridGroups does, to work on another plant.
     */
    private Activity plant;

    @Before
    public void setUp() throws Exception {
        server = StandIns.startServer();
        StandIns.login("owner@example.com", "solar123");
        // Tab index 2 of plant 2001 is its device tab.
        plant = PlantJobsTest.plantTab(2001, 2);
    }

    /** Opens the device at this row of the device tab's list. */
    private Activity openDevice(int row) throws Exception {
        ((LinearListView) plant.findViewById(R.id.lv)).getChildAt(row).performClick();
        // Lets the tap open the detail screen before follow asks for it.
        StandIns.settle();
        return StandIns.follow(plant);
    }

    /** The device tab lists the plant's inverters, and its second tab the data loggers. */
    @Test
    public void deviceList() throws Exception {
        LinearListView list = plant.findViewById(R.id.lv);
        // Plant 2001 has two inverters on the server, listed in server order.
        assertEquals(2, list.getChildCount());
        assertEquals("East roof A", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // rbtn_2 refills the same LinearListView with loggers, so the list reference taken above
        // stays valid.
        StandIns.click(plant, R.id.rbtn_2);
        assertEquals(1, list.getChildCount());
        assertEquals("Roof stick", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    /** An inverter's detail shows its readings, and the owner renames it from the "more" menu. */
    @Test
    public void inverterDetailAndRename() throws Exception {
        Activity inverter = openDevice(0);
        assertEquals("SW3K00001", StandIns.text(inverter, R.id.tvSn));
        // Only the unit is checked, because the figure comes from whatever the server reports.
        assertTrue(StandIns.text(inverter, R.id.tvDayEnergy).endsWith("kWh"));
        StandIns.click(inverter, R.id.btnMore);
        // In the "more" popup, btn_1 opens the edit screen.
        StandIns.lastPopup().findViewById(R.id.btn_1).performClick();
        StandIns.settle();
        Activity edit = StandIns.follow(inverter);
        StandIns.click(edit, R.id.ly_1);
        Activity name = StandIns.follow(edit);
        ((EditText) name.findViewById(R.id.et_1)).setText("East roof A1");
        StandIns.tap(name, R.string.action_save);
        // find looks a record up by table, field and value, here inverter 3001 by id.
        assertEquals("East roof A1", server.find("inverters", "id", 3001).getString("name"));
    }

    /**
     * An inverter's history by year charts each month of this year; a hybrid inverter shows
     * a tab for each of its parameter groups.
     */
    @Test
    public void inverterHistoryAndHybridGroups() throws Exception {
        Activity inverter = openDevice(0);
        // Controls are tapped by their label: first the history, then the year range.
        StandIns.tap(inverter, R.string.inverter_detail_new_activity_15);
        StandIns.tap(inverter, R.string.station_chart_param_picker_3);
        Chart<?> chart = StandIns.first(inverter.getWindow().getDecorView(), Chart.class);
        // The year chart has one x value per month up to now; in March, for example, that is 3.
        assertEquals(LocalDate.now().getMonthValue(), chart.getData().getXValCount());

        // Plant 2002's first inverter is the hybrid one.
        plant = PlantJobsTest.plantTab(2002, 2);
        Activity hybrid = openDevice(0);
        // The first child of the tab container holds one view per parameter group, 12 for this
        // inverter.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hybrid.findViewById(R.id.tab)).getChildAt(0);
        assertEquals(12, tabs.getChildCount());
        StandIns.tap(hybrid, R.string.inverter_detail_new_activity_14);
        int batteryRows = 0;
        // batteryRows stays 0 if no InverterBatteryFragment is shown, so the assert below also
        // catches a missing tab.
        for (Fragment shown : ((FragmentActivity) hybrid).getSupportFragmentManager().getFragments()) {
            if (shown instanceof InverterBatteryFragment) {
                batteryRows = ((GridView) shown.getView().findViewById(R.id.gridView)).getAdapter().getCount();
            }
        }
        // power, voltage, current and state of charge
        assertEquals(4, batteryRows);
    }

    /** A data logger's detail shows it, and the owner removes it from the plant. */
    @Test
    public void loggerDetailAndDelete() throws Exception {
        StandIns.click(plant, R.id.rbtn_2);
        Activity logger = openDevice(0);
        assertEquals("410012345", StandIns.text(logger, R.id.tvSn));
        assertEquals("WiFi", StandIns.text(logger, R.id.tvCommStyle));
        StandIns.click(logger, R.id.btnMore);
        // In the "more" popup, btn_2 starts removal, which the dialog below confirms.
        StandIns.lastPopup().findViewById(R.id.btn_2).performClick();
        StandIns.settle();
        StandIns.tapInDialog(logger.getString(R.string.collectordetailactivity_8));
        // Removal leaves the logger record in place and sets its plant_id to 0.
        assertEquals(0, server.find("loggers", "gsn", "410012345").getLongValue("plant_id"));
        // The detail screen closes itself once the logger is removed.
        assertTrue(logger.isFinishing());
    }

    /** An inverter's warnings list its events, and one is deleted from its detail. */
    @Test
    public void warnings() throws Exception {
        // The second inverter is the one with events on the server.
        Activity inverter = openDevice(1);
        StandIns.click(inverter, R.id.btnAlert);
        Activity warnings = StandIns.follow(inverter);
        ListView list = ((PullToRefreshListView) warnings.findViewById(R.id.lv)).getRefreshableView();
        // Child 0 is the pull-to-refresh header, so the first event is child 1.
        assertEquals("Grid voltage high", ((TextView) list.getChildAt(1).findViewById(R.id.tvMessage)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 0);
        StandIns.settle();
        Activity detail = StandIns.follow(warnings);
        StandIns.tap(detail, R.string.action_delete);
        StandIns.tapInDialog(detail.getString(R.string.warningdetailactivity_2));
        // find returns null once the event record is gone.
        assertNull(server.find("events", "id", 5001));
    }

    /** The owner switches an inverter off, and the screen reports it once the inverter is off. */
    @Test
    public void switchInverterOff() throws Exception {
        Activity inverter = openDevice(0);
        StandIns.click(inverter, R.id.btnMore);
        StandIns.lastPopup().findViewById(R.id.btnControl).performClick();
        StandIns.settle();
        Activity control = StandIns.follow(inverter);
        StandIns.click(control, R.id.btnOff);
        StandIns.settle();
        assertEquals(control.getString(R.string.on_off_control_activity_3), StandIns.text(control, R.id.tvStatus));
        // Both the full and the short status must show the off state.
        assertEquals(control.getString(R.string.on_off_control_activity_16), StandIns.text(control, R.id.tvShortShowStatus));
    }

    /**
     * On the logger's access point the owner reads the inverter's register 11 over the
     * logger's TCP link, and writes it through the parameter editor.
     */
    @Test
    public void localControl() throws Exception {
        // start returns the same LoggerDevice, so it can be built and started in one expression.
        LoggerDevice logger = new LoggerDevice(server, "410012345").start();
        try {
            // The TCP address must be stored before the control screen opens, since the app reads
            // it from SharedPrefUtil.
            SharedPrefUtil.putString(plant, SharedPreKey.LOGGER_TCP_ADDRESS, logger.tcpAddress());
            // The control screen is opened while the phone is on the logger's access point.
            joinWifi("AP_410012345");
            Activity inverter = openDevice(1);
            StandIns.click(inverter, R.id.btnMore);
            StandIns.lastPopup().findViewById(R.id.btnControl).performClick();
            StandIns.settle();
            Activity control = StandIns.follow(inverter);
            GridView commands = StandIns.first(control.getWindow().getDecorView(), GridView.class);
            // getView builds a fresh view for command 0 and clicks it directly; this relies on the
            // adapter's view carrying its own click listener, since the GridView gets no item
            // click.
            commands.getAdapter().getView(0, null, commands).performClick();
            StandIns.click(control, R.id.btnSend);
            // The result is the label followed by the register value, 5, that the logger held.
            assertEquals(control.getString(R.string.localcontrolactivity_1) + "5", StandIns.text(control, R.id.tvResult));

            // Command 1 opens the parameter editor instead of acting at once.
            commands.getAdapter().getView(1, null, commands).performClick();
            StandIns.settle();
            Activity editor = StandIns.follow(control);
            ((EditText) editor.findViewById(R.id.et)).setText("7");
            StandIns.click(editor, R.id.btn_1);
            // Brings the control screen back in front of the editor before the send.
            StandIns.returnTo(control, editor);
            StandIns.click(control, R.id.btnSend);
            // registers is keyed by register number; 11 now holds the written 7.
            assertEquals(7, (int) logger.registers.get(11));
        } finally {
            logger.stop();
        }
    }

    /** Puts the phone on this Wi-Fi network, as the user or the system would. */
    private void joinWifi(String ssid) {
        // Builds the connection info the WifiManager shadow reports as current.
        WifiInfo joined = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(joined).setSSID(ssid);
        // COMPLETED makes the connection appear fully established.
        Shadows.shadowOf(joined).setSupplicantState(SupplicantState.COMPLETED);
        // Masking the hash to 16 bits keeps the id non-negative and stable for one SSID; a
        // hashCode of -1, for example, gives 65535.
        Shadows.shadowOf(joined).setNetworkId(ssid.hashCode() & 0xffff);
        Shadows.shadowOf((WifiManager) plant.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(joined);
    }

    /**
     * The owner configures his logger's Wi-Fi from the device tab for his open router (no
     * password): the phone joins the logger's access point, the app hands the logger the router
     * over UDP, the phone goes back to the router, and the app sees the logger report to the server.
     */
    @Test
    public void configureLoggerWifi() throws Exception {
        // final so the settleUntil lambda below can read the logger.
        final LoggerDevice logger = new LoggerDevice(server, "410012345").start();
        try {
            SharedPrefUtil.putString(plant, SharedPreKey.LOGGER_UDP_ADDRESS, logger.udpAddress());
            // The phone starts on the router, which the input screen offers as the network to hand
            // over.
            joinWifi("HomeNet");
            ScanResult router = new ScanResult();
            router.SSID = "HomeNet";
            // Capabilities with no WPA or WEP entry mark an open network, which gives the
            // open-auth label checked below.
            router.capabilities = "[ESS]";
            Shadows.shadowOf((WifiManager) plant.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                    .setScanResults(java.util.Collections.singletonList(router));
            StandIns.click(plant, R.id.btnConfigure);
            Activity loggers = StandIns.follow(plant);
            ListView list = ((PullToRefreshListView) loggers.findViewById(R.id.lv)).getRefreshableView();
            // Row 1 follows the pull-to-refresh header.
            list.performItemClick(list.getChildAt(1), 1, 0);
            StandIns.settle();
            Activity input = StandIns.follow(loggers);
            StandIns.tapInDialog(input.getString(R.string.configlib_logger_online_again));
            assertEquals("HomeNet", StandIns.text(input, R.id.etSsid));
            assertEquals(input.getString(R.string.config_chooserouterauthactivity_1), StandIns.text(input, R.id.tvAuth));
            StandIns.click(input, R.id.btnNext);
            final Activity config = StandIns.follow(input);
            // Switching to the logger's access point lets the app send the router over UDP; the
            // loop runs until the logger has received an SSID.
            joinWifi("AP_410012345");
            StandIns.settleUntil(() -> logger.routerSsid != null);
            // Back on the router, the app can see the logger report to the server.
            joinWifi("HomeNet");
            StandIns.settleUntil(() -> config.getString(R.string.configlib_configingactivity_20).equals(StandIns.text(config, R.id.tvResultTip1)));
            assertEquals("HomeNet", logger.routerSsid);
            // The open router is handed over as "OPEN,NONE".
            assertEquals("OPEN,NONE", logger.routerKey);
        } finally {
            logger.stop();
        }
    }
}
