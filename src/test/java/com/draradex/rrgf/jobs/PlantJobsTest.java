package com.draradex.rrgf.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.StandIns;
import com.draradex.rrgf.activity.MainActivity_;
import com.draradex.rrgf.activity.StationMainActivity_;
import com.draradex.rrgf.view.PlantBatteryCard;
import com.draradex.rrgf.view.PowerGridCard;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plant jobs, each from the screen where the app offers it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlantJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIns.startServer();
    }

    /** J8: the plant list loads the user's plants, and a tap opens that plant. */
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
    }

    /** J8: a user with one plant is taken straight to it. */
    @Test
    public void singlePlantOpensAtStart() throws Exception {
        StandIns.login("neighbour@example.com", "solar456");
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(StationMainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2003, next.getLongExtra("stationId", 0));
    }

    /** J9: the overview shows the cards that the plant's installation has, filled from the server. */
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

    private static boolean hasCard(ViewGroup cards, Class<?> type) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
