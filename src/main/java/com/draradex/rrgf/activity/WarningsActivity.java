/*
 * Activity set up directly in onCreate, without generated binding. It loads pages of events for a
 * plant, optionally narrowed to a device, into a pull-to-refresh list. Pulling down and every
 * onResume reload page 1, while pulling up asks for page + 1. The reply callback clears events for
 * page 1, appends the new rows, records the page and hands the list to the adapter. Tapping a row
 * opens WarningDetailActivity_ with the extra keys that its injectExtras_ reads.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.EventServiceImpl;
import com.draradex.rrgf.net.retbean.GetMaintenanceRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The warnings of a plant ("plantId"), or of one of its devices when "deviceId" is given, newest
 * first, a page at a time; a tap opens the warning's detail.
 */
public class WarningsActivity extends AbstractActivity {
    /**
     * Rows requested per page.
     */
    private static final int PAGE_SIZE = 20;

    private long plantId;
    private String deviceId;
    private PullToRefreshListView mLv;
    private Adapter mAdapter;
    /**
     * Accumulates the rows of every page loaded since the last page-1 reload.
     */
    private final List<GetMaintenanceRetBean.EventEntity> events = new ArrayList<>();
    /**
     * The last page that actually loaded. It advances only when a reply arrives, so a failed
     * pull-up retries the same page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing.
        plantId = getIntent().getLongExtra("plantId", 0);
        // May be null when no device is given. It is passed through to the request unchanged.
        deviceId = getIntent().getStringExtra("deviceId");
        setContentView(R.layout.warnings_activity);
        mLv = (PullToRefreshListView) findViewById(R.id.lv);
        // The empty view is shown while the adapter has no rows.
        mLv.setEmptyView(findViewById(R.id.empty_view));
        mAdapter = new Adapter(this);
        mLv.setAdapter(mAdapter);
        // BOTH enables pulling down to refresh and pulling up to load the next page.
        mLv.setMode(PullToRefreshBase.Mode.BOTH);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after pages 1 and 2 have loaded, page is 2 and a pull-up requests
                // page 3.
                load(page + 1);
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header takes position 0.
                GetMaintenanceRetBean.EventEntity event = mAdapter.getItem(position - 1);
                // These keys match the extra constants of WarningDetailActivity_.
                Bundle b = new Bundle();
                b.putSerializable("fromObject", WarningDetailActivity.FromObject.WARNING_LIST);
                b.putLong("plantId", plantId);
                b.putLong("eventId", event.getId());
                AppUtil.startActivity_(mPActivity, WarningDetailActivity_.class, b);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume refreshes the list on return from the detail screen,
        // for example after a warning was deleted. It also resets paging to page 1.
        load(1);
    }

    private void load(final int pageToLoad) {
        new EventServiceImpl(mPActivity).getEventListInDevice(plantId, deviceId, pageToLoad, PAGE_SIZE, 0, 0, 0, 0)
                .subscribe(new CommonSubscriber<GetMaintenanceRetBean>(mPActivity, mLv) {
                    @Override
                    protected void onRightReturn(GetMaintenanceRetBean bean) {
                        // Page 1 replaces the list and later pages append to it. An empty later
                        // page adds nothing but still sets page, so the next pull-up asks for the
                        // page after it.
                        if (pageToLoad == 1) {
                            events.clear();
                        }
                        // A null list in the reply is treated as an empty page.
                        if (bean.getList() != null) {
                            events.addAll(bean.getList());
                        }
                        page = pageToLoad;
                        // The same events instance is passed on every load.
                        mAdapter.setDatas(events);
                    }
                });
    }

    /**
     * List adapter that creates one ItemView per row, with the activity as its context.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetMaintenanceRetBean.EventEntity, WarningsActivity> {
        /**
         * Kept so that every row view is built with this activity.
         */
        private final WarningsActivity mContext;

        Adapter(WarningsActivity context) {
            mContext = context;
        }

        @Override
        protected AbsLvItemView<GetMaintenanceRetBean.EventEntity, WarningsActivity> onCreateItemView() {
            return new ItemView(mContext);
        }
    }

    /**
     * One list row showing the event's message, device serial number and creation time.
     */
    static class ItemView extends AbsLvItemView<GetMaintenanceRetBean.EventEntity, WarningsActivity> {
        private final TextView tvMessage;
        private final TextView tvDevice;
        private final TextView tvTime;

        ItemView(Context context) {
            super(context);
            inflate(context, R.layout.warnings_lv_item, this);
            tvMessage = (TextView) findViewById(R.id.tvMessage);
            tvDevice = (TextView) findViewById(R.id.tvDevice);
            tvTime = (TextView) findViewById(R.id.tvTime);
        }

        @Override
        public void updateUi(int position, List<GetMaintenanceRetBean.EventEntity> datas) {
            // entity is read only after super.updateUi has run for this position.
            super.updateUi(position, datas);
            tvMessage.setText(entity.getMessage());
            tvDevice.setText(entity.getDevice_sn());
            tvTime.setText(entity.getCreate_time());
        }
    }
}
