/*
 * Shows the devices attached to one collector as a pull-to-refresh list inside the collector
 * detail screen. afterView copies the plant id and collector serial from the host activity and
 * wires the list. onUpdate starts a refresh whose listener calls doGet. The response is filtered
 * by sensor value and handed to the adapter, and the pull indicator is stopped in onFinish.
 * Tapping a row opens the device detail screen, and each row's status combines the device's own
 * status with the host collector's status.
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.activity.CollectorDetailActivity;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetInvertersOfCollectorReqBean;
import com.draradex.rrgf.net.retbean.online.GetInvertersOfCollectorRetBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.util.Iterator;
import java.util.List;

@EFragment
public class CollectorOwnDevicesFragment extends AbstractFragment<CollectorDetailActivity> implements AdapterView.OnItemClickListener {
    /**
     * Copied from the host activity in afterView and sent with gsn in every doGet request, so both
     * must be set before the first refresh.
     */
    private long plantId;

    private String gsn;


    @ViewById(R.id.lv)
    PullToRefreshListView mLv;

    @Bean
    Adapter mAdapter;

    /**
     * Runs once the views are bound and only wires the adapter and listeners; nothing is fetched
     * here, so the first load comes from onUpdate or from the user pulling the list.
     */
    @AfterViews
    void afterView() {

        plantId = mPActivity.plantId;
        gsn = mPActivity.gsn;

        mLv.setAdapter(mAdapter);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet();
            }
        });
        mLv.setOnItemClickListener(this);

    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // setRefreshing puts the list into its refreshing state, which invokes the
        // OnRefreshListener set in afterView; that is how doGet is reached.
        mLv.setRefreshing();
    }

    private void doGet() {
        HttpApi.getInvertersOfCollector(new GetInvertersOfCollectorReqBean(plantId, gsn), null, new AbsHttpResponseListener<GetInvertersOfCollectorRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetInvertersOfCollectorRetBean result) {
                // drop the devices with sensor 57373 or 57344 from the list
                Iterator<GetInvertersOfCollectorRetBean.ListEntity> it = result.getList().iterator();

                // Entries are removed through the iterator because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException; the same list object
                // is then handed to the adapter.
                while (it.hasNext()){
                    GetInvertersOfCollectorRetBean.ListEntity entity = it.next();

                    if(entity.getSensor() == 57373 || entity.getSensor() == 57344){
                        it.remove();
                    }
                }

                mAdapter.setDatas(result.getList());

            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stopped here, separately from the success handler, so ending the indicator does
                // not depend on the list being set.
                mLv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one before indexing the adapter, so position 1
        // maps to adapter item 0.
        GetInvertersOfCollectorRetBean.ListEntity entity = mAdapter.getItem(position - 1);

        // Status and sensor come from the tapped entity, while plant id and owner type come from
        // the host; the fourth argument is an empty string.
        InverterDetailNewActivity.startFrom(mPActivity, mPActivity.plantId, entity.getId() + "", "", entity.getStatus(), mPActivity.ownerType,entity.getSensor());

    }

    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<GetInvertersOfCollectorRetBean.ListEntity, CollectorDetailActivity> {
        /**
         * Typed as CollectorDetailActivity, so this adapter can only be injected into that
         * activity.
         */
        @RootContext
        CollectorDetailActivity mContext;

        @Override
        protected AbsLvItemView<GetInvertersOfCollectorRetBean.ListEntity, CollectorDetailActivity> onCreateItemView() {
            // Builds the generated LvItem_ subclass, which binds the annotated views before
            // updateUi runs.
            return CollectorOwnDevicesFragment_.LvItem_.build(mContext);
        }
    }


    @EViewGroup(R.layout.rrgf_collector_own_device_lvitem)
    static class LvItem extends AbsLvItemView<GetInvertersOfCollectorRetBean.ListEntity, CollectorDetailActivity> {

        @ViewById
        TextView tvName;
        @ViewById
        TextView tvModel;
        @ViewById
        TextView tvStatus;
        @ViewById
        ImageView ivStatus;

        public LvItem(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<GetInvertersOfCollectorRetBean.ListEntity> list) {
            super.updateUi(position, list);

            // Any null link in the profile, info and name chain falls back to a fixed label, so a
            // device without a profile still renders instead of throwing.
            if (entity.getDevice_pofile() == null || entity.getDevice_pofile().getInfo() == null || entity.getDevice_pofile().getInfo().getName() == null) {
                tvName.setText("\u9006\u53d8\u5668");
            } else {
                tvName.setText(entity.getDevice_pofile().getInfo().getName());
            }
            tvModel.setText(entity.getSn());


            // a device under a collector that is neither normal nor alarming is shown offline
            Type.InverterStatus deviceStatus;
            // A null collector status is treated like NORMAL, so the device's own status is shown;
            // for example, a collector in any other state shows every device as OFF_LINE.
            if (mPActivity.status == null || mPActivity.status == Type.CollectorStatus.NORMAL || mPActivity.status == Type.CollectorStatus.ALARM) {
                deviceStatus = entity.getStatus();
            } else {
                deviceStatus = Type.InverterStatus.OFF_LINE;
            }

            // Text, icon and colour are all derived from the same deviceStatus, so the three
            // always agree.
            tvStatus.setText(InverterHelper.parseDeviceStatus(deviceStatus));
            ivStatus.setImageResource(InverterHelper.parseDeviceStatusDrawableRes(deviceStatus));
            tvStatus.setTextColor(InverterHelper.parseDeviceStatusColor(deviceStatus));
        }


    }

}
