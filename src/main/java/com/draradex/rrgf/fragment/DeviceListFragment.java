/*
 * Lists a plant's collectors and inverters on the station main screen, switched by a radio group
 * between a collector tab, an inverter tab and a third WEINI tab. One network call fills
 * getDeviceListRetBean with both lists, and later tab switches reuse that cached response through
 * updateLvData instead of fetching again. Reloads are driven by two shared-preference dirty flags.
 * afterView and onUpdate set both flags, and doUpdate (also run from onResume) clears the cache,
 * refetches only when a flag is set, and then clears the flags. A two-type adapter builds
 * collector or inverter rows, and inverter rows hide themselves according to the static curItem
 * and the device's type and sensor.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.activity.CollectorDetailActivity_;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.adapter.AbsLvItemView_;
import com.draradex.rrgf.adapter.AbsMultiTypeLvAdapter_;
import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.ERadioButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubButton;
import com.linearlistview.LinearListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.util.List;
import java.util.TimeZone;

@EFragment(R.layout.dng_fragment_device_list)
public class DeviceListFragment extends AbstractFragment<StationMainActivity> {

    /**
     * The tabs the list can show; the current one is kept in the static curItem so the static
     * nested row classes can read it without a reference to the fragment.
     */
    public enum Item {COLLECTOR, INVERTER, WEINI}

    ;

    /**
     * Static, so it is shared by every instance of this fragment and survives a new instance until
     * afterView resets it to INVERTER.
     */
    public static Item curItem;


    @ViewById(R.id.mWithTextView)
    LinearListView mLv;
    @ViewById()
    FrameLayout mLyEmptyView;

    @ViewById(R.id.rg)
    RadioGroupLinear rg;

    @ViewById(R.id.btnAdd)
    SubButton btnAdd;

    @ViewById(R.id.btnConfigure)
    SubButton btnConfigure;

    @ViewById(R.id.btnWeini)
    ERadioButton btnWeini;

    @ViewById(R.id.divide_1)
    View divide1;
    @ViewById(R.id.divide_2)
    View divide2;

    @ViewById(R.id.divide_4)
    View divide4;


    @Bean
    Adapter mAdapter;

    /**
     * Set to false before each fetch and to true in the request's onFinish.
     */
    private boolean getDeviceFinished = false;


    /**
     * Cached response for the whole plant; null means nothing is cached, which makes
     * updateDeviceList go to the network.
     */
    private GetDeviceListRetBean getDeviceListRetBean;
    /**
     * Parsed in onUpdate from the host's numeric owner type; GUEST hides the add and configure
     * buttons and two dividers.
     */
    private Type.AccountRelationshipInPlant ownerType;

    @AfterViews
    void afterView() {
        curItem = Item.INVERTER;
        mLv.setEmptyView(mLyEmptyView);
        mLv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // The first radio button is checked to match the default INVERTER tab before the change
        // listener is attached, so this check cannot reach the listener below.
        rg.checkBySet(R.id.rbtn_1, false);


        // 监听RadioGroup的选择变化
        rg.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // A tab switch only re-filters the cached response when one exists; a network
                // fetch happens only if the cache is null.
                switch (checkedId) {
                    case R.id.rbtn_1:
                        curItem = Item.INVERTER;
                        updateDeviceList();
                        break;
                    case R.id.rbtn_2:
                        curItem = Item.COLLECTOR;
                        updateDeviceList();
                        break;
                    case R.id.btnWeini:
                        curItem = Item.WEINI;
                        updateDeviceList();
                        break;
                }

            }
        });

        mLv.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {

                // The position indexes the adapter directly, with no header offset.
                AdapterMultiTypeDataBean data = mAdapter.getItem(position);
                Bundle bundle = new Bundle();

                if (data instanceof GetDeviceListRetBean.LoggerListEntity) {
                    GetDeviceListRetBean.LoggerListEntity entity = (GetDeviceListRetBean.LoggerListEntity) data;

                    // The collector detail screen is started with these bundle keys, so the key
                    // names must match what that activity reads from its extras.
                    bundle.putInt("ownerType", mPActivity.ownerType);
                    bundle.putString("gsn", entity.getGsn());
                    bundle.putLong("plantId", mPActivity.stationId);
                    bundle.putSerializable("status", entity.getStatus());

                    // startDate is the current date reformatted with the plant's time zone, which
                    // is taken from the device-list response on each successful fetch.
                    bundle.putSerializable("startDate", DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), mPActivity.plantTimezone));

                    AppUtil.startActivity_(mPActivity, CollectorDetailActivity_.class, bundle);
                } else if (data instanceof GetDeviceListRetBean.InvertListEntity) {
                    GetDeviceListRetBean.InvertListEntity entity = (GetDeviceListRetBean.InvertListEntity) data;


                    InverterDetailNewActivity.startFrom(mPActivity, mPActivity.stationId, entity.getId() + "", "", entity.getStatus(), mPActivity.ownerType, entity.getSensor());
                }


            }
        });


        // Marking both lists dirty before onUpdate makes the first doUpdate fetch from the
        // network.
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
        onUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the dirty flags whenever the screen returns to the foreground; if neither flag
        // is set, nothing is fetched and the shown list stays as it was.
        doUpdate();
    }

    @Override
    public void onUpdate() {
        ownerType = StationUtil.parseAccoutRelationshipInPlant(mPActivity.ownerType);

        divide1.setVisibility(ownerType != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);
        divide2.setVisibility(ownerType != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);

        btnAdd.setVisibility(ownerType != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);
        btnConfigure.setVisibility(ownerType == Type.AccountRelationshipInPlant.GUEST ? View.GONE : View.VISIBLE);

        // Both flags are set unconditionally, so every onUpdate forces doUpdate to clear the cache
        // and fetch again.
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);

        doUpdate();
    }

    private void doUpdate() {
        boolean collectorListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY);
        boolean inverterListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY);

        if (collectorListDirty || inverterListDirty) {
            // Clearing the cached response forces updateDeviceList down the network branch.
            getDeviceFinished = false;
            getDeviceListRetBean = null;
            updateDeviceList();

            // The flags are cleared as soon as the request starts, not when it completes, so the
            // next onResume does not fetch again unless a flag is set anew.
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, false);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, false);
        }
    }

    private void updateDeviceList() {

        if (getDeviceListRetBean != null) {
            updateLvData();
        } else {
            HttpApi.getPlantDeviceList(mPActivity.stationId, mPActivity, new AbsHttpResponseListener<GetDeviceListRetBean>(mPActivity) {

                @Override
                protected void onSuccessResultCode(GetDeviceListRetBean result) {
                    super.onSuccessResultCode(result);

                    // Each successful fetch pushes the plant's time zone and state to the host
                    // activity; the time zone is later used for the collector detail's startDate.
                    mPActivity.plantTimezone = TimeZone.getTimeZone(result.getPlant_info().getTime_zone());
                    mPActivity.updateStationNameStatus(null, result.getPlant_info().getState(), null, null);

                    getDeviceListRetBean = result;


                    // The first inverter with type 15 reveals the WEINI tab and its divider and
                    // switches both the radio group and curItem to it; break stops at that first
                    // match. With no such inverter, the tab's visibility and curItem are left
                    // unchanged.
                    for (GetDeviceListRetBean.InvertListEntity entity : result.getInvert_list()) {

                        if (entity.getType() == 15) {
                            btnWeini.setVisibility(View.VISIBLE);
                            divide4.setVisibility(View.VISIBLE);
                            rg.checkBySet(R.id.btnWeini, true);
                            curItem = Item.WEINI;
                            break;
                        }
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();

                    // The list is filled here after the success handler has run, so it reflects a
                    // switch to WEINI made there; if no response was cached, updateLvData hands
                    // null to the adapter.
                    getDeviceFinished = true;

                    // Ends the host activity's pull-to-refresh state once this request has
                    // completed.
                    mPActivity.onFinishPullRefresh();

                    if (ownerType != Type.AccountRelationshipInPlant.GUEST && getDeviceFinished) {
                        updateLvData();
                    } else if (ownerType == Type.AccountRelationshipInPlant.GUEST && getDeviceFinished) {
                        updateLvData();
                    }
                }
            });
        }


    }

    private void updateLvData() {
        // INVERTER and WEINI both pass the full inverter list; which rows actually appear is
        // decided in InverterItemView.updateUi by hiding rows. A null cache sets the adapter's
        // data to null.
        switch (curItem) {
            case COLLECTOR:
                mAdapter.setDatas(getDeviceListRetBean == null ? null : getDeviceListRetBean.getLogger_list());
                break;
            case INVERTER:
                mAdapter.setDatas(getDeviceListRetBean == null ? null : getDeviceListRetBean.getInvert_list());
                break;
            case WEINI:
                mAdapter.setDatas(getDeviceListRetBean == null ? null : getDeviceListRetBean.getInvert_list());
                break;
        }
    }

    @Click(R.id.btnAdd)
    void onAdd() {
        mPActivity.addDevice();
    }

    @Click(R.id.btnConfigure)
    void onConfigure() {
        mPActivity.configDevice();
    }


    @EBean
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, Activity> {
        /**
         * Typed as a plain Activity, so the row views are built with whatever activity hosts the
         * adapter.
         */
        @RootContext
        Activity mContext;

        /**
         * A single LayoutParams instance, full width and content height, is shared by every row
         * this adapter builds.
         */
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        @Override
        protected AbsLvItemView_<AdapterMultiTypeDataBean, Activity> onCreateItemView(int viewType) {

            AbsLvItemView_<AdapterMultiTypeDataBean, Activity> itemView;

            // viewType 0 builds a collector row and 1 an inverter row; any other value yields
            // null.
            switch (viewType) {
                case 0:
                    itemView = DeviceListFragment_.CollectorItemView_.build(mContext);
                    itemView.setLayoutParams(layoutParams);
                    break;
                case 1:
                    itemView = DeviceListFragment_.InverterItemView_.build(mContext);
                    itemView.setLayoutParams(layoutParams);
                    break;
                default:
                    itemView = null;
                    break;
            }

            return itemView;
        }

        @Override
        protected int onGetTypeCount() {
            // Must equal the number of view types that onCreateItemView can build, here 0 and 1.
            return 2;
        }


    }


    @EViewGroup(R.layout.dng_lv_item_device_list)
    static class InverterItemView extends AbsLvItemView_<AdapterMultiTypeDataBean, Activity> {

        @ViewById(R.id.tvName)
        TextView tvName;

        @ViewById(R.id.tvModel)
        TextView tvModel;

        @ViewById(R.id.tvCurPower)
        TextView tvCurPower;

        @ViewById(R.id.lyStatusOfNormal)
        LinearLayout lyStatusOfNormal;

        @ViewById(R.id.lyStatusException)
        LinearLayout lyStatusException;

        @ViewById(R.id.ivStatusException)
        ImageView ivStatusException;

        @ViewById(R.id.tvStatusException)
        TextView tvStatusException;

        @ViewById(R.id.lyBatteryStatus)
        LinearLayout lyBatteryStatus;

        @ViewById(R.id.tvBatteryStatus)
        TextView tvBatteryStatus;


        public InverterItemView(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(position, list);

            // Rows whose entity is not an inverter entry are left untouched by this method.
            if (entity instanceof GetDeviceListRetBean.InvertListEntity) {
                GetDeviceListRetBean.InvertListEntity entity = (GetDeviceListRetBean.InvertListEntity) this.entity;

                // On tabs other than WEINI, rows of type 15 are hidden; on the WEINI tab, only
                // rows that have both type 15 and sensor 39937 stay. For example, type 15 with
                // sensor 39937 is hidden on the INVERTER tab and shown on the WEINI tab. These
                // branches only ever set GONE, never VISIBLE.
                if (entity.getType() == 15 && curItem != Item.WEINI) {
                    setVisibility(View.GONE);
                } else if ((entity.getType() == 15 && entity.getSensor() == 39937) == false && curItem == Item.WEINI) {
                    setVisibility(View.GONE);
                }

                tvModel.setText(entity.getSn());

                // These four sensor values hide the row on every tab; 57373 and 57344 are the same
                // values removed from a collector's own device list.
                if (entity.getSensor() == 57373 || entity.getSensor() == 57344 || entity.getSensor() == 39939 || entity.getSensor() == 39938) {
                    setVisibility(View.GONE);
                }

                // When the entity's name is not valid, a fallback label is chosen by sensor or
                // type. Sensors 30722, 25606 and 9987 get one label, sensor 39937 or type 15 a
                // second, and all others a third. The first matching test wins, so type 15 with
                // sensor 9987 gets the first label.
                if (entity.getSensor() == 30722 || entity.getSensor() == 25606 || entity.getSensor() == 9987)
                {
                    tvName.setText(StringUtil.isStringValueValid(entity.getName()) ? entity.getName() : mAppContext.getString(R.string.devicelistfragment_1));
                }
                //Weini
                else if (entity.getSensor() == 39937 || entity.getType() == 15) {
                    tvName.setText(StringUtil.isStringValueValid(entity.getName()) ? entity.getName() : mAppContext.getString(R.string.devicelistfragment_12));
                } else {
                    tvName.setText(StringUtil.isStringValueValid(entity.getName()) ? entity.getName() : mAppContext.getString(R.string.devicelistfragment_2));
                }


                // Only a NORMAL inverter shows its current power; every other status shows an
                // icon, text and colour taken from InverterHelper.
                if (entity.getStatus() == Type.InverterStatus.NORMAL) {
                    lyStatusOfNormal.setVisibility(View.VISIBLE);
                    lyStatusException.setVisibility(View.GONE);

                    // Power text is set only when the data string is valid; otherwise tvCurPower
                    // keeps whatever text the row last held.
                    if (StringUtil.isStringValueValid(entity.getData())) {

                        if (entity.getData().contains("-")) {
                            entity.getData().replace("-", "");
                        }

                        InverterDataEntityForAll data = JsonUtil.parseObject(entity.getData(), InverterDataEntityForAll.class, false, false);

                        // AC output total power is preferred, and DC input total power is shown
                        // when the AC value is not valid.
                        if (data.getAcOutTotalPower().isValid()) {
                            tvCurPower.setText(data.getAcOutTotalPower().toPowerSpanStr(15, 12));
                        } else {
                            tvCurPower.setText(data.getDcInTotalPower().toPowerSpanStr(15, 12));
                        }
                    }


                    // The battery row is hidden for normal inverters and left as it is for all
                    // other statuses.
                    lyBatteryStatus.setVisibility(View.GONE);
                } else {
                    lyStatusOfNormal.setVisibility(View.GONE);
                    lyStatusException.setVisibility(View.VISIBLE);

                    tvStatusException.setText(InverterHelper.parseDeviceStatus(entity.getStatus()));
                    ivStatusException.setImageResource(InverterHelper.parseDeviceStatusDrawableRes(entity.getStatus()));
                    tvStatusException.setTextColor(InverterHelper.parseDeviceStatusColor(entity.getStatus()));

                }


            }
        }

    }

    @EViewGroup(R.layout.dng_lv_item_collector_list)
    static class CollectorItemView extends AbsLvItemView_<AdapterMultiTypeDataBean, Activity> {

        @ViewById(R.id.tvName)
        TextView tvName;

        @ViewById(R.id.tvModel)
        TextView tvModel;

        @ViewById(R.id.ivStatusException)
        ImageView ivStatusException;

        @ViewById(R.id.tvStatusException)
        TextView tvStatusException;

        @ViewById(R.id.lyStatusOfNormal)
        LinearLayout lyStatusOfNormal;

        @ViewById(R.id.lyStatusException)
        LinearLayout lyStatusException;

        @ViewById(R.id.tvOnlineNum)
        TextView tvOnlineNum;

        @ViewById(R.id.tvOfflineNum)
        TextView tvOfflineNum;

        @ViewById(R.id.tvAllNum)
        TextView tvAllNum;


        public CollectorItemView(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(position, list);

            // Rows whose entity is not a collector entry are left untouched by this method.
            if (entity instanceof GetDeviceListRetBean.LoggerListEntity) {
                GetDeviceListRetBean.LoggerListEntity entity = (GetDeviceListRetBean.LoggerListEntity) this.entity;

                tvName.setText(entity.getName());
                tvModel.setText(entity.getGsn());



                if (entity.getStatus() == Type.CollectorStatus.NORMAL) {
                    lyStatusOfNormal.setVisibility(View.VISIBLE);
                    lyStatusException.setVisibility(View.GONE);

                    // The online count is derived as all minus off_line; for example, all 10 and
                    // off_line 3 show 7 online, 3 offline and 10 in total.
                    SpannableStringBuilder onlineSpan = TextSpanUtils.getValueWithUnit(mAppContext.getString(R.string.devicelistfragment_9), "" + (entity.getAll() - entity.getOff_line()), 10, 15);
                    tvOnlineNum.setText(onlineSpan);

                    SpannableStringBuilder offlineSpan = TextSpanUtils.getValueWithUnit(mAppContext.getString(R.string.devicelistfragment_10), "" + entity.getOff_line(), 10, 15);
                    tvOfflineNum.setText(offlineSpan);

                    SpannableStringBuilder allSpan = TextSpanUtils.getValueWithUnit(mAppContext.getString(R.string.devicelistfragment_11), "" + entity.getAll(), 10, 15);
                    tvAllNum.setText(allSpan);



                } else {
                    lyStatusOfNormal.setVisibility(View.GONE);
                    lyStatusException.setVisibility(View.VISIBLE);


                    // Any status other than NORMAL shows a status text, icon and colour from
                    // CollectorHelper instead of the device counts.
                    tvStatusException.setText(CollectorHelper.parseCollectorStatus(entity.getStatus()));
                    ivStatusException.setImageResource(CollectorHelper.parseCollectorStatusDrawableRes(entity.getStatus()));
                    tvStatusException.setTextColor(CollectorHelper.parseCollectorStatusColor(entity.getStatus()));
                }

            }
        }

    }
}
