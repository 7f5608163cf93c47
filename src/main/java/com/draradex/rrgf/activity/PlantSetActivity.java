/*
 * onCreate shows the two choices as a checkable list with the current one checked. Tapping a row
 * sends that choice to the server, and the screen closes with the result only after a successful
 * answer.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

/**
 * A plant's settings: what its production is measured by (energy type 1, the inverters, or 2,
 * the meter). A change is saved on the server and returned as "energyType" under request code 30.
 */
public class PlantSetActivity extends AbstractActivity {
    /**
     * Read from the extras; it is 0 when missing and is sent to the server as is.
     */
    private long plantId;
    private ListView mLv;

    public static void startFrom(Activity activity, long plantId, int energyType) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putInt("energyType", energyType);
        AppUtil.startActivityForResult_(activity, PlantSetActivity.class, bundle, 30);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_lv_activity);
        plantId = getIntent().getLongExtra("plantId", 0);
        ((SubToolbar) findViewById(R.id.subtoolbar)).setMidText(getString(R.string.plant_rt_generate_power_view_8));
        mLv = (ListView) findViewById(R.id.lv);
        mLv.setAdapter(new ArrayAdapter<>(this, R.layout.checkable_lv_item_view, new String[]{
                getString(R.string.plant_rt_generate_power_view_9), getString(R.string.plant_rt_generate_power_view_10)}));
        // Maps energy type to a row: 2 checks the second row, and any other value checks the
        // first, including a missing extra, which defaults to 1.
        mLv.setItemChecked(getIntent().getIntExtra("energyType", 1) == 2 ? 1 : 0, true);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position 0 or 1 becomes energy type 1 or 2; tapping the row that is already
                // checked still calls the server.
                onEnergyType(position + 1);
            }
        });
    }

    private void onEnergyType(final int energyType) {
        new PlantServiceImpl(mPActivity).doChangeEnergyType(plantId, energyType).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseResponseBean bean) {
                // The result is set only in onRightReturn, so without a successful answer this
                // screen returns no energyType.
                setResult(RESULT_OK, new Intent().putExtra("energyType", energyType));
                AppUtil.finish_(PlantSetActivity.this);
            }
        });
    }
}
