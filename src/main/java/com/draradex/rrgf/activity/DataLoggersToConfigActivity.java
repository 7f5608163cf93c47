/*
 * Lists the data loggers of one plant so the user can pick one to configure, or start a scan for a
 * new one from the right toolbar action. startFrom passes the plant id, which onCreate reads
 * before wiring the adapter. Each pull-to-refresh fetches the plant's device list and shows its
 * logger list, and the final setRefreshing call triggers that first load. Tapping a row opens
 * ConfigInputParamActivity for that logger's gsn.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.List;

public class DataLoggersToConfigActivity extends AbstractActivity {

    PullToRefreshListView lv;
    long plantId;

    private Adapter adapter;

    public static void startFrom(Activity activity, long plantId) {
        Bundle b = new Bundle();
        b.putLong("plantId", plantId);
        AppUtil.startActivity_(activity, DataLoggersToConfigActivity.class, b);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Hands the plant id on to the scan screen.
        ScanDataLoggerActivity.startFromConfig(this, plantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataloggers_to_config_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Falls back to -1 when no id was passed; that value is still sent in the device-list
        // request and to later screens.
        plantId = getIntent().getLongExtra("plantId", -1);

        adapter = new Adapter(this);
        lv.setAdapter(adapter);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                HttpApi.getPlantDeviceList(plantId, mPActivity, new AbsHttpResponseListener<GetDeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(GetDeviceListRetBean respBean) {
                        super.onSuccessResultCode(respBean);
                        // Replaces the rows with the response's logger list on each successful
                        // refresh.
                        adapter.setDatas(respBean.getLogger_list());
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the refresh animation once the request finishes.
                        super.onFinish();
                        lv.onRefreshComplete();
                    }
                });
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header occupies position 0
                GetDeviceListRetBean.LoggerListEntity item = adapter.getItem(position - 1);

                ConfigInputParamActivity.startFrom(mPActivity, plantId, item.getGsn());
            }
        });

        // Shows the refresh state and fires the listener above, which loads the list on first
        // display.
        lv.setRefreshing();
    }

    static class LvItem extends AbsLvItemView<GetDeviceListRetBean.LoggerListEntity, DataLoggersToConfigActivity> {

        TextView tvSn;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends GetDeviceListRetBean.LoggerListEntity> datas) {
            super.updateUi(position, datas);

            tvSn.setText("SN: " + entity.getGsn());

        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<GetDeviceListRetBean.LoggerListEntity, DataLoggersToConfigActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.dataloggers_for_config_item_layout);
        }
    }
}
