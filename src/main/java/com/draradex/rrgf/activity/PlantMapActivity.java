/*
 * onCreate fills the two coordinate fields from the extras written by startFrom, and onRightClick
 * parses and range-checks them before returning the result.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

/**
 * Picks a plant's position. No map can be drawn here, so the point is given by its latitude and
 * longitude, starting from the caller's; confirming returns "lat", "lon" (as text) and "address"
 * under request code 29.
 */
public class PlantMapActivity extends AbstractActivity {
    private EditText etLat;
    private EditText etLon;
    private EditText etAddr;

    public static void startFrom(Activity activity, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        AppUtil.startActivityForResult_(activity, PlantMapActivity.class, bundle, 29);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_map_activity);
        etLat = (EditText) findViewById(R.id.etLat);
        etLon = (EditText) findViewById(R.id.etLon);
        etAddr = (EditText) findViewById(R.id.etAddr);
        // Missing extras show as 0.0; the address field starts empty.
        etLat.setText(String.valueOf(getIntent().getDoubleExtra("lat", 0)));
        etLon.setText(String.valueOf(getIntent().getDoubleExtra("lon", 0)));
    }

    @Override
    public void onRightClick() {
        double lat;
        double lon;
        // Text that is not a number turns into NaN, which the range check below rejects.
        try {
            lat = Double.parseDouble(etLat.getText().toString().trim());
            lon = Double.parseDouble(etLon.getText().toString().trim());
        } catch (NumberFormatException e) {
            lat = Double.NaN;
            lon = Double.NaN;
        }
        // Written as a negation so that NaN fails, since every comparison with NaN is false; lat
        // 91, lon -181 or the text "abc" all show the toast.
        if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.plantmapactivity_1), -1);
            return;
        }
        Intent data = new Intent();
        // Sent as strings, which PlantLocParamActivity parses back with Double.parseDouble.
        data.putExtra("lat", String.valueOf(lat));
        data.putExtra("lon", String.valueOf(lon));
        data.putExtra("address", etAddr.getText().toString().trim());
        setResult(RESULT_OK, data);
        AppUtil.finish_(this);
    }
}
