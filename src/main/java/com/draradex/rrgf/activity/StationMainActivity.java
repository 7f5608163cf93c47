/*
 * Drives the screen for a single power station: a header with weather, sunrise and sunset, station
 * status and a photo slider, above a frame that holds one of three tab fragments. The station id
 * comes from a public field or from a "rrgf" deep link, and every request the screen makes is
 * keyed by it. A pull-to-refresh reloads the weather, the slider and whichever fragment is
 * current, and the slider request is the one that ends the refresh spinner. Two tab indicators
 * stay in sync and both call switchToFrag, which keeps exactly one fragment visible. Popups cover
 * deleting or editing the station and sharing a rendered image to QQ, whose result comes back
 * through qqShareListener either directly or via onActivityResult.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.DeviceListFragment;
import com.draradex.rrgf.fragment.DeviceListFragment_;
import com.draradex.rrgf.fragment.StationIntroFragment;
import com.draradex.rrgf.fragment.StationIntroFragment_;
import com.draradex.rrgf.fragment.StationOverviewFragment;
import com.draradex.rrgf.fragment.StationOverviewFragment_;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.image.PlantPicViewPagerImageReqBean;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.BasePlantIdUidReqBean;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.SharePop;
import com.draradex.rrgf.pop.StationPop;
import com.draradex.rrgf.pop.TipRightPop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.MathUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;
import com.draradex.rrgf.view.SliderLayout;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.TabIndicator;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StationMainActivity extends AbstractActivity {

    /**
     * Request code for the photo wall; onActivityResult checks it without looking at the result
     * code, so returning from the wall in any way can trigger a refresh.
     */
    private final int REQUEST_PHOTO_DETAIL = 0;
    /**
     * Id sent with every plant request here; the deep link in afterView overwrites it only when
     * its plantId parses.
     */
    public long stationId;
    private Type.StationStatus plantStatus;
    /**
     * Current energy mode; handleEnergyModeAction compares against it to skip no-op changes, and
     * request code 30 replaces it from the result extras, defaulting to 1.
     */
    public int energyType;

    public String desc;
    public TimeZone plantTimezone = TimeZone.getDefault();
    /**
     * Stays -1 until onOwnChanged passes the account's relationship to the plant; it is then
     * forwarded to the photo wall.
     */
    public int ownerType = -1;
    /**
     * Views
     */
    ViewGroup mLyroot;
    /**
     * Second copy of the tabs; it is shown only once the scroll view passes its toggle position,
     * and it mirrors the selection of mTabIndicator2.
     */
    TabIndicator mTabIndicator1;
    TabIndicator mTabIndicator2;
    FrameLayout frg;
    ImageView ivWeather;
    TextView tvTemp;
    /**
     * Filled with the sunrise time by updateWeatherData.
     */
    TextView tvRichu;
    /**
     * Filled with the sunset time by updateWeatherData.
     */
    TextView tvRiluo;
    /**
     * Status banner; updateStationNameStatus hides it for NORMAL, and onStatusClicked hides it
     * when the status is not ALARM.
     */
    TextView tvStatus;
    public SubScrollView mScrollView;
    SliderLayout slider;
    TextView tvName;
    TextView tvUpdateStatus;
    ImageButton btnAlert;
    FrameLayout mLyMsg;

    /**
     * Objects
     */
    private FragmentManager mFragmentManager = null;
    private FragmentTransaction mFragmentTransaction = null;
    private StationIntroFragment mStationIntroFrag = null;
    public StationOverviewFragment mStationOverviewFrag = null;
    private DeviceListFragment mDeviceFragment = null;
    /**
     * Fragment now visible in the frame; switchToFrag hides it before showing the next one, and
     * the refresh listener calls onUpdate on it.
     */
    private AbstractFragment mCurFragment;
    private StationPop mStationPop;
    /**
     * Set only from the first slider picture, so it keeps its earlier value, or null, when the
     * station has no pic_1.
     */
    private String imageUrlToShare;
    public String urlToShare;
    private SharePop mSharePop;
    /**
     * Must be set before sharing, because onShareClicked shows a toast instead of the share popup
     * while it is null.
     */
    public GetPlantOverviewRetBean mOverviewRetBean;
    /**
     * Last weather response, kept so onShareClicked can put its description and date on the shared
     * image.
     */
    private GetStationConditionRetBean weatherRetBean;
    public Tencent mTencent;
    private TipRightPop tipRightPop;
    @Override
    protected void onResume() {
        super.onResume();
        showTip();
    }

    /**
     * Shows the bind tip at most once per install, because the preference is set to false right
     * after the first show; nothing happens while the popup has not been created yet or is already
     * showing.
     */
    void showTip() {
        if (tipRightPop != null && !tipRightPop.isShowing() && SharedPrefUtil
                .getBoolean(mAppContext, SharedPreKey.IS_SHOW_BIND_COMPANY_TIP, true)) {
            tipRightPop.showAsDropDown(mTabIndicator2);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_BIND_COMPANY_TIP, false);
        }
    }

    /**
     * Wires up the screen. A "rrgf" deep link also clears the only-one-plant redirect flag and
     * reads plantId from the query; a missing or non-numeric value is passed to ExceptionUtil and
     * stationId keeps its earlier value. initFragment runs before the listeners because the
     * refresh listener uses mCurFragment. The first weather and slider loads run at the end, once
     * stationId is final.
     */
    void afterView() {
        ActivityManager.getStackManager().pushActivity(StationMainActivity.this);
        String scheme = getIntent().getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.equals("rrgf")) {
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, false);
                String url = getIntent().getDataString();
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        try {
                            stationId = Long.parseLong(uri.getQueryParameter("plantId"));
                        } catch (Exception e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                }
            }
        }
        tipRightPop = new TipRightPop(this, getResources().getString(R.string.ord_create_order_tips), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipRightPop != null && tipRightPop.isShowing()) {
                    tipRightPop.dismiss();
                }
            }
        });
        initFragment();
        // Each indicator switches the fragment and then moves the other indicator to the same
        // index, so both always show one tab.
        mTabIndicator1.setIndicatorListener(new TabIndicator.IndicatorClickedListener() {
            @Override
            public void onIndicatorClicked(int index) {
                switchToFrag(index);
                mTabIndicator2.setIndicatorByHand(index);
            }
        });
        mTabIndicator2.setIndicatorListener(new TabIndicator.IndicatorClickedListener() {
            @Override
            public void onIndicatorClicked(int index) {
                switchToFrag(index);
                mTabIndicator1.setIndicatorByHand(index);
            }
        });
        mScrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int pos) {
                // Position 1 means the scroll passed the toggle point, so the pinned copy of the
                // tabs appears; -1 hides it again, and any other value changes nothing.
                if (pos == 1) {
                    mTabIndicator1.setVisibility(View.VISIBLE);
                } else if (pos == -1) {
                    mTabIndicator1.setVisibility(View.GONE);
                }
            }
        });
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                updateWeatherData();
                updateSlider();
                mCurFragment.onUpdate();
            }
        });
        mStationPop = new StationPop(mPActivity);
        mStationPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                // Action 6 deletes the station and closes the screen on success, 7 opens plant
                // settings with the current energy type, and 5 jumps to tab 0 and moves both
                // indicators there; other actions are ignored.
                switch (popAction.getActionType()) {
                    case 6:
                        HttpApi.deletePlant(new BasePlantIdUidReqBean(stationId), mPActivity, new
                                AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                    @Override
                                    protected void onSuccessResultCode(BaseResponseBean bean) {
                                        // 电站信息列表缓存变脏，需要从网络从新获取一遍
                                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);
                                        AppUtil.finish_(mPActivity);
                                    }
                                });
                        break;
                    case 7:
                        PlantSetActivity.startFrom(mPActivity, stationId, energyType);
                        break;
                    case 5:
                        switchToFrag(0);
                        mTabIndicator2.setIndicatorByHand(0);
                        mTabIndicator1.setIndicatorByHand(0);
                        break;
                    default:
                        break;
                }
            }
        });


        mSharePop = new SharePop(mPActivity, R.style.sharepopuStyle);
        mSharePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(final AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                    case 2:
                        // Each Permission that the retry transformer lets through renders the
                        // action's view to a bitmap saved as "1.png", then shares the saved file's
                        // path to QQ through a new Tencent instance.
                        RxPermissions rxPermissions = new RxPermissions(mPActivity);
                        rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                                .compose(PermissionTransformer.retryTransformer(mPActivity, mPActivity.getString(R
                                        .string.plantlocationactivity_1), mPActivity.getString(R.string.share_1),
                                        mPActivity.getString(R.string.plantlocationactivity_3), mPActivity.getString(R
                                                .string.plantlocationactivity_4), mPActivity.getString(R.string
                                        .plantlocationactivity_1), mPActivity.getString(R.string
                                        .plantlocationactivity_6), mPActivity.getString(R.string.customalertdialog_3),
                                        mPActivity.getString(R
                                                .string.customalertdialog_4), R.class.getPackage().getName()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Permission>() {
                                    @Override
                                    public void call(Permission permission) {
                                        String path = BitmapUtil.saveBitmap(BitmapUtil.convertViewToBitmap(popAction
                                                .getmParam().toViewValue()), "1.png");
                                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mPActivity);
                                        final Bundle params = new Bundle();
                                        params.putString("imageLocalUrl", path);
                                        params.putString("appName", getString(com.draradex.gis.R.string.app_name));
                                        params.putInt("req_type", 5);
                                        doShareToQQ(params);

                                    }

                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                        break;
                }
            }
        });


        slider.setOnSliderClickedListener(new SliderLayout.OnSliderClickedListener() {
            @Override
            public void OnSliderClicked(int pos) {
                // The photo wall receives the id under "stationId", while the weather and warnings
                // screens receive it under "plantId".
                Bundle b = new Bundle();
                b.putLong("stationId", stationId);
                b.putInt("ownerType", ownerType);
                AppUtil.startActivityForResult_(mPActivity, PhotoWallActivity_.class, b, REQUEST_PHOTO_DETAIL);
            }
        });

        updateWeatherData();
        updateSlider();

        // Update check runs after the first data requests have started.
        UpdateNoticeUtil update = new UpdateNoticeUtil();
        update.initUpdate(mPActivity);

    }

    /**
     * The post goes to the main handler even when the caller is already on the main thread;
     * nothing is shared if mTencent has not been created.
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享接口必须在主线程调用
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(mPActivity, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Reports the share outcome in a short toast. Error code -6 gets its own message; any other
     * error shows the generic failure text with the SDK message on a second line.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_3), -1);
        }

        @Override
        public void onComplete(Object response) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_1), -1);
        }

        @Override
        public void onError(UiError e) {
            if (e.errorCode == -6) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.thirdweixinloginapi_2),
                        -1);
            } else {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_2) +
                        "\n" + e.errorMessage, -1);
            }
        }
    };

    /**
     * 更新轮播数据
     */
    private void updateSlider() {
        // Builds the slider from up to five named pictures stored as a JSON string. Each non-null
        // slot becomes an entry whose URL is path + "/" + name and whose index is the slot number;
        // for example, path "p" with only pic_2 "b.jpg" gives one entry "p/b.jpg" with index 2. A
        // null or empty string leaves the slider unchanged.
        HttpApi.getPlantPics(stationId, null, new AbsHttpResponseListener<GetPlantPicsRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetPlantPicsRetBean bean) {
                if (bean != null && bean.getPics() != null && !bean.getPics().equals("")) {
                    GetPlantPicsRetBean.Pics pic = JSON.parseObject(bean.getPics(), GetPlantPicsRetBean.Pics.class);
                    if (pic != null) {
                        List<PlantPicViewPagerImageReqBean> list = new ArrayList<PlantPicViewPagerImageReqBean>();
                        if (pic.getPic_1() != null) {
                            PlantPicViewPagerImageReqBean plantPicViewPagerBean = new PlantPicViewPagerImageReqBean();
                            plantPicViewPagerBean.setUrl(bean.getPath() + "/" + pic.getPic_1());
                            plantPicViewPagerBean.setPicIndex(1);
                            imageUrlToShare = bean.getPath() + "/" + pic.getPic_1();
                            list.add(plantPicViewPagerBean);
                        }
                        if (pic.getPic_2() != null) {
                            PlantPicViewPagerImageReqBean plantPicViewPagerImageReqBean = new
                                    PlantPicViewPagerImageReqBean();
                            plantPicViewPagerImageReqBean.setUrl(bean.getPath() + "/" + pic.getPic_2());
                            plantPicViewPagerImageReqBean.setPicIndex(2);
                            list.add(plantPicViewPagerImageReqBean);
                        }
                        if (pic.getPic_3() != null) {
                            PlantPicViewPagerImageReqBean plantPicViewPagerImageReqBean = new
                                    PlantPicViewPagerImageReqBean();
                            plantPicViewPagerImageReqBean.setUrl(bean.getPath() + "/" + pic.getPic_3());
                            plantPicViewPagerImageReqBean.setPicIndex(3);
                            list.add(plantPicViewPagerImageReqBean);
                        }
                        if (pic.getPic_4() != null) {
                            PlantPicViewPagerImageReqBean plantPicViewPagerImageReqBean = new
                                    PlantPicViewPagerImageReqBean();
                            plantPicViewPagerImageReqBean.setUrl(bean.getPath() + "/" + pic.getPic_4());
                            plantPicViewPagerImageReqBean.setPicIndex(4);
                            list.add(plantPicViewPagerImageReqBean);
                        }
                        if (pic.getPic_5() != null) {
                            PlantPicViewPagerImageReqBean plantPicViewPagerImageReqBean = new
                                    PlantPicViewPagerImageReqBean();
                            plantPicViewPagerImageReqBean.setUrl(bean.getPath() + "/" + pic.getPic_5());
                            plantPicViewPagerImageReqBean.setPicIndex(5);
                            list.add(plantPicViewPagerImageReqBean);
                        }
                        slider.update(list);
                    }
                }
            }

            // Ends the pull-to-refresh on success and on failure alike, so a refresh finishes when
            // the pictures request does, whatever happens to the weather request.
            @Override
            protected void onFinish() {
                super.onFinish();
                mScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * 更新天气数据
     */
    private void updateWeatherData() {
        // Stores the response for sharing before checking for weather data, so onShareClicked can
        // still use its time even when the weather block is null.
        HttpApi.getPlantCondition(stationId, "", null, new AbsHttpResponseListener<GetStationConditionRetBean>
                (mPActivity) {
            @Override
            protected void onSuccessResultCode(GetStationConditionRetBean bean) {
                weatherRetBean = bean;
                if (bean.getWeather_data() != null) {

                    tvRichu.setText(bean.getWeather_data().getSunrise());
                    tvRiluo.setText(bean.getWeather_data().getSunset());
                    // The icon URL is path and icon joined directly, with no separator added here.
                    LoadImageUtil.loadImage(bean.getPath() + bean.getWeather_data().getIcon(), ivWeather,
                            ImageScaleType.IN_SAMPLE_POWER_OF_2);
                    SpannableStringBuilder spanBuilder = null;
                    // Unit preference 0 shows Celsius, and 1 converts the Celsius value with
                    // MathUtil before formatting; any other value leaves spanBuilder null, so the
                    // text is cleared.
                    switch (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0)) {
                        case 0:
                            spanBuilder = TextSpanUtils.getValueWithUnit(FormatUtils.format(bean.getWeather_data()
                                    .getTemp(), "#0"), "℃", 10, 10);
                            break;
                        case 1:
                            spanBuilder = TextSpanUtils.getValueWithUnit(FormatUtils.format(MathUtil.tempConverterCToF
                                    (bean.getWeather_data().getTemp()), "#0"), "℉", 10, 10);
                            break;
                        default:
                            break;
                    }
                    tvTemp.setText(spanBuilder);
                }
            }
        });
    }

    /**
     * Public hook that lets other code end the pull-to-refresh animation.
     */
    public void onFinishPullRefresh() {
        mScrollView.onRefreshComplete();
    }


    /**
     * 电站设置更新电站名
     * @param name
     */
    public void setStationName(String name) {
        tvName.setText(name);
    }

    /**
     * 初始化帧布局，将电站总览fragment 初始化为默认fragment
     */
    private void initFragment() {
        // The overview is added and committed here as the first fragment, so switchToFrag normally
        // takes its show branch for index 1.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mStationOverviewFrag = StationOverviewFragment_.builder().build();
        mFragmentTransaction.add(R.id.frg, mStationOverviewFrag);
        mFragmentTransaction.commit();
        mCurFragment = mStationOverviewFrag;
    }

    /**
     * 在主界面切换fragment
     * @param pos fragment对应的索引序列tag
     */
    private void switchToFrag(int pos) {
        // Index 0 is the intro, 1 the overview and 2 the device list. Each fragment is added on
        // first use and only shown afterwards, so its state survives tab switches. For any other
        // index the current fragment is hidden, nothing is shown, and mCurFragment stays the same.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.hide(mCurFragment);

        switch (pos) {
            case 0:
                if (mStationIntroFrag == null) {
                    mStationIntroFrag = StationIntroFragment_.builder().build();
                    mFragmentTransaction.add(R.id.frg, mStationIntroFrag);
                } else {
                    mFragmentTransaction.show(mStationIntroFrag);
                }
                mCurFragment = mStationIntroFrag;
                break;
            case 1:
                if (mStationOverviewFrag == null) {
                    mStationOverviewFrag = StationOverviewFragment_.builder().build();
                    mFragmentTransaction.add(R.id.frg, mStationOverviewFrag);
                } else {
                    mFragmentTransaction.show(mStationOverviewFrag);
                }
                mCurFragment = mStationOverviewFrag;
                break;
            case 2:
                if (mDeviceFragment == null) {
                    mDeviceFragment = DeviceListFragment_.builder().build();
                    mFragmentTransaction.add(R.id.frg, mDeviceFragment);
                } else {
                    mFragmentTransaction.show(mDeviceFragment);
                }
                mCurFragment = mDeviceFragment;
                break;
            default:
                break;
        }
        mFragmentTransaction.commit();
    }


    /**
     * Leaves outState untouched and does not call the superclass, so neither the fragment manager
     * nor the views write anything into it here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    void onMoreClicked() {
        mStationPop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
    }

    /**
     * The local desc hides the public field of the same name. Description and date start as "--";
     * when weather data exists, a "zh" language picks the localized description and any other
     * language picks the main one, and the weather time string is reformatted to yyyy/MM/dd.
     */
    void onShareClicked() {

        // 获取天气

        String desc = "--";
        String dateTime = "--";
        if (weatherRetBean != null) {
            if (weatherRetBean.getWeather_data() != null) {
                if (AppUtil.getLan(mAppContext).equals("zh")) {
                    desc = weatherRetBean.getWeather_data().getDesc();
                } else {
                    desc = weatherRetBean.getWeather_data().getMain();
                }
            }
            dateTime = DateTimeUtil.changeStringFormat(weatherRetBean.getWeather(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        }
        if (mOverviewRetBean != null) {
            mSharePop.updateData(desc, dateTime, imageUrlToShare, mOverviewRetBean);
            mSharePop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.sharedPop_1));
        }

    }

    void onWeather() {
        Bundle b = new Bundle();
        b.putLong("plantId", stationId);
        AppUtil.startActivity_(mPActivity, WeatherDetailActivity_.class, b);
    }

    void onBackClicked() {
        onLeftClick();
    }

    @Override
    public void onBackKey() {
        // Closes the share popup first, so a back press with it open does not leave the screen.
        if (mSharePop.isShowing()) {
            mSharePop.dismiss();
        } else {
            finish();
        }
    }

    void onMsgClicked() {
        Bundle b = new Bundle();
        b.putLong("plantId", stationId);
        AppUtil.startActivity_(mPActivity, WarningsActivity.class, b);

    }

    /**
     * Only the back key is consumed here; other keys go to the default handling. On back, the station
     * pop is closed first, then the share pop, and only after that does the activity finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mStationPop.isShowing()) {
                mStationPop.dismiss();
            } else {
                onBackKey();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更改拥有者操作
     * @param ownerType
     */
    public void onOwnChanged(int ownerType) {
        // Guests have the message entry hidden; every other relationship shows it, and the station
        // popup gets the raw owner type.
        this.ownerType = ownerType;
        Type.AccountRelationshipInPlant ownedType = StationUtil.parseAccoutRelationshipInPlant(ownerType);
        mStationPop.setOwnerType(ownerType);
        mLyMsg.setVisibility(ownedType == Type.AccountRelationshipInPlant.GUEST ? View
                .GONE : View.VISIBLE);
    }

    /**
     *  添加设备
     */
    public void addDevice() {
        ScanDataLoggerActivity.startFrom(this, stationId);
    }

    /**
     * 配置设备
     */
    public void configDevice() {
        DataLoggersToConfigActivity.startFrom(this, stationId);
    }


    /**
     * Each part runs only when its arguments are non-null, so callers can update the name, the
     * status or the update time on their own.
     */
    public void updateStationNameStatus(String name, Type.StationStatus status, String timeDate, TimeZone
            loggerZone) {
        this.plantStatus = status;
        if (name != null) {
            tvName.setText(name);
        }
        if (status != null) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, PlantStatusHelper.parseStationStatusDrawableRes
                    (status, true), 0);
            // For any status other than NORMAL, the banner shows that status's color and tip text.
            tvStatus.setVisibility(status == Type.StationStatus.NORMAL ? View.GONE : View.VISIBLE);
            tvStatus.setBackgroundColor(PlantStatusHelper.parseStationStatusColorForTip(status));
            tvStatus.setText(PlantStatusHelper.parsePlantStatusTips(status));
        }
        if (timeDate != null && loggerZone != null) {
            // Converts the current time and the report time, parsed as GMT, into the logger's
            // zone, then turns the difference in milliseconds into one time unit; when
            // DateTimeUtil returns null, a fixed fallback text is shown instead.
            Date currentTime = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), loggerZone);
            Date responseTime = DateTimeUtil.changeStringFormat(DateTimeUtil.getDateFromTimeStr(timeDate,
                    "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT0")), loggerZone);
            String singleTime = DateTimeUtil.calculateDiffTimeSingleFeild(currentTime.getTime() - responseTime
                    .getTime());
            if (singleTime == null) {
                tvUpdateStatus.setText(mAppContext.getString(R.string.stationmainactivity_6));
            } else {
                tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.stationmainactivity_4),
                        singleTime));
            }
        }
    }

    void onStatusClicked() {
        // Only an ALARM status opens the warnings list; tapping any other status simply hides the
        // banner.
        if (plantStatus != null && plantStatus == Type.StationStatus.ALARM) {
            Bundle b = new Bundle();
            b.putLong("plantId", stationId);
            AppUtil.startActivity_(mPActivity, WarningsActivity.class, b);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }


    public void handleEnergyModeAction(final int type) {
        // Picking the mode that is already active sends no request.
        if (type == energyType) {
            return;
        }
        new PlantServiceImpl(mPActivity).doChangeEnergyType(stationId, type).subscribe(new
                CommonSubscriber<BaseResponseBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseResponseBean baseResponseBean) {
                // The new mode is stored only after the server accepts it, and then setRefreshing
                // starts a refresh so the screen reloads under the new mode.
                StationMainActivity.this.energyType = type;
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantmainactivity_9), -1);
                if (mScrollView != null) {
                    mScrollView.setRefreshing();
                }
            }
        });
    }

    public void gotoSwitchPlantType() {
        // Loads the plant intro, fills its city code from latitude and longitude, and opens the
        // parameter screen in edit mode with the result.
        new PlantServiceImpl(mPActivity).getPlantIntro(stationId).subscribe(new CommonSubscriber<GetPlantIntroRetBean>
                (mPActivity) {
            @Override
            protected void onRightReturn(GetPlantIntroRetBean bean) {
                bean.setCity_code(PlantGeoUtil.formCityCode(bean.getLatitude(), bean.getLongitude()));
                PlantParamActivity.startByModifyPlantActionForresult(mPActivity, stationId, bean, Type.PlantAction
                        .EDIT_STATION);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for code 27 only refreshes, while code 30 also reads the new energy type
        // from the returned intent.
        if (requestCode == 27 && resultCode == RESULT_OK) {
            if (mScrollView != null) {
                mScrollView.setRefreshing();
            }

        } else if (requestCode == 30 && resultCode == RESULT_OK) {
            energyType = data.getIntExtra("energyType", 1);
            if (mScrollView != null) {
                mScrollView.setRefreshing();
            }
        } else if (requestCode == REQUEST_PHOTO_DETAIL) {
            // The photo wall signals changes through a shared-preference flag instead of its
            // result, and the flag is cleared after a refresh starts so the next return does not
            // refresh again.
            if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, false)) {
                mScrollView.setRefreshing();
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, false);
            }
        } else if (requestCode == 10103) {
            // QQ分享结果回调
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }
}
