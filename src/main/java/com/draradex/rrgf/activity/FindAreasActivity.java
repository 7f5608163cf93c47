/*
 * Shows a pull-to-refresh list of areas from the server, grouped by first letter, and hands the
 * picked area back to the caller; the Type extra decides how the pick is used. In FOR_FIND mode a
 * header row is added, location permissions are requested, and the device's city fills that
 * header; a pick returns the city code and name. In FOR_CHOOSE_RESIDENT mode a pick is sent to the
 * server as the user's city, and only the name comes back on success. List taps, hot-area taps,
 * header taps and the search screen's result all lead to doModifyResidence or handleFindFinish.
 * The pageNum and arealistEntities fields carry state across pages, so pull-up appends and
 * pull-down starts over.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.adapter.FindAreaAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.db.DbDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetResidenceReqbean;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.CharacterUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

@EActivity(R.layout.activity_find_areas)
public class FindAreasActivity extends AbstractActivity {
    /**
     * City code passed back when the global entry is picked, and stored in the header when
     * location fails.
     */
    public static final String GLOBAL_CODE = "";
    /**
     * Pull-to-refresh wrapper whose inner PinnedHeaderListView holds the header row and the
     * grouped adapter.
     */
    @ViewById(R.id.lvAreas)
    PullToRefreshPinnedHeaderListView mLv;
    private FindAreaAdapter adapter;
    private LvHeaderView mLvHeaderView;
    /**
     * Every area received since the last page-1 response; the grouped list is rebuilt from all of
     * it after each page.
     */
    private List<GetResidenceRetBean.ArealistEntity> arealistEntities;
    /**
     * Request type, kept at 0 and sent with every page request.
     */
    private int type =0;
    /**
     * Page to request next; page 1 replaces the held areas and any later page appends to them.
     */
    private int pageNum = 1;
    /**
     * Set by the launching screen; decides whether a pick finishes with a code and name or updates
     * the user's residence.
     */
    @Extra
    Type mType;

    @AfterViews
    void afterView() {
        adapter = new FindAreaAdapter();
        // The header and the location lookup exist only in FOR_FIND mode.
        if (mType == Type.FOR_FIND) {
                mLvHeaderView = FindAreasActivity_.LvHeaderView_.build(mPActivity, null);
                mLv.getRefreshableView().addHeaderView(mLvHeaderView);
                // Permissions are requested one at a time, and the retry transformer shows refusal
                // dialogs built from these strings. last() keeps only the final emission, so the
                // location lookup starts once rather than once per permission.
                new RxPermissions(mPActivity)
                        .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .compose(PermissionTransformer.retryTransformer(
                                mPActivity,
                                mAppContext.getString(R.string.findareasactivity_5),
                                mAppContext.getString(R.string.findareasactivity_6),
                                mAppContext.getString(R.string.findareasactivity_7),
                                mAppContext.getString(R.string.findareasactivity_8),
                                mAppContext.getString(R.string.findareasactivity_5),
                                mAppContext.getString(R.string.findareasactivity_10),
                                mAppContext.getString(R.string.customalertdialog_3),
                                mAppContext.getString(R.string.customalertdialog_4),
                                R.class.getPackage().getName()))
                        .last()
                        .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                            @Override
                            public Observable<AMapLocation> call(Permission permission) {
                                // The Permission value is ignored; reaching this point means the
                                // chain did not fail, so a location request is started on the io
                                // scheduler.
                                return OnSubscribeAmapLocation.createObservable(mPActivity).subscribeOn(Schedulers.io());
                            }
                        })
                        .compose(Transformer.<AMapLocation>commonTransformer(this))
                        .subscribe(new Action1<AMapLocation>() {
                            @Override
                            public void call(AMapLocation location) {
                                // The header's city code is computed from the fix's latitude and
                                // longitude, so a header tap can return it without looking at the
                                // area list.
                                mLvHeaderView.update(location.getCity(), mAppContext.getString(R.string.findareasactivity_1), PlantGeoUtil.formCityCode(location.getLatitude(), location.getLongitude()));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A refusal only shows a toast. A location failure also switches
                                // the header to the fallback label with GLOBAL_CODE. Any other
                                // error matches neither branch and shows nothing.
                                if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.findareasactivity_9), -1);
                                } else if (throwable instanceof LocationFailedException) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.findareasactivity_11), -1);
                                    mLvHeaderView.update(mAppContext.getString(R.string.findareasactivity_2), GLOBAL_CODE, "");
                                }
                            }
                        });
        }

        mLv.getRefreshableView().setFastScrollEnabled(true);
        mLv.setAdapter(adapter);

        // Hot areas report picks through the adapter's own listener, not the list click, and then
        // take the same two paths as ordinary rows.
        adapter.setOnHotAreaClickedListener(new FindAreaAdapter.OnHotAreaClickedListener() {
            @Override
            public void onHotAreaClicked(CityBean cityBean) {
                switch (mType) {
                    case FOR_CHOOSE_RESIDENT:
                        doModifyResidence(cityBean.getAreaId(), cityBean.getCityNameStr());
                        break;
                    case FOR_FIND:
                        handleFindFinish(cityBean.getCityCode(),
                                cityBean.getCityNameStr());
                        break;
                }
            }
        });
        mLv.getRefreshableView().setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                // Rows are read back through the header wrapper, and a click is acted on only when
                // the list's adapter is a HeaderViewListAdapter wrapping a FindAreaAdapter.
                // section selects the group in getDatas() order, and position selects the city
                // inside that group.
                if (mLv.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter) {
                    if (((HeaderViewListAdapter) mLv.getRefreshableView().getAdapter()).getWrappedAdapter() instanceof FindAreaAdapter) {
                        List<CityBean.AlphabetGroupBean> cityBeans = ((FindAreaAdapter) ((HeaderViewListAdapter) mLv.getRefreshableView().getAdapter()).getWrappedAdapter()).getDatas();
                        switch (mType) {
                            case FOR_CHOOSE_RESIDENT:
                                CityBean cityBean = cityBeans.get(section).getCityBeans().get(position);
                                doModifyResidence(cityBean.getAreaId(), cityBean.getCityNameStr());
                                break;
                            case FOR_FIND:
                                CityBean cityBean1 = cityBeans.get(section).getCityBeans().get(position);
                                handleFindFinish(cityBean1.getCityCode(),
                                        cityBean1.getCityNameStr());
                                break;
                        }
                    }
                }
            }
        });
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // Pull-down resets to page 1, so the response replaces the list instead of
                // appending to it.
                pageNum = 1;
                doGetArea(type,pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // Pre-increment advances first, so each pull-up asks for the next page; results
                // are appended, not replaced.
                doGetArea(type,++pageNum);
            }
        });
        // Puts the list into its refreshing state so that the refresh callback loads the first
        // page without a manual pull.
        mLv.setRefreshing();
    }

    /**
     * Loads one page of areas and rebuilds the whole grouped list from every page held so far. The
     * final pageNum parameter shadows the field, so each response is judged by the page it asked
     * for, even if the field has moved on.
     */
    private void doGetArea(int type, final int pageNum) {
       HttpApi.getResidenceList(new GetResidenceReqbean(3,"",type,pageNum),null,new AbsHttpResponseListener<GetResidenceRetBean>(mPActivity){
           @Override
           protected void onSuccessResultCode(GetResidenceRetBean bean) {
              super.onSuccessResultCode(bean);
              // The first successful response, or any page 1 response, becomes the list itself,
              // and later pages are added into that same list.
              if(arealistEntities ==null || pageNum == 1){
                  arealistEntities = bean.getArealist();
              }else{
                  // Later pages are appended onto what is already held.
                  arealistEntities.addAll(bean.getArealist());
              }
               // Every accumulated entry, not only this page, is wrapped in a CityBean.
               List<CityBean> cityBeans = new ArrayList<CityBean>();
              for(GetResidenceRetBean.ArealistEntity entity : arealistEntities){
                  CityBean cityBean = new CityBean(entity);
                  cityBeans.add(cityBean);
              }
              // The local table is cleared and refilled with the same list, so it mirrors what is
              // shown; this happens before sorting, so rows are written in the order they were
              // received.
              DbDao dao = new DbDao<CityBean, Integer>(mAppContext,CityBean.class);
              dao.deleteAll();
              dao.add(cityBeans);
              //排序
              Collections.sort(cityBeans, new CityBean.CityBeanCompartor());
              List<CityBean.AlphabetGroupBean> alphabetGroupBeans = new ArrayList<CityBean.AlphabetGroupBean>();
              CityBean.AlphabetGroupBean temp = null;
              List<CityBean> hotCities = new ArrayList<CityBean>();
               // Hot areas come only from the latest response's favorlist and are not accumulated
               // across pages.
               for(GetResidenceRetBean.FavorlistEntity favor : bean.getFavorlist()){
                   CityBean cityBean = new CityBean(favor);
                   hotCities.add(cityBean);
               }
              CityBean.HotAreasBean hotAreasBean = new CityBean.HotAreasBean(hotCities);
              // The hot group always comes first; its city list is null and the hot areas bean
              // takes its place.
              CityBean.AlphabetGroupBean first = new CityBean.AlphabetGroupBean(mAppContext.getString(R.string.findareasactivity_3), null, hotAreasBean);
              alphabetGroupBeans.add(first);
              // Splits the sorted cities into runs that share an upper-case first letter, starting
              // a new group whenever the letter changes. Example: Anqing, Anshan, Baoding give
              // group A with two cities and group B with one. Only adjacent cities merge, so this
              // depends on the sort placing equal letters together.
              for (CityBean cityBean : cityBeans) {
                  if (temp == null) {
                      temp = new CityBean.AlphabetGroupBean(cityBean.getFirstAlphabetUpperCase(), new ArrayList<CityBean>(),null);
                      alphabetGroupBeans.add(temp);
                      temp.getCityBeans().add(cityBean);
                  } else {
                      if (temp.getAlphabetStr().equals(cityBean.getFirstAlphabetUpperCase())) {
                          temp.getCityBeans().add(cityBean);
                      } else {
                          temp = new CityBean.AlphabetGroupBean(cityBean.getFirstAlphabetUpperCase(), new ArrayList<CityBean>(),null);
                          alphabetGroupBeans.add(temp);
                          temp.getCityBeans().add(cityBean);
                      }
                  }
              }
              // Replaces the adapter's data with the hot group followed by the letter groups.
              adapter.setDatas(alphabetGroupBeans);
           }

           @Override
           protected void onFinish() {
               super.onFinish();
              // onFinish ends the pull indicator here on both success and failure.
              mLv.onRefreshComplete();
           }
       });
    }

    /**
     * Saves the picked area as the user's city on the server; the other profile fields are sent as
     * fixed values and empty strings. areaId is narrowed to int, so values above Integer.MAX_VALUE
     * wrap.
     */
    private void doModifyResidence(long areaId, final String cityName) {
        ModifyUserInfoReqbean reqbean = new ModifyUserInfoReqbean();
        reqbean.setLocale_id(1L);
        reqbean.setLocaleId(1);
        reqbean.setExt("");
        reqbean.setPhoto("");
        reqbean.setNick_name("");
        reqbean.setSignature("");
        reqbean.setCity_id((int) areaId);
        HttpApi.modifyUserInfo(reqbean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(BaseResponseBean bean) {
                // Only on success is the name returned under the residence key and the screen
                // closed; on failure the screen stays open.
                Intent intent = new Intent();
                intent.putExtra("residence", cityName);
                setResult(RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    /**
     * Opens the search screen with request code 0, which onAreaSearch handles.
     */
    @Click(R.id.icb_right)
    void onSearch() {
        AppUtil.startActivityForResult_(this, FindAreaSearchActivity_.class, null, 0);//调用对方activity
    }

    /**
     * Receives the search screen's pick as the cityCode, cityName and areaId extras and sends it
     * down the same path as a list tap; a cancelled search does nothing.
     */
    @OnActivityResult(0)
    void onAreaSearch(int resultCode, @OnActivityResult.Extra String cityCode, @OnActivityResult.Extra String cityName,
                      @OnActivityResult.Extra long areaId) {
        if (resultCode == RESULT_OK) {
            switch (mType) {
                case FOR_CHOOSE_RESIDENT:
                    doModifyResidence(areaId, cityName);
                    break;
                case FOR_FIND:
                    handleFindFinish(cityCode, cityName);
                    break;
            }
        }
    }

    /**
     * The close button and the back key both return RESULT_CANCELED with no data.
     */
    @Click(R.id.icb_download)
    void onBack() {
        setResult(RESULT_CANCELED);
        AppUtil.finish_(this, RESULT_CANCELED, R.anim.activity_close_out_to_botttom);
    }

    @Override
    public void onBackKey() {
        setResult(RESULT_CANCELED);
        AppUtil.finish_(this, RESULT_CANCELED, R.anim.activity_close_out_to_botttom);
    }

    /**
     * Returns the picked city code and name as extras, then closes with the slide-out-to-bottom
     * animation.
     */
    private void handleFindFinish(String cityCode, String cityName) {
        Intent intent = new Intent();
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        setResult(RESULT_OK, intent);
        AppUtil.finish_(this, RESULT_CANCELED, R.anim.activity_close_out_to_botttom);
    }

    /**
     * FOR_FIND returns a city pick to the caller; FOR_CHOOSE_RESIDENT saves the pick to the user's
     * profile first.
     */
    public enum Type {
        FOR_FIND, FOR_CHOOSE_RESIDENT
    }

    /**
     * Header row above the area list, holding the located city and a global entry; it reads the
     * owning activity's mType through mPActivity.
     */
    @EViewGroup(R.layout.view_lv_header_area)
    public static class LvHeaderView extends AbsFrameLayout<FindAreasActivity> {
        @ViewById(R.id.tvCity)
        TextView mTvCity;
        @ViewById(R.id.tvLocation)
        TextView mTvLocation;
        /**
         * Code of the located city, null until update stores one.
         */
        private String cityCode;
        @ViewById
        ViewGroup lyGloable;

        @AfterViews
        void afterView() {
            // The global entry is hidden when a residence is being chosen.
            switch (mPActivity.mType) {
                case FOR_CHOOSE_RESIDENT:
                    lyGloable.setVisibility(GONE);
                    break;
                case FOR_FIND:
                    break;
            }
        }

        public LvHeaderView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Click(R.id.lyGlobal)
        void onGlobalClicked() {
            // Picking the global entry returns GLOBAL_CODE, with the global label as the name.
            mPActivity.handleFindFinish(GLOBAL_CODE, mAppContext.getString(R.string.findareasactivity_4));
        }

        @Click(R.id.lyCurLocation)
        void onclicked() {
            // Taps are ignored until update has stored a non-empty code, so nothing happens before
            // location resolves.
            if(TextUtils.isEmpty(getCityCode())){
                return;
            }
            // Only FOR_FIND acts; the trimmed city text shown in the header is returned as the
            // name.
            switch (mPActivity.mType) {
                case FOR_FIND:
                    mPActivity.handleFindFinish(getCityCode(), mTvCity.getText().toString().trim());
                    break;
                case FOR_CHOOSE_RESIDENT:
                    break;
            }
        }

        public void update(String city, String location, String cityCode) {
            this.cityCode = cityCode;
            // City names are shown as given when the app language is zh; for any other language
            // they are converted with getSpellingHeadUpCase.
            if(AppUtil.getLan(mAppContext).equals("zh")){
                mTvCity.setText(city);
            }else {
                String text = CharacterUtil.getSpellingHeadUpCase(city);
                mTvCity.setText(text);
            }
            mTvLocation.setText(location);
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
