/*
 * Shows the plants that a search finds on a web map page. startFrom packs ten search parameters
 * into the launch extras. onCreate builds a WebView with JavaScript enabled, adds it to the
 * layout's frame, and loads the map page with the app language appended. Each time the page
 * reports that it finished loading, searchPlants reads the same extras back, runs the plant search
 * and passes the results to the page's showPlants function. The WebView is the only state these
 * steps share, and it is destroyed with the activity.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.util.AppUtil;

/**
 * The plants that the Find tab's search parameters give, on the maker's map page, as
 * PlantLocationActivity shows a plant's place: once the page has loaded, the search runs and the
 * page is handed the plants found.
 */
public class PlantsInMapActivity extends AbstractActivity {

    private WebView webView;

    /**
     * The keys written here are the exact keys searchPlants reads back. If one is renamed on only
     * one side, that parameter reads as the Bundle default, which is 0, 0f or null.
     */
    public static void startFrom(Activity activity, int lowCapacity, int upperCapacity, String cityCode, int gridType,
                                 float latitude, float longitude, String name, int sortType, int pageNum, int stationType) {
        Bundle bundle = new Bundle();
        bundle.putInt("lowCapacity", lowCapacity);
        bundle.putInt("upperCapacity", upperCapacity);
        bundle.putString("cityCode", cityCode);
        bundle.putInt("gridType", gridType);
        bundle.putFloat("latitude", latitude);
        bundle.putFloat("longitude", longitude);
        bundle.putString("name", name);
        bundle.putInt("sortType", sortType);
        bundle.putInt("pageNum", pageNum);
        bundle.putInt("stationType", stationType);
        AppUtil.startActivity_(activity, PlantsInMapActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plants_in_map_activity);
        // The WebView is built in code and added to the FrameLayout with id webView rather than
        // found by id. This field is the instance that the callbacks below and onDestroy use.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        ((FrameLayout) findViewById(R.id.webView)).addView(webView);
        // The search waits for onPageFinished so that showPlants exists on the page when
        // evaluateJavascript calls it. Starting the search earlier could call a function the page
        // has not yet defined.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                searchPlants();
            }
        });
        // The code from AppUtil.getLan goes to the page as its language query parameter.
        webView.loadUrl("http://static-maps.example/app/v_1_2_4/plants-map-iframe-app.html?language=" + AppUtil.getLan(mAppContext));
    }

    /**
     * The same search as the Find tab's list, handed to the page's showPlants.
     */
    private void searchPlants() {
        Bundle extras = getIntent().getExtras();
        // The fourth argument is always "google". The other arguments come from the extras, and
        // longitude is passed before latitude.
        new PlantServiceImpl(this).searchPlantList(extras.getInt("pageNum"), extras.getInt("sortType"), extras.getString("cityCode"), "google",
                extras.getFloat("longitude"), extras.getFloat("latitude"), extras.getString("name"), extras.getInt("stationType"),
                extras.getInt("upperCapacity"), extras.getInt("lowCapacity"), extras.getInt("gridType"))
                .subscribe(new CommonSubscriber<SearchStationsRetBean>(this) {
                    @Override
                    protected void onRightReturn(SearchStationsRetBean retBean) {
                        // Each result is cut down to plant_id, name, capacity and distance, then
                        // the array is serialised with toJSONString and spliced into a script
                        // call. Two plants give showPlants([{...},{...}]) and an empty list gives
                        // showPlants([]).
                        JSONArray plants = new JSONArray();
                        for (SearchStationsRetBean.ListEntity entity : retBean.getList()) {
                            JSONObject plant = new JSONObject();
                            plant.put("plant_id", entity.getPlant_id());
                            plant.put("name", entity.getName());
                            plant.put("capacity", entity.getCapacity());
                            plant.put("distance", entity.getDistance());
                            plants.add(plant);
                        }
                        // The null callback discards whatever showPlants returns.
                        webView.evaluateJavascript("showPlants(" + plants.toJSONString() + ")", null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the WebView built in onCreate, after the base class has run its own
        // teardown.
        webView.destroy();
    }
}
