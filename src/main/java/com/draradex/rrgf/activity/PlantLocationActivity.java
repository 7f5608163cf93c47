/*
 * Lets the user pick a plant or intention location on a web map page shown in a WebView, then
 * turns the chosen position into the next step of a create, edit or implement flow. One of the
 * static start methods packs the action and any ids or beans into the intent, and onCreate reads
 * them back, sets up the WebView and builds a replayed observable that asks for permissions and
 * then one device location. That location, or a language-based fallback when it is null, picks
 * which page is loaded and later answers the page's current-position requests. The page reports
 * back through the JsInteration bridge, whose sharePositionInfo builds a request bean and,
 * depending on the action, calls the plant or intention service or opens the next screen. The
 * action, ids, incoming complete bean and intention detail are fields set once in onCreate and
 * read by the bridge callbacks.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.IntentionServiceImpl;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.MapUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.ClickableWebView;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class PlantLocationActivity extends AbstractActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.plant_location_activity_ex_toolbar)
    SubToolbar toolbar;
    @BindView(R.id.plant_location_activity_ly_webview)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    private PlantServiceImpl plantService;
    private IntentionServiceImpl intentionService;

    /**
     * Chosen by the start method; it decides the toolbar label, which page URL is loaded and which
     * branch sharePositionInfo takes.
     */
    private Type.PlantAction plantAction;
    /**
     * Read with a default of -1, so it stays -1 unless an intention start method put it in the
     * extras; only the EDIT_INTENTION branch sends it.
     */
    private long intentId;
    /**
     * Only startByModifyPlantLocation supplies it; callPath treats -1 as "no plant" and sends the
     * page the rectangle form instead of latitude, longitude and address.
     */
    private long plantId;
    /**
     * Null when started through startByCreatePlant; the edit and implement branches read capacity
     * from it, and callPath does nothing while it is null.
     */
    private CompleteIntentionReqBean completeIntentionReqBean;
    /**
     * Replayed permission-then-location stream; replay lets a later startLocate(true) get the same
     * result without asking for permissions or locating again.
     */
    private ConnectableObservable<AMapLocation> locateObservable;
    /**
     * Only startByImplIntention puts this in the extras; the IMPLEMENT_INTENTION branch copies its
     * pricing, subsidy and orientation fields.
     */
    private GetIntentionDetailRetBean intentionDetail;

    /**
     * Created in code rather than the layout and added to lyWebView, so onDestroy must detach and
     * destroy it itself.
     */
    private WebView webView;

    /**
     * Only the action goes into the extras, so intentId and plantId read back as -1 and both beans
     * as null.
     */
    public static void startByCreatePlant(Activity activity, Type.PlantAction plantAction) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", plantAction);
        AppUtil.startActivity_(activity, PlantLocationActivity.class, bundle);
    }


    /**
     * Edits an existing plant's location; started for a result with request code 0x10, with the
     * fragment passed on to AppUtil alongside the activity.
     */
    public static void startByModifyPlantLocation(Activity activity, Fragment fragment, long plantId, CompleteIntentionReqBean completeIntentionReqBean) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("plantAction", Type.PlantAction.EDIT_STATION);
        bundle.putParcelable("completeIntentionReqBean", completeIntentionReqBean);
        AppUtil.startActivityForResult_(activity, fragment, PlantLocationActivity.class, bundle, 0x10);
    }

    /**
     * The intention id is stored under the key "intentionId", which onCreate reads into intentId.
     */
    public static void startByModifyIntention(Activity activity, long intentId, CompleteIntentionReqBean completeIntentionReqBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", Type.PlantAction.EDIT_INTENTION);
        bundle.putLong("intentionId", intentId);
        bundle.putParcelable("completeIntentionReqBean", completeIntentionReqBean);
        AppUtil.startActivity_(activity, PlantLocationActivity.class, bundle);
    }

    /**
     * The only starter that supplies intentionDetail, which the implement branch dereferences when
     * the plant is created.
     */
    public static void startByImplIntention(Activity activity, long intentId, CompleteIntentionReqBean completeIntentionReqBean, GetIntentionDetailRetBean intentionDetailRetBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", Type.PlantAction.IMPLEMENT_INTENTION);
        bundle.putLong("intentionId", intentId);
        bundle.putParcelable("intentionDetail", intentionDetailRetBean);
        bundle.putParcelable("completeIntentionReqBean", completeIntentionReqBean);
        AppUtil.startActivity_(activity, PlantLocationActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Intent intent = getIntent();
        plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
        // Missing long extras default to -1; later code uses that value to tell which starter was
        // used.
        intentId = intent.getLongExtra("intentionId", -1);
        completeIntentionReqBean = intent.getParcelableExtra("completeIntentionReqBean");
        plantId = intent.getLongExtra("plantId", -1);
        intentionDetail = intent.getParcelableExtra("intentionDetail");


        plantService = new PlantServiceImpl(this);
        intentionService = new IntentionServiceImpl(this);

        // Create and plant-edit actions share one right-button label; the two intention actions
        // pick their label by comparing plantAction.
        switch (plantAction) {
            case CREATE_STATION:
            case CREATE_INTENTION:
            case EDIT_STATION:
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_15));
                break;
            case EDIT_INTENTION:
            case IMPLEMENT_INTENTION:
                toolbar.setRightText(plantAction == Type.PlantAction.IMPLEMENT_INTENTION ? mAppContext.getString(R.string.plantlocationactivity_16) : mAppContext.getString(R.string.plantlocationactivity_17));
                break;
        }

        //初始化WebView
        webView = new ClickableWebView(this);
        // The WebView is added to the container before its settings are applied; the bridge and
        // clients below are attached before any URL loads.
        lyWebView.addView(webView);
        //WebSettings
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);

        // JavaScript is on so the bridge and the javascript: URLs work, while DOM storage, web
        // databases and the app cache are off for this page.
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(false);
        // Lets the page use the browser geolocation API, which is separate from the native
        // location stream below.
        webSettings.setGeolocationEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        //与js交互
        webView.addJavascriptInterface(new JsInteration(), "control");
        //设置初始缩放值
        webView.setInitialScale(25);
        //处理相应事件
        webView.requestFocus();
        // Both clients are set here: one keeps navigation inside this WebView, the other drives
        // the progress bar.
        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());

        // Requests the three permissions one by one, retrying with explanatory dialogs, and keeps
        // only the last Permission emission so location starts once after all requests finish.
        locateObservable = new RxPermissions(mPActivity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(this, mAppContext.getString(R.string.plantlocationactivity_1),
                        mAppContext.getString(R.string.plantlocationactivity_2),
                        mAppContext.getString(R.string.plantlocationactivity_3),
                        mAppContext.getString(R.string.plantlocationactivity_4),
                        mAppContext.getString(R.string.plantlocationactivity_1),
                        mAppContext.getString(R.string.plantlocationactivity_6),
                        mAppContext.getString(R.string.customalertdialog_3),
                        mAppContext.getString(R.string.customalertdialog_4), R.class.getPackage().getName()))
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // The location lookup subscribes on the io scheduler; the next observeOn
                        // brings its result back to the main thread.
                        return OnSubscribeAmapLocation.createObservable(PlantLocationActivity.this).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        // Permission refusals show a toast and close the activity; location
                        // failures are reported and toasted but the screen stays open.
                        if (throwable instanceof PermissionRefuseException
                                || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(mAppContext,
                                    mAppContext.getString(R.string.plantlocationactivity_13), -1);
                            AppUtil.finish_(mPActivity);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(mAppContext,
                                    mAppContext.getString(R.string.plantlocationactivity_14),
                                    -1);
                        }
                        // Every error, including any not matched above, becomes a single null
                        // item, which subscribers read as "no location" and answer with a
                        // fallback.
                        return Observable.just(null);
                    }
                }).replay();

        // The first subscriber is attached before connect, so the initial page load receives the
        // result that starts the permission and location work.
        startLocate(false);
        locateObservable.connect();
    }

    /**
     * With isNotifymap false the result picks and loads the initial page; with true it only pushes
     * coordinates into the loaded page via getLatLng. bindUntilEvent drops the subscription on
     * DESTROY.
     */
    private void startLocate(final boolean isNotifymap) {
        locateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AMapLocation>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // No location: the app language picks fixed fallback coordinates and the
                        // in-China flag, "zh" giving true and anything else false.
                        if (aMapLocation == null) {
                            String lan = AppUtil.getLan(mAppContext);
                            if (lan.equals("zh")) {
                                if (isNotifymap) {
                                    // Locale.US keeps a period as the decimal separator in the
                                    // formatted numbers, whatever the device locale.
                                    webView.loadUrl(String.format(Locale.US, "javascript:getLatLng(%f, %f)", 31.508301, 120.362177));
                                } else {
                                    startLoadUrl(plantAction, true);
                                }
                            } else {
                                if (isNotifymap) {
                                    webView.loadUrl(String.format(Locale.US, "javascript:getLatLng(%f, %f)", 52.5200066, 13.404954));
                                } else {
                                    startLoadUrl(plantAction, false);
                                }
                            }
                        } else {
                            if (isNotifymap) {
                                Logger.d(aMapLocation);
                                webView.loadUrl(String.format(Locale.US, "javascript:getLatLng(%f, %f)", aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                            } else {
                                // With a real fix, PlantGeoUtil.isInChina decides the local
                                // parameter of the page URL.
                                startLoadUrl(plantAction, PlantGeoUtil.isInChina(mAppContext, aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Only prints the stack trace; no message is shown to the user.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * The action picks the page and editType, and isInChina sets local to 1 or 2; e.g.
     * CREATE_STATION with language "zh" inside China loads
     * host/app/v_1_2_4/plant-create-iframe-app.html?editType=add&language=zh&local=1.
     */
    private void startLoadUrl(Type.PlantAction plantAction, Boolean isInChina) {
        String host = "https://static-maps.example";
        String version = "v_1_2_4";
        switch (plantAction) {
            case CREATE_INTENTION: {
                String url = host + "/app/" + version + "/plant-intent-iframe-app.html?editType=add&language=" + AppUtil.getLan(mAppContext) + "&local=" + (isInChina ? 1 : 2);
                Logger.d(url);
                webView.loadUrl(url);
                break;
            }
            case CREATE_STATION: {
                String url = host + "/app/" + version + "/plant-create-iframe-app.html?editType=add&language=" + AppUtil.getLan(mAppContext) + "&local=" + (isInChina ? 1 : 2);
                Logger.d(url);
                webView.loadUrl(url);
                break;
            }
            // Both intention actions load the intent page in edit mode; they differ only in what
            // sharePositionInfo later does.
            case EDIT_INTENTION:
            case IMPLEMENT_INTENTION: {
                String url = host + "/app/" + version + "/plant-intent-iframe-app.html?editType=edit&language=" + AppUtil.getLan(mAppContext) + "&local=" + (isInChina ? 1 : 2);
                Logger.d(url);
                webView.loadUrl(url);
                break;
            }
            case EDIT_STATION: {
                String url = host + "/app/" + version + "/plant-create-iframe-app.html?editType=edit&language=" + AppUtil.getLan(mAppContext) + "&local=" + (isInChina ? 1 : 2);
                Logger.d(url);
                webView.loadUrl(url);
                break;
            }
        }
    }

    /**
     * Methods called by page scripts through the "control" object; per the platform they run on a
     * WebView background thread, not the UI thread.
     */
    public class JsInteration {
        /**
         * Full form from the page, carrying the drawn rectangle and a kWp value.
         */
        @JavascriptInterface
        public void sharePositionInfo(String rectangle, String kWp, String lat, String lng, String address) {
            doSharePositionInfo(rectangle, kWp, lat, lng, address);
        }

        /**
         * Short form without rectangle or kWp; both are passed on as null, so the fallbacks in
         * doSharePositionInfo apply.
         */
        @JavascriptInterface
        public void sharePositionInfo(String lat, String lng, String address) {
            doSharePositionInfo(null, null, lat, lng, address);
        }

        private void doSharePositionInfo(final String rectangle, String kWp, final String lat, final String lng, final String address) {
            // Nothing happens without both coordinates, and no message is shown.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                return;
            }
            BigDecimal kWpBigDecimal;
            try {
                // If the kWp text fails to parse, a fixed default value is used instead, and the
                // area is computed from whichever value results.
                kWpBigDecimal = BigDecimalUtils.valueOfString(kWp);
            } catch (NumberFormatIncorrectException e) {
                kWpBigDecimal = BigDecimal.valueOf(83.33f);
            }
            //换算成面积
            BigDecimal areaBigDecimal = StationUtil.caculateCapacity(kWpBigDecimal);
            // Latitude and longitude are parsed as doubles here, so non-numeric text would throw;
            // the area is formatted with two decimal places.
            final CreateIntentionReqBean createIntentionReqBean = new CreateIntentionReqBean(Double.parseDouble(lat), Double.parseDouble(lng), PlantGeoUtil.formCityCode(lat, lng), "google", address, kWpBigDecimal.toPlainString(), AppUtil.getCountry(mAppContext), AppUtil.getLan(mAppContext), BigDecimalUtils.toPlantString(areaBigDecimal, 2));
            switch (plantAction) {
                case CREATE_INTENTION:
                case CREATE_STATION: {
                    // Both create actions request a new plant; the reply seeds a fresh complete
                    // bean for the next screen.
                    plantService.createPlant(createIntentionReqBean).subscribe(new CommonSubscriber<CreateIntentionRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(CreateIntentionRetBean createIntentionRetBean) {
                            // An empty or "0" capacity in the reply makes the handler overwrite
                            // capacity, prices, irradiance, light, build cost and build subsidy
                            // with one fixed set of values.
                            if (TextUtils.isEmpty(createIntentionRetBean.getCapacity()) || createIntentionRetBean.getCapacity().equals("0")) {
                                createIntentionRetBean.setCapacity("400");
                                createIntentionRetBean.setPrice_net("0.378");
                                createIntentionRetBean.setPrice("0.79");
                                createIntentionRetBean.setYear_effect_irradiance("1314.7");
                                createIntentionRetBean.setYear_effect_light("1172.7");
                                createIntentionRetBean.setBuildCost("3041625");
                                createIntentionRetBean.setSubsidy_build("81110");
                            }

                            // This local shadows the activity field of the same name, so the
                            // incoming bean is left unchanged.
                            CompleteIntentionReqBean completeIntentionReqBean = new CompleteIntentionReqBean();
                            completeIntentionReqBean.setAddr(address);
                            completeIntentionReqBean.setArea(createIntentionReqBean.getArea());
                            completeIntentionReqBean.setLatitude(createIntentionReqBean.getLatitude());
                            completeIntentionReqBean.setLongitude(createIntentionReqBean.getLongitude());
                            // With no rectangle from the page, MapUtil builds one from the
                            // request's latitude and longitude.
                            completeIntentionReqBean.setRectangle(TextUtils.isEmpty(rectangle) ? MapUtil.createRectString(createIntentionReqBean.getLatitude(), createIntentionReqBean.getLongitude()) : rectangle);
                            // A new station gets a fixed capacity of "5000" plus fixed
                            // installation and station types; an intention takes the reply's
                            // capacity times 1000, e.g. "0.4" gives 400, falling back to "5000" if
                            // it will not parse.
                            if (plantAction == Type.PlantAction.CREATE_STATION) {
                                completeIntentionReqBean.setCapacity("5000");
                                completeIntentionReqBean.setInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
                                completeIntentionReqBean.setType(Type.StationType.DOMESTIC.toNum());
                            } else {
                                try {
                                    BigDecimal capacity = BigDecimalUtils.valueOfString(createIntentionRetBean.getCapacity());
                                    BigDecimal capacityKW = BigDecimalUtils.multiply(capacity, BigDecimal.valueOf(1000), 2);
                                    completeIntentionReqBean.setCapacity(capacityKW.toPlainString());
                                } catch (NumberFormatIncorrectException e) {
                                    ExceptionUtil.handleException(e);
                                    completeIntentionReqBean.setCapacity("5000");
                                }
                            }
                            // Timezone, yield, cost, prices and the subsidy amounts and years are
                            // copied from the server reply.
                            completeIntentionReqBean.setTime_zone(createIntentionRetBean.getTime_zone());  //设置时区

                            completeIntentionReqBean.setCity_code(createIntentionReqBean.getCity_code());
                            completeIntentionReqBean.setAnnual_yield(createIntentionRetBean.getIncome_annual_rate());
                            completeIntentionReqBean.setCost(createIntentionRetBean.getBuildCost());
                            completeIntentionReqBean.setPrice_net(createIntentionRetBean.getPrice_net());
                            completeIntentionReqBean.setPrice(createIntentionRetBean.getPrice());

                            completeIntentionReqBean.setSubsidy_build(createIntentionRetBean.getSubsidy_build());

                            completeIntentionReqBean.setSubsidy(createIntentionRetBean.getSubsidyCountry());  //设置中央补贴
                            completeIntentionReqBean.setSubsidy_years(createIntentionRetBean.getSubsidyCountry_years());
                            completeIntentionReqBean.setSubsidy_city(createIntentionRetBean.getSubsidy_city());  //设置城市补贴
                            completeIntentionReqBean.setSubsidy_city_years(createIntentionRetBean.getSubsidy_city_years());
                            completeIntentionReqBean.setSubsidy_local(createIntentionRetBean.getSubsidy_local());  //设置当地补贴
                            completeIntentionReqBean.setSubsidy_local_years(createIntentionRetBean.getSubsidy_local_years());

                            completeIntentionReqBean.setAzimuth(createIntentionRetBean.getAzimuth());
                            completeIntentionReqBean.setDip(createIntentionRetBean.getAngle());

                            completeIntentionReqBean.setSubsidy_county(createIntentionRetBean.getSubsidy_county());
                            completeIntentionReqBean.setSubsidy_county_years(createIntentionRetBean.getSubsidy_county_years());

                            // Self-use rate and interest are fixed values, not taken from the
                            // reply.
                            completeIntentionReqBean.setSpontaneousRate("0.9");
                            completeIntentionReqBean.setInterest("0.06");
                            // Stations continue to the parameter screen; intentions go to the
                            // second step, which also gets the reply's irradiance and light
                            // values.
                            if (plantAction == Type.PlantAction.CREATE_STATION) {
                                PlantParamActivity.startByCreatePlantAction(mPActivity, completeIntentionReqBean, plantAction);
                            } else {
                                CreateStationSecStepActivity.startByCreateIntentionAction(mPActivity, completeIntentionReqBean, plantAction, createIntentionRetBean.getYear_effect_irradiance(), createIntentionRetBean.getYear_effect_light());
                            }
                        }
                    });
                    break;
                }

                case EDIT_INTENTION: {
                    // Capacity comes from the bean passed to the starter, not from kWp, before the
                    // modify request is sent with the rectangle.
                    createIntentionReqBean.setCapacity(completeIntentionReqBean.getCapacity());
                    intentionService.modifyIntention(intentId, rectangle, createIntentionReqBean, completeIntentionReqBean).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseResponseBean baseResponseBean) {
                            // The screen closes only after the server reports success.
                            AppUtil.finish_(mPActivity);
                        }
                    });
                    break;
                }

                case EDIT_STATION: {
                    // No request is made here; the confirmation screen gets the plant id and both
                    // beans and does the rest.
                    createIntentionReqBean.setCapacity(completeIntentionReqBean.getCapacity());
                    PlantAddrConfirmActivity.startFrom(mPActivity, plantId, createIntentionReqBean, completeIntentionReqBean);
                    break;
                }

                case IMPLEMENT_INTENTION: {
                    BigDecimal plantCapacityBigDecimal;
                    try {
                        // The intention's stored capacity is multiplied by 1000 before the
                        // request; if it will not parse, a toast shows the bad value and no
                        // request is made.
                        BigDecimal capacityBigDecimal = BigDecimalUtils.valueOfString(completeIntentionReqBean.getCapacity());
                        plantCapacityBigDecimal = BigDecimalUtils.multiply(capacityBigDecimal, BigDecimal.valueOf(1000), 2);
                    } catch (NumberFormatIncorrectException e) {
                        ExceptionUtil.handleException(new Exception("implement intention capacity is invalid"));
                        ToastUtil.showViewToastShort(mAppContext, "装机容量：" + completeIntentionReqBean.getCapacity() + "不正确");
                        return;
                    }
                    createIntentionReqBean.setCapacity(plantCapacityBigDecimal.toPlainString());
                    plantService.createPlant(createIntentionReqBean).subscribe(new CommonSubscriber<CreateIntentionRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(CreateIntentionRetBean createIntentionRetBean) {
                            // The reply's capacity is multiplied by 1000 again for the complete
                            // bean, with "5000" as fallback when it will not parse.
                            try {
                                BigDecimal capacity = BigDecimalUtils.valueOfString(createIntentionRetBean.getCapacity());
                                BigDecimal capacityKW = BigDecimalUtils.multiply(capacity, BigDecimal.valueOf(1000), 2);
                                createIntentionRetBean.setCapacity(capacityKW.toPlainString());
                            } catch (NumberFormatIncorrectException e) {
                                ExceptionUtil.handleException(e);
                                createIntentionRetBean.setCapacity("5000");
                            }

                            CompleteIntentionReqBean completeIntentionReqBean = new CompleteIntentionReqBean();
                            completeIntentionReqBean.setAddr(address);
                            completeIntentionReqBean.setArea(createIntentionReqBean.getArea());
                            completeIntentionReqBean.setLatitude(createIntentionReqBean.getLatitude());
                            completeIntentionReqBean.setLongitude(createIntentionReqBean.getLongitude());
                            // The page's rectangle is used as given, with no MapUtil fallback as
                            // in the create path.
                            completeIntentionReqBean.setRectangle(rectangle);
                            completeIntentionReqBean.setCapacity(createIntentionRetBean.getCapacity());
                            completeIntentionReqBean.setTime_zone(createIntentionRetBean.getTime_zone());
                            completeIntentionReqBean.setCity_code(createIntentionReqBean.getCity_code());
                            completeIntentionReqBean.setAnnual_yield(createIntentionRetBean.getIncome_annual_rate());

                            // Type, orientation, prices, subsidies, cost and loan terms come from
                            // the intention detail rather than the server reply.
                            completeIntentionReqBean.setType(intentionDetail.getType());
                            completeIntentionReqBean.setInstallation(intentionDetail.getInstallation());
                            completeIntentionReqBean.setAzimuth(intentionDetail.getAzimuth());
                            completeIntentionReqBean.setDip(intentionDetail.getDip());

                            completeIntentionReqBean.setPrice(intentionDetail.getPrice());
                            completeIntentionReqBean.setPrice_net(intentionDetail.getPrice_net());

                            completeIntentionReqBean.setSubsidy(intentionDetail.getSubsidyCountry());
                            completeIntentionReqBean.setSubsidy_years(intentionDetail.getSubsidy_years());
                            completeIntentionReqBean.setSubsidy_city(intentionDetail.getSubsidy_city());
                            completeIntentionReqBean.setSubsidy_city_years(intentionDetail.getSubsidy_city_years());
                            completeIntentionReqBean.setSubsidy_local(intentionDetail.getSubsidy_local());
                            completeIntentionReqBean.setSubsidy_local_years(intentionDetail.getSubsidy_local_years());

                            completeIntentionReqBean.setCost(intentionDetail.getCost());
                            completeIntentionReqBean.setSubsidy_build(intentionDetail.getSubsidy_build());
                            completeIntentionReqBean.setPercent(intentionDetail.getPercent());
                            completeIntentionReqBean.setInterest(intentionDetail.getInterest());
                            completeIntentionReqBean.setYears(intentionDetail.getYears());
                            completeIntentionReqBean.setRepay(intentionDetail.getRepay());

                            completeIntentionReqBean.setSubsidy_county_years(intentionDetail.getSubsidy_county_years());
                            completeIntentionReqBean.setSubsidy_county(intentionDetail.getSubsidy_county());

                            // Unlike the create path, the implement flow always goes to the
                            // parameter screen.
                            PlantParamActivity.startByImplementPlantAction(mPActivity, completeIntentionReqBean);
                        }
                    });
                    break;
                }
            }
        }

        /**
         * Called by the page to ask for the position being edited. The 2-second timer delays the
         * reply and observeOn moves it to the main thread, where WebView calls must be made.
         */
        @JavascriptInterface
        public void callPath() {
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Create flows have no incoming bean, so there is nothing to send.
                            if (completeIntentionReqBean == null) {
                                return;
                            }
                            // Without a plant id the page gets only the rectangle string; with one
                            // it gets latitude, longitude and address, e.g.
                            // editPlantPosition(31.500000, 120.300000,"addr").
                            if (plantId == -1) {
                                webView.loadUrl(String.format("javascript:editPlantPosition(\"%s\")", completeIntentionReqBean.getRectangle()));
                            } else {
                                String url = String.format(Locale.US, "javascript:editPlantPosition(%f, %f,\"%s\")",
                                        completeIntentionReqBean.getLatitude(), completeIntentionReqBean.getLongitude(), completeIntentionReqBean.getAddr());
                                webView.loadUrl(url);
                            }
                        }
                    });
        }

        /**
         * Subscribes again to the replayed stream; the cached result, or its null fallback, is
         * pushed to the page via getLatLng instead of reloading it.
         */
        @JavascriptInterface
        public void callCurrentPosition() {
            startLocate(true);
        }


    }

    private class SubWebViewClient extends WebViewClient {

        /**
         * Returning true after loading the URL here keeps every link the page follows inside this
         * WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar shows while loading is under 100 and hides at 100.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its container before destroy is called on it.
        lyWebView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The right toolbar button asks the page to run getPlantPositionInfo; the position data
        // this activity uses comes back only through the control bridge methods.
        webView.loadUrl("javascript:getPlantPositionInfo()");
    }
}
