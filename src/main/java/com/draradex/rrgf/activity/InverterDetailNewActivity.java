/*
 * Shows the live detail screen for one inverter. onCreate reads the launch extras that startFrom
 * packed. It then builds a key-to-label/unit map from an asset template, which fragments can read
 * through getInverterParamsMaps, before initView wires the UI and starts a pull-to-refresh. Each
 * refresh runs doGetDetail, which stores the response in deviceWapperBean and calls upDateUI.
 * upDateUI redraws the header and energy figures and rebuilds the parallel fragment and tab lists.
 * Two tab layouts mirror each other's selection, and the second one appears only after scrolling
 * past a set position.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonSlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.bean.InverterParamBean;
import com.draradex.rrgf.bean.InverterParamsBean;
import com.draradex.rrgf.bean.TabEntity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.AmmeterFragment;
import com.draradex.rrgf.fragment.BMSFragment;
import com.draradex.rrgf.fragment.BypassFragment;
import com.draradex.rrgf.fragment.EPMFragment;
import com.draradex.rrgf.fragment.GeneratorGridFragment;
import com.draradex.rrgf.fragment.InverterBatteryFragment;
import com.draradex.rrgf.fragment.InverterElecPowerFragment;
import com.draradex.rrgf.fragment.InverterElectricityFragment;
import com.draradex.rrgf.fragment.InverterHistoryFragment;
import com.draradex.rrgf.fragment.InverterPowerGridFragment;
import com.draradex.rrgf.fragment.InverterTempGridFragment;
import com.draradex.rrgf.fragment.InverterUPSFragment;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.DeviceServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.DevicePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DeviceUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.FileUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.view.InverterInfoItemView;
import com.draradex.rrgf.widget.AlwaysMarqueeTextView;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.SubTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InverterDetailNewActivity extends AbstractActivity {


    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_name)
    SubTextView tvName;
    @BindView(R.id.tv_sn)
    SubTextView tvSn;
    @BindView(R.id.tv_date)
    AlwaysMarqueeTextView tvDate;
    @BindView(R.id.btn_alert)
    SubImageButton btnAlert;
    @BindView(R.id.ly_header)
    LinearLayout lyHeader;
    @BindView(R.id.ly_info)
    LinearLayout lyInfo;
    @BindView(R.id.tab)
    CommonSlidingTabLayout tab;
    @BindView(R.id.frContent)
    FrameLayout frContent;
    @BindView(R.id.scroll_view)
    SubScrollView scrollView;
    @BindView(R.id.btn_back)
    SubImageButton btnBack;
    @BindView(R.id.btn_more)
    SubImageButton btnMore;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ly_root)
    RelativeLayout lyRoot;
    @BindView(R.id.tab_)
    CommonSlidingTabLayout tab_;
    @BindView(R.id.tv_power)
    SubTextView tvPower;
    @BindView(R.id.tv_day_energy)
    SubTextView tvDayEnergy;
    @BindView(R.id.tv_total_energy)
    SubTextView tvTotalEnergy;
    @BindView(R.id.tv_month_energy)
    SubTextView tvMonthEnergy;
    @BindView(R.id.tv_year_energy)
    SubTextView tvYearEnergy;
    @BindView(R.id.ly_power)
    LinearLayout lyPower;
    /**
     * Latest detail from the server; null until the first response that is not null, which is why
     * doDelete and upDateUI check it and why getDeviceWapperBean can return null.
     */
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    /**
     * Taken only from the launch extras; the response never changes it, so the status icon always
     * shows the value passed to startFrom.
     */
    private Type.InverterStatus inverterStatus;
    private String deviceName;
    /**
     * Parallel to mFragments: the title at index i belongs to the fragment at index i, and both
     * lists are replaced together on every response.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Maps a parameter key to its display name and unit; never null once parseRealViewStruct has
     * run, but empty when the asset is missing or cannot be parsed.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;
    private DeviceServiceImpl deviceService;
    /**
     * Zero means the plant is not known yet; upDateUI fills it from the response, and doDelete
     * refuses to run while it is still zero.
     */
    public long plantId = 0;
    private String deviceId;
    private int ownerType;
    /**
     * Selects which control screen pop action 2 opens and whether onMore shows that action; getInt
     * yields 0 when the extra is absent, which matches neither checked value.
     */
    private int sensor;
    private DevicePop devicePop;
    /**
     * Both are copied from each response and stay null before the first one, so the control and
     * edit screens receive null if opened too early.
     */
    private String collectorSn;
    private String model;
    /**
     * Request code for the edit screen; onActivityResult reacts to RESULT_OK alone and does not
     * compare this code.
     */
    private final int REQUEST_EDIT_CODE = 1;

    /**
     * Packs the arguments under the exact keys onCreate reads back, so renaming a key here
     * requires the same change there.
     */
    public static void startFrom(Activity from, long plantId, String deviceId, String deviceName, Type.InverterStatus inverterStatus, int ownerType, int sensor) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putSerializable("inverterStatus", inverterStatus);
        bundle.putInt("ownerType", ownerType);
        bundle.putInt("sensor",sensor);
        AppUtil.startActivity_(from, InverterDetailNewActivity.class,bundle);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inverter_detail_new_layout);
        ButterKnife.bind(this);

        deviceService = new DeviceServiceImpl(this);
        // Expects the extras bundle built by startFrom; deviceId and deviceName fall back to ""
        // and ownerType to -1 when their keys are missing.
        Bundle bundle = getIntent().getExtras();
        plantId = bundle.getLong("plantId");
        deviceId = bundle.getString("deviceId", "");
        deviceName = bundle.getString("deviceName", "");
        ownerType = bundle.getInt("ownerType", -1);
        sensor = bundle.getInt("sensor");
        inverterStatus = (Type.InverterStatus) bundle.getSerializable("inverterStatus");
        // The label map is built before initView because initView starts the first refresh, whose
        // fragments may look up labels in it.
        parseRealViewStruct();
        initView();

    }

    /**
     * Asks for confirmation and then deletes the device; the pop's delete action is the only
     * caller in this class and passes 1 as reason_type.
     */
    private void doDelete(final int reason_type) {
        // Without a loaded detail or a known plant, nothing happens and no dialog is shown.
        if (deviceWapperBean == null || plantId == 0) {
            return;
        }
        CustomAlertDialog deleteDialog = new CustomAlertDialog
                .Builder(this)
                .setTitle(String.format(mAppContext.getString(R.string.inverterdetailactivity_8), deviceId))
                .setPositiveButton(mAppContext.getString(R.string.inverterdetailactivity_9),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                HttpApi.deleteDevice(plantId, deviceId, 1, reason_type, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                    @Override
                                    protected void onSuccessResultCode(BaseResponseBean data) {
                                        super.onSuccessResultCode(data);
                                        // Sets the shared INVERTER_LIST_DIRTY flag before closing,
                                        // so other screens that read it can tell the list changed;
                                        // a failed delete leaves the flag untouched.
                                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
                                        AppUtil.finish_(mPActivity);
                                    }
                                });
                            }
                        })
                .setNegativeButton(mAppContext.getString(R.string.inverterdetailactivity_10), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .create();
        deleteDialog.show();

    }

    //解析实时详情布局模版文件
    private void parseRealViewStruct() {
        // Creating the map first means the getter returns an empty map rather than null on every
        // early return and on a parse failure.
        inverterParamsMaps = new HashMap<>();
        String inverterRealWhole = FileUtil.getStringFromAssert(mAppContext, "inverterCommonParams.txt");  // 逆变器实时详情整体
        if (inverterRealWhole != null && !"".equals(inverterRealWhole)) {
            try {
                // A JSONException here is thrown before any entry is added, so the map stays
                // empty.
                InverterParamsBean mInverterCommonParams = JSONObject.parseObject(inverterRealWhole, InverterParamsBean.class);
                if (mInverterCommonParams != null && mInverterCommonParams.getParts() != null) {
                    if (mInverterCommonParams.getParts().isEmpty()) {
                        return;
                    }
                    if (inverterParamsMaps == null) {
                        inverterParamsMaps = new HashMap<>();
                    }
                    List<InverterParamsBean.PartsBean> parts = mInverterCommonParams.getParts();
                    for (InverterParamsBean.PartsBean partsBean : parts) {
                        // Parts with a null or blank key are skipped, so they can never be looked
                        // up.
                        if (partsBean.getKey() == null || partsBean.getKey().equals("")) {
                            continue;
                        }
                        // A language code of 2 takes the en text and any other code takes the zh
                        // text. For example, {key:"1ao", unit:"W"} is stored under "1ao" with that
                        // name and "W". A repeated key overwrites the earlier entry.
                        int lanInt = AppUtil.getLanInt(mAppContext);
                        String name = (lanInt == 2 ? partsBean.getEn() : partsBean.getZh());
                        String unit = partsBean.getUnit();
                        InverterParamBean inverterparam = new InverterParamBean(name, unit);
                        inverterParamsMaps.put(partsBean.getKey(), inverterparam);
                    }
                }
            } catch (JSONException e) {
                ExceptionUtil.handleException(e);
            }
        }
    }

    public Map<String, InverterParamBean> getInverterParamsMaps() {
        return inverterParamsMaps;
    }

    private void initView() {
        //设备名称
        tvName.setText(StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter)));
        //设备状态
        ivStatus.setImageResource(InverterHelper.parseDeviceStatusDrawableRes(inverterStatus));


        //两个TAb的联动
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The size check keeps a tab index from running past the fragment list; the newly
                // selected fragment is told to reload through onUpdate, and tab_ is then moved to
                // the same index.
                if (mFragments != null && mFragments.size() > position) {
                    //通知打开或关闭的时候的Fragment,好接口调用
                    AbstractFragment fragment = (AbstractFragment) mFragments.get(position);
                    fragment.onUpdate();
                }
                tab_.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //另一个TAb的联动
        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only mirrors the selection back onto the main tab layout; the fragment switch
                // and the onUpdate call belong to that layout's listener.
                tab.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //滚动超过一定位置，将第二个TAb显示
        scrollView.setTogglePos(280);
        scrollView.setOnScrollOverTogglePosListener(
                new SubScrollView.ScrollOverTogglePosListener() {
                    @Override
                    public void onScrollOverTogglePos(int which) {
                        // A value of 1 shows the floating copy of the tabs and -1 hides it; any
                        // other value leaves its visibility unchanged.
                        if (which == 1) {
                            tab_.setVisibility(View.VISIBLE);
                        } else if (which == -1) {
                            tab_.setVisibility(View.GONE);
                        }
                    }
                });

        //刷新时加载接口
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // This is the single path that loads data: the initial gotoRefresh, a manual pull
                // and a successful edit all come through here.
                doGetDetail();
            }
        });

        //右上角的Pop：0 编辑，1 删除，2 控制
        devicePop = new DevicePop(mPActivity);
        devicePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                // Action 0 sends the currently shown name and the model from the last response to
                // the edit screen, under the keys plant_id and invert_id rather than this screen's
                // own key names.
                switch (action.getActionType()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceName", tvName.getText().toString());
                        bundle.putString("deviceBrand", "");
                        bundle.putString("deviceModel", model);
                        bundle.putLong("plant_id", plantId);
                        bundle.putString("invert_id", deviceId);
                        AppUtil.startActivityForResult_(mPActivity, EditDeviceActivity_.class, bundle, REQUEST_EDIT_CODE);
                        break;

                    case 1:
                        doDelete(1);
                        break;
                    case 2:
                        Bundle on_off_bundle = new Bundle();
                        // Sensor 25606 opens local control using the SN as displayed and
                        // collectorSn. Sensor 22529 opens on/off control unless the launch status
                        // is offline, in which case only a toast appears. Any other sensor makes
                        // action 2 do nothing.
                        if (sensor == 25606) {
                            on_off_bundle.putString("inverterSn", tvSn.getText().toString());
                            on_off_bundle.putString("loggerSn", collectorSn);
                            on_off_bundle.putString("inverterName", tvName.getText().toString());
                            AppUtil.startActivity_(mPActivity, LocalControlActivity_.class, on_off_bundle);//局域网控制
                        } else if (sensor == 22529) {
                            //若为离线状态 提示不能进行控制
                            if (inverterStatus == Type.InverterStatus.OFF_LINE) {
                                ToastUtil.showViewToastShort(mAppContext,getString(R.string.on_off_control_activity_19));
                            } else {
                                on_off_bundle.putString("deviceId", deviceId);
                                on_off_bundle.putString("inverterSn", tvSn.getText().toString());
                                on_off_bundle.putString("deviceName", tvName.getText().toString());
                                on_off_bundle.putLong("plantId", plantId);
                                on_off_bundle.putSerializable("inverterStatus", inverterStatus);
                                AppUtil.startActivity_(mPActivity, OnOffControlActivity.class, on_off_bundle);
                            }
                        }
                        break;
                }
            }
        });
        //设置authority为游客时不显示右上角的按钮
        Type.AccountRelationshipInPlant role =
                StationUtil.parseAccoutRelationshipInPlant(ownerType);
        // Hiding the button also makes the whole pop unreachable, so guests can neither edit,
        // delete nor control the device.
        btnMore.setVisibility(role == Type.AccountRelationshipInPlant.GUEST ? View.GONE : View.VISIBLE);

        // Starts the first load; this relies on setRefreshing firing the refresh listener, which
        // then calls doGetDetail.
        gotoRefresh();
    }

    private void doGetDetail() {
        // An empty deviceId sends no request but still ends the refresh state, so the spinner does
        // not stay up.
        if (deviceId.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        deviceService.getInvertDetailNew(plantId, deviceId)
                .subscribe(new CommonSubscriber<GetInverterDetailNewRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetInverterDetailNewRetBean retBean) {
                        // A null body keeps the previous data and leaves the screen as it was.
                        if (retBean != null) {
                            deviceWapperBean = retBean.getDeviceWapper();
                            upDateUI();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh state when the subscriber finishes, whatever
                        // the request returned.
                        scrollView.onRefreshComplete();
                    }
                });
    }

    private void upDateUI() {
        // Only a plant id still at 0 is replaced; a nonzero id from the launch extras is kept even
        // if the response differs.
        if (plantId == 0 && deviceWapperBean != null) {
            plantId = StringUtil.getLongValue(deviceWapperBean.getPlantId());
        }
        if (deviceWapperBean != null) {
            collectorSn = deviceWapperBean.getDataloggerSn();
            model = deviceWapperBean.getModelName();


            //设备的状态
            ivStatus.setImageResource(InverterHelper.parseDeviceStatusDrawableRes(inverterStatus));
            //设备的SN
            tvSn.setText(StringUtil.formatStr(deviceWapperBean.getSn()));
            //设备的名称
            deviceName = StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter));
            tvName.setText(StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter)));

            //设备最近更新的时间
            if (deviceWapperBean.getUpdateDate() == null || deviceWapperBean.getUpdateDate().equals("")) {
                tvDate.setText("--");
            } else {
                String updateTime = DeviceUtil.calculateUpdateTime(deviceWapperBean.getUpdateDate(), TimeZone.getDefault());
                if (updateTime == null) {
                    this.tvDate.setText(mAppContext.getString(R.string.inverter_detail_new_activity_16));
                } else {
                    this.tvDate.setText(String.format(mAppContext.getString(R.string.inverter_detail_new_activity_17), updateTime));
                }
            }

            //report参数部分
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((MeasureUtils.getScreenWidth(mAppContext) - SizeUtils.dip2px(mAppContext, 30)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

            deviceWapperBean.getBrandCn();
            deviceWapperBean.getBrandEn();
            // The info row is cleared first, so repeated refreshes replace items instead of adding
            // more.
            lyInfo.removeAllViews();
            if (deviceWapperBean.getData() != null && !deviceWapperBean.getData().equals("")) {
                getInverterValue(deviceWapperBean.getData(), "1ez");
                getInverterValue(deviceWapperBean.getData(), "1df");
                //report中的运行时长
                String item1eo = getInverterValue(deviceWapperBean.getData(), "1eo");
                boolean needInvertData = false;
                // The run-time item is added only when key 1eo has a non-empty value, and that
                // value is parsed as a double before being formatted.
                if (item1eo != null && !item1eo.equals("")) {
                    InverterInfoItemView pv = InverterInfoItemView.build(mPActivity, InverterInfoItemView.class);
                    pv.update(mAppContext.getString(R.string.inverter_detail_new_activity_5), UnitUtil.parseRunTimeWithFormat(StringUtil.getDoubleValue(item1eo)));
                    lyInfo.addView(pv, params);
                    needInvertData = true;
                }
                // The header is only ever made visible here; a later response without 1eo does not
                // hide it again.
                if (needInvertData) {
                    lyHeader.setVisibility(View.VISIBLE);
                }

                String inverterValue1ao = getInverterValue(deviceWapperBean.getData(), "1ao");//交流当前功率
                String inverterValue1bd = getInverterValue(deviceWapperBean.getData(), "1bd");//今日发电量
                String inverterValue1be = getInverterValue(deviceWapperBean.getData(), "1be");//月度发电量
                String inverterValue1bf = getInverterValue(deviceWapperBean.getData(), "1bf");//年度发电量
                String inverterValue1bc = getInverterValue(deviceWapperBean.getData(), "1bc");//累计发电量
                // Each figure is formatted from its key and raw value with the unit given; a
                // missing key passes null as the value.
                tvPower.setText(DeviceUtil.getInverterParamsDescribeByKey("1ao", inverterValue1ao, "W", "W"));
                tvDayEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bd", inverterValue1bd, "kWh", "kWh"));
                tvMonthEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1be", inverterValue1be, "kWh", "kWh"));
                tvYearEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bf", inverterValue1bf, "kWh", "kWh"));
                tvTotalEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bc", inverterValue1bc, "kWh", "kWh"));
            }

            //根据数据不同将TAb添加到ArrayList中
            mTabEntities = new ArrayList<>();
            mFragments = new ArrayList<>();
            frContent.removeAllViews();

            if (deviceWapperBean.getRealTimeDataPower() != null && !deviceWapperBean.getRealTimeDataPower().isEmpty()) {
                mFragments.add(new InverterElecPowerFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_11), -1, -1));
            }

            // isNeedGridTab already rejects null and empty lists, so the extra isEmpty call only
            // runs on a list that is not null.
            if (isNeedGridTab(deviceWapperBean.getRealTimeDataElect())&& !deviceWapperBean.getRealTimeDataElect().isEmpty()) {
                mFragments.add(new InverterPowerGridFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_12), -1, -1));
            }

            if (deviceWapperBean.getRealTimeDataUseElect() != null && !deviceWapperBean.getRealTimeDataUseElect().isEmpty()) {
                mFragments.add(new InverterElectricityFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_13), -1, -1));
            }

            if (deviceWapperBean.getRealTimeDataBattery() != null && !deviceWapperBean.getRealTimeDataBattery().isEmpty()) {
                mFragments.add(new InverterBatteryFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_14), -1, -1));
            }

            if (deviceWapperBean.getRealTimeGenerator() != null && !deviceWapperBean.getRealTimeGenerator().isEmpty() ) {
                mFragments.add(new GeneratorGridFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_18), -1, -1));
            }


            //电表界面的添加
            if (isNeedMeterTab(deviceWapperBean.getRealTimeDataElectricMeter())) {
                mFragments.add(new AmmeterFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_19), -1, -1));
            }

            if (deviceWapperBean.getRealTimeDataBMS() != null&& !deviceWapperBean.getRealTimeDataBMS().isEmpty()) {
                mFragments.add(new BMSFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_20),  -1, -1));
            }

            // Skipped when the bypass list holds nothing except the 2vf entry; see
            // isNeedBypassTab.
            if (isNeedBypassTab(deviceWapperBean.getRealTimeDataBypass())) {
                //bypass界面的添加
                mFragments.add(new BypassFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_21),  -1, -1));
            }



            if (deviceWapperBean.getRealTimeDataUPS() != null && !deviceWapperBean.getRealTimeDataUPS().isEmpty()) {
                mFragments.add(new InverterUPSFragment());
                mTabEntities.add(new TabEntity("UPS",  -1,  -1));
            }

            if (deviceWapperBean.getRealTimeDataEPMManage() != null && !deviceWapperBean.getRealTimeDataEPMManage().isEmpty()) {
                mFragments.add(new EPMFragment());
                mTabEntities.add(new TabEntity("EPM",  -1, -1));
            }

            if (deviceWapperBean.getRealTimeDataTemp() != null && !deviceWapperBean.getRealTimeDataTemp().isEmpty()) {
                mFragments.add(new InverterTempGridFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverterrealtimefragment_5), -1, -1));
            }

            mFragments.add(new InverterHistoryFragment());
            mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_15),-1, -1));
            // Only the main layout receives the fragments and the container; tab_ gets just the
            // titles because it only mirrors the selection.
            tab.setTabData(mTabEntities, this, R.id.frContent, mFragments);
            tab_.setTabData(mTabEntities);
            // Applies the index that was selected before the refresh to both layouts, so a refresh
            // keeps the user on the same tab position.
            tab.setCurrentTab(tab.getCurrentTab());
            tab_.setCurrentTab(tab.getCurrentTab());

            // After 300 ms, on the main thread, the fragment at the current index is told to
            // update; the size check covers a rebuilt list that is shorter than that index.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            int position = tab.getCurrentTab();
                            if (mFragments != null && mFragments.size() > position) {

                                //通知打开或关闭的时候的Fragment,好接口调用
                                AbstractFragment fragment = (AbstractFragment) mFragments.get(position);
                                fragment.onUpdate();
                            }
                        }
                    });
        }
    }

    /**
     * 需要显示电表界面
     */
    private boolean isNeedMeterTab(List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataElectricMeterEntity> realTimeDataElectricMeter) {
        //　没有电表数据  或者  有且仅有一个值时，此key是2tp时  不显示电表界面
        if (realTimeDataElectricMeter == null || realTimeDataElectricMeter.isEmpty() ) {
            return false;
        } else {
            if (realTimeDataElectricMeter.size() == 1) {
                GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataElectricMeterEntity
                        realTimeDataElectricMeterEntity = realTimeDataElectricMeter.get(0);
                if (realTimeDataElectricMeterEntity != null && "2tp".equals(realTimeDataElectricMeterEntity.getKey())) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 需要显示电网界面
     */
    private boolean isNeedGridTab(List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataElectBean> realTimeDataElect) {
        //　没有电网数据  或者  有且仅有一个值时，此key是2tp时  不显示电网界面
        if (realTimeDataElect == null || realTimeDataElect.isEmpty() ) {
            return false;
        } else {
            if (realTimeDataElect.size() == 1) {
                GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataElectBean realTimeDataElectBean = realTimeDataElect.get(0);
                if (realTimeDataElectBean != null && "2tp".equals(realTimeDataElectBean.getKey())) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 需要显示与电网旁路界面
     */
    private boolean isNeedBypassTab(List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataBypassEntity> realTimeDataBypass) {

        //　没有电网旁路数据  或者  有且仅有一个值时，此key是2vf时  不显示电网旁路界面
        if (realTimeDataBypass == null || realTimeDataBypass.isEmpty() ) {
            return false;
        } else {
            if (realTimeDataBypass.size() == 1) {
                GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataBypassEntity realTimeDataBypassEntity = realTimeDataBypass.get(0);
                if (realTimeDataBypassEntity != null && "2vf".equals(realTimeDataBypassEntity.getKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Parses the whole data JSON again on every call and returns the key's value as a string, so
     * {"1ao":1500} gives "1500". It returns null for a null key, null or empty data, a missing key
     * or a JSONException.
     */
    private String getInverterValue(String data, String key) {
        if (key == null) {
            return null;
        }
        if (data == null || data.equals("")) {
            return null;
        }
        String value = null;
        try {
            JSONObject user = JSON.parseObject(data);
            value = user.getString(key);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e);
        }
        return value;
    }

    private void gotoRefresh() {
        // Ends any refresh already in progress, so that setRefreshing starts a new one and
        // triggers the listener again.
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        scrollView.setRefreshing();
    }

    /**
     * Read by the hosted fragments; it returns null until a response has arrived.
     */
    public GetInverterDetailNewRetBean.DeviceWapperBean getDeviceWapperBean() {
        return deviceWapperBean;
    }

    /**
     * Returns "" when the launch extras had no deviceId.
     */
    public String getInverterId() {
        return deviceId;
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btn_more)
    void onMore() {
        // The control item's visibility is set after showing the pop, and only sensors 25606 and
        // 22529 get that item.
        devicePop.showAtLocation(lyRoot, Gravity.TOP, 0, 0);
        //特定采集器类型时 显示控制按钮
        if (sensor == 25606
                ||sensor == 22529) {
            devicePop.setLocalCtrlVisiable(View.VISIBLE);

        } else {
            devicePop.setLocalCtrlVisiable(View.GONE);
        }
    }

    @OnClick(R.id.btn_alert)
    void onAlarm() {
        Bundle bundle = new Bundle();
        // plantId may still be 0 here if no response has filled it in yet.
        bundle.putLong("plantId", plantId);
        bundle.putString("deviceId", deviceId);
        AppUtil.startActivity_(mPActivity, WarningsActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK restarts the refresh, so the edited name and model are reloaded from the
        // server.
        if (resultCode == Activity.RESULT_OK) {// 修改编辑后，重新刷新一次
            scrollView.setRefreshing();
        }
    }


}
