/*
 * Shows a paged, pull-to-refresh list of stations, filtered by one StationSearchParam instance
 * that the toolbar, the param picker, the empty view and both activity results all edit before
 * starting a refresh. Each refresh goes through handleSearchReq: if location or city is missing,
 * it first asks for permissions and a location fix, falling back to fixed coordinates. It then
 * calls the plant search service and either replaces the adapter data or appends to it. A
 * pull-down resets the page to 1 and a pull-up moves to the next page. afterView must run before
 * any refresh, because it creates the service and the search param.
 */
package com.draradex.rrgf.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.activity.FindAreasActivity;
import com.draradex.rrgf.activity.FindAreasActivity_;
import com.draradex.rrgf.activity.FindStationSearchActivity_;
import com.draradex.rrgf.activity.LoginActivity_;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.PlantsInMapActivity;
import com.draradex.rrgf.activity.ScanDataLoggerActivity;
import com.draradex.rrgf.activity.SelfInfoActivity_;
import com.draradex.rrgf.activity.StationMainActivity_;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.CharacterUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.Variant;
import com.draradex.rrgf.widget.FindParamPicker;
import com.draradex.rrgf.widget.FindToolbar;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@EFragment
public class FindFragment extends AbstractFragment<MainActivity> {

    @ViewById
    PullToRefreshListView mLv;

    @Bean
    Adapter mAdapter;

    @ViewById
    FindToolbar mToolBar;
    /**
     * Single mutable filter and paging state shared by every handler here; it is changed in place
     * and never replaced after afterView.
     */
    private StationSearchParam mStationSearchParam;
    private PlantServiceImpl plantService;
    @ViewById
    FindParamPicker mFindParamPicker;
    private final int SEARCH_REQUEST_CODE = 0;
    private final int FIND_AREA_REQUEST_CODE = 1;
    /**
     * Empty view kept as a field so the search callbacks can switch its global-search tip on or
     * off.
     */
    private LvEmptyView mLvEmptyViewForCreate;
    /**
     * Starts at -1 so the first onResume differs from any real uid and triggers the initial load.
     */
    private long lastUid = -1;

    @AfterViews
    void afterView() {
        // The service and the param are created here, so every listener below depends on this
        // method having run.
        plantService = new PlantServiceImpl(mPActivity);
        mStationSearchParam = new StationSearchParam();
        mLv.setAdapter(mAdapter);
        // Footer built with the application context; it only pads the bottom of the list.
        mLv.getRefreshableView().addFooterView(FindFragment_.LvBottomWhite_.build(mAppContext));

        mLvEmptyViewForCreate = FindFragment_.LvEmptyView_.build(mPActivity, null);
        // The empty view reaches back into this fragment's param and list, so it must get the
        // fragment before the user can tap it.
        mLvEmptyViewForCreate.setFindFragment(this);
        mLv.setEmptyView(mLvEmptyViewForCreate);

        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, which makes onRightReturn replace the list
                // instead of appending.
                mStationSearchParam.setPageNum(1);

                handleSearchReq();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page; onRightReturn appends its items because pageNum
                // is no longer 1.
                mStationSearchParam.setPageNum(mStationSearchParam.getPageNum() + 1);

                handleSearchReq();
            }
        });

        mToolBar.setOnActionClickedListener(new FindToolbar.OnActionClickedListener() {
            @Override
            public void onRightClicked() {
                // In FIND_1 the right action opens the search screen. Otherwise a name search is
                // active, and the action clears the name, returns to FIND_1 and reloads the
                // filtered list.
                if (mToolBar.getCurType() == FindToolbar.Type.FIND_1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("stationSearchParam", mStationSearchParam);
                    AppUtil.startActivityForResult_(mPActivity, FindFragment.this, FindStationSearchActivity_.class, bundle, SEARCH_REQUEST_CODE);
                } else {
                    mStationSearchParam.setName("");
                    mToolBar.setCurType(FindToolbar.Type.FIND_1);
                    mStationSearchParam.setCityName(mStationSearchParam.getCityName());
                    // Limiting the mode to PULL_FROM_START before setRefreshing makes the refresh
                    // a pull-down, so the page resets to 1; onFinish restores BOTH afterwards.
                    mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mLv.setRefreshing();
                }
            }

            @Override
            public void onMidClicked() {
                // In FIND_1 the middle action opens area selection, sliding in from the bottom; in
                // the name-search state it reopens the search screen with the current param.
                if (mToolBar.getCurType() == FindToolbar.Type.FIND_1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", FindAreasActivity.Type.FOR_FIND);
                    AppUtil.startActivityForResult_(mPActivity, FindFragment.this, FindAreasActivity_.class, R.anim.activity_open_in_from_bottom, 0, bundle, FIND_AREA_REQUEST_CODE);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("stationSearchParam", mStationSearchParam);
                    AppUtil.startActivityForResult_(mPActivity, FindFragment.this, FindStationSearchActivity_.class, bundle, SEARCH_REQUEST_CODE);
                }
            }

            @Override
            public void onLeftClicked() {
                // Opens the map screen with the same filters, so it shows the same station set as
                // the list.
                PlantsInMapActivity.startFrom(mPActivity, mStationSearchParam.getLowCapacity(), mStationSearchParam.getUpperCapacity(), mStationSearchParam.getCityCode(), mStationSearchParam.getGridType(), mStationSearchParam.getLatitude(), mStationSearchParam.getLongtitude(), mStationSearchParam.getName(), mStationSearchParam.getSortType(), 0, mStationSearchParam.getStationType());
            }
        });

        // The picker gets the shared instance before the field listener is attached.
        mFindParamPicker.init(mStationSearchParam);
        mFindParamPicker.setOnParamChangedListener(new FindParamPicker.OnParamChangedListener() {
            @Override
            public void onParamChanged(StationSearchParam newParam) {
                // Copies into the existing instance instead of replacing it, so the field listener
                // set below and every other reference in this class keep pointing at the live
                // param.
                mStationSearchParam.copy(newParam);

                mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mLv.setRefreshing();
            }
        });

        // Keeps the toolbar's city label in step with every cityName change, including ones from
        // updateSearchParam and the empty view's global action.
        mStationSearchParam.setOnFiedlChangedListener(new StationSearchParam.onFieldChangedListener() {
            @Override
            public void onFieldChanged(String name, Variant variant) {
                if (name.equals("cityName")) {
                    mToolBar.setCity(variant.toStringValue());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when the logged-in uid changed since the last resume, for example after
        // logging in or out in another screen.
        long curUid = UserDao.getInStance().getUid();
        if (curUid != lastUid) {
            mLv.setRefreshing();
        }

        lastUid = curUid;
    }

    @Override
    public void onDoubleClickedUpdate() {
        mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLv.setRefreshing();
    }

    /**
     * Stores the location as floats and fills cityName only when it is still empty, so a city the
     * user picked is never overwritten by the detected one. A non-Chinese UI stores the upper-case
     * spelling initials of the city instead. Returns the same instance it was given.
     */
    private StationSearchParam updateSearchParam(double lat, double lon, String city, StationSearchParam stationSearchParam) {
        stationSearchParam.setLatitude((float) lat);
        stationSearchParam.setLongtitude((float) lon);
        if (TextUtils.isEmpty(stationSearchParam.getCityName())) {
            if (!TextUtils.isEmpty(city)) {
                if (AppUtil.getLan(mAppContext).equals("zh")) {
                    stationSearchParam.setCityName(city);
                } else {
                    stationSearchParam.setCityName(CharacterUtil.getSpellingHeadUpCase(city));
                }
            } else {
                stationSearchParam.setCityName("");
            }
        }

        // A null cityCode is derived from the coordinates unless sortType is 3. The empty-string
        // code set by the global action is not null, so it is kept.
        if (stationSearchParam.getSortType() != 3 && stationSearchParam.getCityCode() == null) {
            stationSearchParam.setCityCode(PlantGeoUtil.formCityCode(lat, lon));
        }

        return stationSearchParam;
    }

    private void handleSearchReq() {
        // Two chained steps: first make sure the param has a location and a city, then run the
        // search with it.
        Observable.just(mStationSearchParam).flatMap(new Func1<StationSearchParam, Observable<StationSearchParam>>() {
            @Override
            public Observable<StationSearchParam> call(StationSearchParam stationSearchParam) {
                // Latitude or longitude exactly 0, or an empty city, counts as unknown and
                // triggers a location lookup; otherwise the param passes through unchanged.
                if (mStationSearchParam.getLatitude() == 0 || mStationSearchParam.getLongtitude() == 0 || TextUtils.isEmpty(mStationSearchParam.getCityName())) {
                    // requestEach emits one Permission per requested permission. The retry
                    // transformer is given the dialog strings and the app package for the refusal
                    // and settings prompts.
                    return new RxPermissions(mPActivity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .compose(PermissionTransformer.retryTransformer((RxFragmentActivity) mPActivity, mAppContext.getString(R.string.findfragment_6), mAppContext.getString(R.string.findfragment_7), mAppContext.getString(R.string.findfragment_8), mAppContext.getString(R.string.findfragment_9), mAppContext.getString(R.string.findfragment_6), mAppContext.getString(R.string.findfragment_11), mAppContext.getString(R.string.customalertdialog_3), mAppContext.getString(R.string.customalertdialog_4), R.class.getPackage().getName()))
                            .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                                @Override
                                public Observable<AMapLocation> call(Permission permission) {
                                    // Each permission result that gets through starts a location
                                    // request on the io scheduler, and last() keeps only the final
                                    // location. An empty stream makes last() fail, and that error
                                    // is not one of the handled types below.
                                    return OnSubscribeAmapLocation.createObservable(mPActivity).subscribeOn(Schedulers.io());
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).last().map(new Func1<AMapLocation, StationSearchParam>() {
                                @Override
                                public StationSearchParam call(AMapLocation aMapLocation) {
                                    // Applies the detected location to the shared param and passes
                                    // it on to the search step.
                                    return updateSearchParam(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getCity(), mStationSearchParam);
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends StationSearchParam>>() {
                                @Override
                                public Observable<? extends StationSearchParam> call(Throwable throwable) {
                                    // A permission refusal or a failed location fix shows a toast
                                    // and continues with fixed fallback coordinates and city, so
                                    // the list still loads.
                                    if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException || throwable instanceof LocationFailedException) {
                                        ToastUtil.showViewToastShort(mAppContext, throwable instanceof LocationFailedException ? mAppContext.getString(R.string.findfragment_12) : mAppContext.getString(R.string.findfragment_12), -1);
                                        return Observable.just(updateSearchParam(31.508301, 120.362177, "无锡", mStationSearchParam));
                                    }

                                    // Any other error is wrapped and sent on, so the search never
                                    // runs and the subscriber gets the failure.
                                    return Observable.error(new Exception(throwable));
                                }
                            });
                }

                return Observable.just(mStationSearchParam);
            }
        }).flatMap(new Func1<StationSearchParam, Observable<SearchStationsRetBean>>() {
            @Override
            public Observable<SearchStationsRetBean> call(StationSearchParam stationSearchParam) {
                // The search takes every filter from the param, including the page number set by
                // the refresh listeners.
                return plantService.searchPlantList(stationSearchParam.getPageNum(), stationSearchParam.getSortType(), stationSearchParam.getCityCode(), stationSearchParam.getMapType(), stationSearchParam.getLongtitude(), stationSearchParam.getLatitude(), stationSearchParam.getName(), stationSearchParam.getStationType(), stationSearchParam.getUpperCapacity(), stationSearchParam.getLowCapacity(), stationSearchParam.getGridType());
            }
        }).subscribe(new CommonSubscriber<SearchStationsRetBean>(mPActivity, mLv) {

            @Override
            protected void onRightReturn(SearchStationsRetBean retBean) {
                // An empty-string cityCode marks a global search, and only then is the global tip
                // shown; a null or real code shows the create-station tip.
                if (mStationSearchParam.getCityCode() != null && mStationSearchParam.getCityCode().equals("")) {
                    mLvEmptyViewForCreate.showTipForGlobal();
                } else {
                    mLvEmptyViewForCreate.showTipForCreateStation();
                }

                // Page 1 replaces the list. Later pages are appended only if a list already
                // exists, so a pull-up with no earlier data adds nothing.
                if (mStationSearchParam.getPageNum() == 1) {
                    mAdapter.setDatas(retBean.getList());
                } else if (null != mAdapter.getDatas()) {
                    mAdapter.getDatas().addAll(retBean.getList());
                }

            }

            @Override
            protected void onFailed() {
                super.onFailed();
                // The tip is chosen the same way on failure, so the empty view matches the current
                // search scope.
                if (mStationSearchParam.getCityCode() != null && mStationSearchParam.getCityCode().equals("")) {
                    mLvEmptyViewForCreate.showTipForGlobal();
                } else {
                    mLvEmptyViewForCreate.showTipForCreateStation();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (mLv != null) {
                    // Restores pull-up paging after any handler limited the mode to
                    // PULL_FROM_START. The null check covers completion after the view is gone.
                    mLv.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        });
    }

    @OnActivityResult(SEARCH_REQUEST_CODE)
    void onStationSearchResult(int resultCode, @OnActivityResult.Extra("searchRet") ArrayList<SearchStationsRetBean.ListEntity> searchRet, @OnActivityResult.Extra("searchKey") String searchKey) {
        if (resultCode == Activity.RESULT_OK) {
            // A missing list, or a missing or empty key, leaves the list and toolbar untouched.
            if (null == searchRet || null == searchKey || searchKey.equals("")) {
                return;
            }

            mAdapter.setDatas(searchRet);

            // FIND_2 changes what the right and middle actions do. Storing the key as the name
            // carries it into later pages and the map screen.
            mToolBar.setCurType(FindToolbar.Type.FIND_2);
            mToolBar.setSearchKey(searchKey);
            mStationSearchParam.setName(searchKey);
        }
    }

    @OnActivityResult(FIND_AREA_REQUEST_CODE)
    void onFindAreaResult(int resultCode, @OnActivityResult.Extra("cityCode") String cityCode, @OnActivityResult.Extra("cityName") String cityName) {
        if (resultCode == Activity.RESULT_OK) {
            mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mStationSearchParam.setCityName(cityName);
            mStationSearchParam.setCityCode(cityCode);

            // A cityCode that contains a comma selects the google map type, and any other code,
            // including an empty or null one, selects gaode. For example, "a,b" gives google and
            // "a" gives gaode.
            if (!TextUtils.isEmpty(cityCode) && cityCode.contains(",")) {
                mStationSearchParam.setMapType("google");
            } else {
                mStationSearchParam.setMapType("gaode");
            }

            mLv.setRefreshing();
        }
    }

    @EView
    static class ItemView extends AbsLvItemView<SearchStationsRetBean.ListEntity, MainActivity> {
        @ViewById
        ImageView mIvStationPic;
        @ViewById
        ImageView mIvPortrait;
        @ViewById
        TextView mTvCapacity;
        @ViewById
        TextView mTvStationName;
        @ViewById
        TextView mTvTotalEnergy;
        @ViewById
        TextView mTvHour;
        @ViewById
        TextView mTvDistance;
        @ViewById
        TextView mTvStationType;

        public ItemView(Context context) {
            super(context);
        }

        @Click
        void onItemClicked() {
            Bundle bundle = new Bundle();
            // The station screen is keyed only by plant id.
            bundle.putLong("stationId", entity.getPlant_id());
            AppUtil.startActivity_(mPActivity, StationMainActivity_.class, bundle);
        }

        @Click
        void onSelf() {
            Bundle bundle = new Bundle();
            bundle.putLong("ownerId", entity.getOwner_id());
            bundle.putString("desc", entity.getSignature());
            bundle.putString("name", entity.getOwner());
            // A photo that already contains "http" is used as is; otherwise it is resolved against
            // the entity path. For example, path "p/" and photo "a.jpg" give "p/a.jpg".
            bundle.putString("portraitUrl", entity.getPhoto() != null && entity.getPhoto().contains("http") ? entity.getPhoto() : entity.getPath() + entity.getPhoto());
            AppUtil.startActivity_(mPActivity, SelfInfoActivity_.class, bundle);
        }

        @Override
        public void updateUi(int position, List<SearchStationsRetBean.ListEntity> datas) {
            // The super call sets entity for this position, and every line below reads it.
            super.updateUi(position, datas);

            mTvStationType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(entity.getType())));
            // Capacity is turned into a string before the kWp-based conversion.
            mTvCapacity.setText(UnitUtils.convertCapacityBaseOnKwp(mAppContext, entity.getCapacity() + "", 12, 9));
            mTvStationName.setText(entity.getName());
            mTvTotalEnergy.setText(entity.getEnergy_total().toEnergySpanStr(25, 12));
            mTvHour.setText(entity.getEnergy_hours().toHourSpanStr(25, 12));
            mTvDistance.setText(entity.getDistance() + "km");
            // With no url object, only the path is passed as the picture address.
            LoadImageUtil.loadStationViewpagerPic(entity.getPath() + (entity.getUrl() != null ? entity.getUrl().getPic_1() : ""), mIvStationPic);
            // The portrait address is built the same way as in onSelf.
            LoadImageUtil.loadPortrait(entity.getPhoto() != null && entity.getPhoto().contains("http") ? entity.getPhoto() : entity.getPath() + entity.getPhoto(), mIvPortrait);
        }
    }

    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<SearchStationsRetBean.ListEntity, MainActivity> {
        Activity mContext;

        @Override
        protected AbsLvItemView<SearchStationsRetBean.ListEntity, MainActivity> onCreateItemView() {
            return FindFragment_.ItemView_.build(mContext);
        }
    }

    @EViewGroup(R.layout.view_findtab_bottom)
    static class LvBottomWhite extends FrameLayout {
        public LvBottomWhite(Context context) {
            super(context);
        }
    }

    @EViewGroup(R.layout.view_findtab_lv_empty)
    static class LvEmptyView extends AbsFrameLayout<MainActivity> {
        @ViewById
        ViewGroup mToCreate;

        @ViewById
        LinearLayout mLyToGlobal;
        /**
         * Must be set with setFindFragment before onGlobal runs, because that handler uses it
         * without a null check.
         */
        FindFragment mFragment;

        public LvEmptyView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setFindFragment(FindFragment fragment) {
            mFragment = fragment;
        }

        @Click
        void onCreateStationClicked() {
            // A uid of 0 sends the user to login first; any other uid goes straight to the data
            // logger scan.
            if (UserDao.getInStance().getUid() == 0) {
                AppUtil.startActivity_(mPActivity, LoginActivity_.class);
            } else {
                ScanDataLoggerActivity.startFrom(mPActivity);
            }
        }

        @Click
        void onGlobal() {
            // Sets an empty-string cityCode, which marks the global search: updateSearchParam
            // keeps it and the search callbacks show the global tip.
            mFragment.mStationSearchParam.setCityName(getContext().getString(R.string.findfragment_5));
            mFragment.mStationSearchParam.setCityCode("");
            // Same refresh pattern as the toolbar: restrict to pull-down, then refresh so the page
            // resets to 1.
            mFragment.mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mFragment.mLv.setRefreshing();
        }

        public void showTipForCreateStation() {
            // Hides only the global action row; mToCreate keeps its own visibility.
            mLyToGlobal.setVisibility(GONE);
        }

        public void showTipForGlobal() {
            mLyToGlobal.setVisibility(VISIBLE);
        }
    }
}
