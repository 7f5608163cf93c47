package com.draradex.rrgf.jobs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.support.media.ExifInterface;
import android.support.v4.view.ViewPager;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.activity.StationChartDetailActivity_;
import com.dorvovel.home.R;
import com.draradex.rrgf.StandIns;
import com.alibaba.fastjson.JSONObject;
import com.draradex.rrgf.activity.MainActivity_;
import com.draradex.rrgf.activity.StationMainActivity_;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.view.PlantBatteryCard;
import com.draradex.rrgf.view.PowerGridCard;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yingzhen.tab.FragmentTabHost;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plant jobs, each from the screen where the app offers it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlantJobsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.startServer();
    }

    /**
     * The manifest's launcher opens the main screen on the plant tab, which offers a guest to
     * create a plant; its tip can be told not to show again.
     */
    @Test
    public void launcherOpensOnThePlantTabAsAGuest() throws Exception {
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0).activityInfo.name;
        Activity main = StandIns.launch(Class.forName(launcher).asSubclass(Activity.class), start);
        FragmentTabHost host = main.findViewById(R.id.fragmentTabHost);
        assertEquals(0, host.getCurrentTab());
        View plants = host.findFragmentByIndex(0).getView();
        assertEquals(View.VISIBLE, plants.findViewById(R.id.ly_empty_to_create).getVisibility());
        plants.findViewById(R.id.llEmpty).performClick();
        StandIns.settle();
        Activity tip = StandIns.follow(main);
        StandIns.tap(tip, R.string.label_tbtn);
        assertTrue(!SharedPrefUtil.getBoolean(tip, SharedPreKey.IS_SHOW_PLANT_BUILD_TIP, true));
    }

    /** The plant list loads the user's plants, and a tap opens that plant. */
    @Test
    public void plantListOpensAPlant() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv)).getRefreshableView();
        // the pull-to-refresh header and footer stand around the two plants
        assertEquals(4, list.getCount());
        assertEquals("Rooftop East", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        list.performItemClick(list.getChildAt(2), 2, 0);
        Activity plant = StandIns.follow(main);
        assertEquals(2002, ((StationMainActivity_) plant).stationId);
        assertEquals("Barn Storage", ((TextView) plant.findViewById(R.id.tvName)).getText().toString());
        // the volume keys are left to the phone, on the plant's screen and on the list
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(!plant.dispatchKeyEvent(volumeUp));
        assertTrue(!main.dispatchKeyEvent(volumeUp));
    }

    /** When the stored token has gone stale, the app logs in again and the plant list loads. */
    @Test
    public void staleTokenIsRenewedByLoggingInAgain() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        UserBean user = UserDao.getInStance().getUserBean();
        user.setToken("stale");
        UserDao.getInStance().createOrUpdate(user);
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        assertEquals(4, ((PullToRefreshListView) main.findViewById(R.id.lv)).getRefreshableView().getCount());
        assertTrue(!"stale".equals(UserDao.getInStance().getUserBean().getToken()));
    }

    /** A user with one plant is taken straight to it. */
    @Test
    public void singlePlantOpensAtStart() throws Exception {
        StandIns.login("neighbour@example.com", "solar456");
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(StationMainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2003, next.getLongExtra("stationId", 0));
    }

    /** The overview shows the cards that the plant's installation has, filled from the server. */
    @Test
    public void overviewCardsFollowTheInstallation() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity rooftop = StandIns.launch(StationMainActivity_.class, new Intent().putExtra("stationId", 2001L));
        ViewGroup cards = rooftop.findViewById(R.id.lyCardContainer);
        assertTrue(hasCard(cards, PowerGridCard.class));
        assertTrue(!hasCard(cards, PlantBatteryCard.class));
        assertTrue(((TextView) cards.findViewById(R.id.tvEToday)).getText().toString().endsWith("kWh"));
        assertTrue(((TextView) rooftop.findViewById(R.id.tvTotal)).getText().toString().endsWith("kWh"));

        Activity barn = StandIns.launch(StationMainActivity_.class, new Intent().putExtra("stationId", 2002L));
        assertTrue(hasCard((ViewGroup) barn.findViewById(R.id.lyCardContainer), PlantBatteryCard.class));
    }

    /** Opens a plant's main screen on the tab with this index (0 intro, 1 overview, 2 devices). */
    public static Activity plantTab(long plantId, int tab) throws Exception {
        Activity plant = StandIns.launch(StationMainActivity_.class, new Intent().putExtra("stationId", plantId));
        View indicator = plant.findViewById(R.id.tabIndicator2);
        indicator.findViewById(new int[]{R.id.tv_cursor_1, R.id.tv_cursor_2, R.id.tv_cursor_3}[tab]).performClick();
        StandIns.settle();
        return plant;
    }

    /**
     * The owner renames his plant from its intro tab, and a new time zone keeps the plant's
     * other settings, its national subsidy among them.
     */
    @Test
    public void editPlant() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity plant = plantTab(2001, 0);
        StandIns.click(plant, R.id.lyName);
        Activity name = StandIns.follow(plant);
        ((EditText) name.findViewById(R.id.et_1)).setText("Rooftop West");
        StandIns.tap(name, R.string.action_save);
        assertEquals("Rooftop West", server.find("plants", "plant_id", 2001).getString("name"));

        StandIns.click(plant, R.id.lyTimeZone);
        Activity zones = StandIns.follow(plant);
        ListView list = zones.findViewById(R.id.lv);
        // the plant's own zone, the first of the list, shows as chosen
        assertEquals(0, list.getCheckedItemPosition());
        list.performItemClick(list.getChildAt(1), 1, 0);
        StandIns.settle();
        JSONObject saved = server.find("plants", "plant_id", 2001);
        assertEquals(2, saved.getIntValue("time_zone_id"));
        assertEquals("0.08", saved.getString("subsidy"));
    }

    /**
     * The owner picks another currency and a larger capacity in the plant's parameters; the
     * building cost and subsidy follow the capacity from the server's tariffs. Unbinding the
     * installer keeps the plant's distributor.
     */
    @Test
    public void plantParametersAndInstaller() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity plant = plantTab(2001, 0);
        StandIns.click(plant, R.id.lyOther);
        Activity params = StandIns.follow(plant);
        StandIns.click(params, R.id.lyCurrency);
        Activity currencies = StandIns.follow(params);
        ListView list = currencies.findViewById(R.id.lv);
        list.performItemClick(list.getChildAt(1), 1, 0);
        StandIns.tap(currencies, R.string.action_done);
        StandIns.returnTo(params, currencies);
        ((EditText) params.findViewById(R.id.etCapacity)).setText("6");
        StandIns.settle();
        StandIns.tap(params, R.string.createstationsecstepactivity_1);
        JSONObject saved = server.find("plants", "plant_id", 2001);
        assertEquals(2, saved.getIntValue("currency_id"));
        assertEquals(45000, saved.getDoubleValue("cost"), 0.01);
        assertEquals(1500, saved.getDoubleValue("subsidy_build"), 0.01);

        StandIns.click(plant, R.id.lyInstaller);
        Activity installers = StandIns.follow(plant);
        ListView companies = installers.findViewById(R.id.lv);
        companies.performItemClick(companies.getChildAt(0), 0, 0);
        StandIns.settle();
        Activity installer = StandIns.follow(installers);
        StandIns.click(installer, R.id.btnConfirm);
        assertEquals("[2]", server.find("plants", "plant_id", 2001).getJSONArray("companies").toJSONString());
    }

    /**
     * With "Auto rotate" chosen, turning the phone from upright to its side on the plant's
     * overview opens the landscape chart, whose arrows page through the days.
     */
    @Test
    public void turningThePhoneOpensTheLandscapeChart() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        SharedPrefUtil.putInt(RuntimeEnvironment.getApplication(), SharedPreKey.ORIENTATION, 1);
        SensorManager sensors = (SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        Activity plant = plantTab(2001, 1);
        tilt(sensors, accelerometer, -0.85f, 9.76f);
        tilt(sensors, accelerometer, 9.8f, 0f);
        Intent landscape = Shadows.shadowOf(plant).getNextStartedActivity();
        assertEquals(StationChartDetailActivity_.class.getName(), landscape.getComponent().getClassName());

        // the landscape chart keeps its pages when the earlier day can't come for want of network
        Activity chart = StandIns.launch(StationChartDetailActivity_.class, landscape);
        ViewPager pages = ((PullToRefreshViewPager) chart.findViewById(R.id.view_pager)).getRefreshableView();
        int loaded = pages.getAdapter().getCount();
        SharedPrefUtil.putString(RuntimeEnvironment.getApplication(), SharedPreKey.DEBUG_API, "http://127.0.0.1:1/v/ap.2.0/");
        StandIns.click(chart, R.id.btnL);
        StandIns.settleUntil(() -> StandIns.lastToast() != null);
        assertEquals(loaded, pages.getAdapter().getCount());
        SharedPrefUtil.putString(RuntimeEnvironment.getApplication(), SharedPreKey.DEBUG_API, server.apiBase());
        StandIns.click(chart, R.id.btnL);
        assertEquals(loaded + 1, pages.getAdapter().getCount());
    }

    /** Gravity as the phone's accelerometer reads it, with the phone at this angle. */
    private static void tilt(SensorManager sensors, Sensor accelerometer, float x, float y) throws Exception {
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, 0}).build();
        Shadows.shadowOf(sensors).sendSensorEventToListeners(event);
        StandIns.settle();
    }

    /** Taps an item of a pull-to-refresh grid or list. */
    static void tapItem(PullToRefreshAdapterViewBase<? extends AbsListView> view, int position) throws Exception {
        AbsListView list = view.getRefreshableView();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        StandIns.settle();
    }

    /** The owner adds a picture from the app's gallery to his plant's photo wall. */
    @Test
    public void addPlantPhotoFromGallery() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity plant = plantTab(2001, 1);
        StandIns.click(plant, R.id.ly);
        Activity wall = StandIns.follow(plant);
        tapItem((PullToRefreshAdapterViewBase<GridView>) wall.findViewById(R.id.gridview), 0);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.site_image_self_ly_choose_from_grallery).performClick();
        StandIns.settle();
        Activity gallery = StandIns.follow(wall);
        tapItem((PullToRefreshAdapterViewBase<GridView>) gallery.findViewById(R.id.gridview), 1);
        Activity detail = StandIns.follow(gallery);
        StandIns.click(detail, R.id.btnSetPic);
        assertEquals("default_roof.jpg", server.find("plants", "plant_id", 2001).getJSONObject("pics").getString("pic_1"));
    }

    /** The owner opens plant 2001's photo wall, taps "add" and picks the album. */
    private static Activity openAlbumFromPhotoWall() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Activity plant = plantTab(2001, 1);
        StandIns.click(plant, R.id.ly);
        Activity wall = StandIns.follow(plant);
        tapItem((PullToRefreshAdapterViewBase<GridView>) wall.findViewById(R.id.gridview), 0);
        StandIns.lastPopup().findViewById(R.id.site_image_self_ly_select).performClick();
        StandIns.settle();
        return wall;
    }

    /**
     * The owner adds a picture from the phone's album, clips it, and it lands on the wall
     * after the pictures already there.
     */
    @Test
    public void uploadPlantPhotoFromAlbum() throws Exception {
        Activity wall = openAlbumFromPhotoWall();
        // the phone's album answers with the picture the user picked
        Intent pick = Shadows.shadowOf(wall).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "roof.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(wall).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity clip = StandIns.follow(wall);
        StandIns.click(clip, R.id.btnSave);
        StandIns.returnTo(wall, clip);
        assertTrue(server.find("plants", "plant_id", 2001).getJSONObject("pics").containsKey("pic_1"));
    }

    /** A photo that the album hands over by content address is shown as the camera turned it. */
    @Test
    public void albumPhotoIsShownUpright() throws Exception {
        Activity wall = openAlbumFromPhotoWall();
        Intent pick = Shadows.shadowOf(wall).getNextStartedActivity();
        // a 64 x 48 shot that the camera stored as turned by 90 degrees
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "roof.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ExifInterface exif = new ExifInterface(picture.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri album = Uri.parse("content://media/external/images/media/7");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(album, () -> {
            try {
                return new FileInputStream(picture);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        Shadows.shadowOf(wall).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(album));
        Activity clip = StandIns.follow(wall);
        Bitmap shown = ((BitmapDrawable) ((ImageView) clip.findViewById(R.id.clipImageView)).getDrawable()).getBitmap();
        assertEquals(48, shown.getWidth());
        assertEquals(64, shown.getHeight());
    }

    /**
     * From the home bar's add button the user types a free logger's serial, places the new
     * plant on the map, gives its capacity, and lands on the new plant's screen with the logger
     * bound to it.
     */
    @Test
    public void createPlantWithLogger() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        StandIns.click(main, R.id.btnAdd);
        Activity scan = StandIns.follow(main);
        StandIns.click(scan, R.id.btnInput);
        Activity input = StandIns.follow(scan);
        ((EditText) input.findViewById(R.id.etSn)).setText("410099999");
        StandIns.click(input, R.id.btn);
        Activity form = StandIns.follow(input);
        StandIns.click(form, R.id.lyMapAction);
        Activity map = StandIns.follow(form);
        ((EditText) map.findViewById(R.id.etLat)).setText("31.5");
        ((EditText) map.findViewById(R.id.etLon)).setText("120.9");
        ((EditText) map.findViewById(R.id.etAddr)).setText("5 New Road");
        StandIns.tap(map, R.string.action_done);
        StandIns.returnTo(form, map);
        ((EditText) form.findViewById(R.id.etCapacity)).setText("4.2");
        StandIns.tap(form, R.string.action_create);
        Activity plant = StandIns.follow(form);
        long plantId = ((StationMainActivity_) plant).stationId;
        assertEquals("5 New Road", server.find("plants", "plant_id", plantId).getString("address"));
        assertEquals(plantId, server.find("loggers", "gsn", "410099999").getLongValue("plant_id"));
        // the server gives the new plant the time zone of its place and the app's default currency
        JSONObject created = server.find("plants", "plant_id", plantId);
        assertEquals(1, created.getIntValue("time_zone_id"));
        assertTrue(server.find("currencies", "id", created.getString("currency_id")) != null);
    }

    /** The owner shares his plant's card to QQ, then deletes the plant from the "more" menu. */
    @Test
    public void shareAndDeletePlant() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity plant = plantTab(2002, 1);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        StandIns.click(plant, R.id.btnShare);
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.btn_qq).performClick();
        StandIns.settle();
        assertEquals(plant.getString(R.string.stationmainactivity_1), StandIns.lastToast());

        StandIns.click(plant, R.id.btnMore);
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.btnDelete).performClick();
        StandIns.settle();
        assertEquals(null, server.find("plants", "plant_id", 2002));
        assertTrue(plant.isFinishing());
    }

    private static boolean hasCard(ViewGroup cards, Class<?> type) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
