/*
 * Shows the user's profile header (portrait, nickname, description, id) above a pull-to-refresh
 * list of the stations returned for `ownerId`. Each refresh asks for location and storage
 * permissions, takes a location fix and queries the station list with those coordinates. If
 * permission is refused or location fails, it queries with 0,0 instead. The response becomes one
 * summary row followed by one row per station, drawn by two row view types. The `ownerType` field
 * picks the guest or non-guest variant of the edit button and the summary titles, and editing
 * happens in another activity whose result updates the header in place.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.MyStationsItemBean;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.GetMyPlantReqBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@EActivity
public class SelfInfoActivity extends AbstractActivity {
    @ViewById
    PullToRefreshListView mLv;
    @ViewById
    ViewGroup mLyRoot;
    @Bean
    Adapter mAdapter;
    private UserServiceImpl userService;

    /**
     * The three share callbacks only show a short toast. The failure toast adds the error message
     * on a new line.
     */
    void handleSharedSuccess() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.selfinfoactivity_1), -1);
    }

    void handleSharedFailed(String msg) {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.selfinfoactivity_2) + "\n" + msg, -1);
    }

    void handleSharedCancel() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.selfinfoactivity_3), -1);
    }

    /**
     * Built and attached as the list header in `afterView`. `onActivityResult` writes to it, so it
     * must exist before any edit result comes back.
     */
    private HeadLv mHeadLv;
    @ViewById
    ImageButton btnEdit;
    /**
     * The value -1 means no owner type was given, and `afterView` then shows the edit button
     * whatever the relationship. `ownerId` is sent as-is in every station query.
     */
    long ownerId = -1;
    int ownerType = -1;
    /**
     * The header is added before the adapter is set, which older `ListView` versions require.
     * `setRefreshing` comes last so the first load, started through the refresh listener, finds
     * the adapter ready.
     */
    @AfterViews
    void afterView() {
        userService = new UserServiceImpl(mPActivity);
        // The edit button is made visible when no owner type is set or the relationship is not
        // guest. For a guest it keeps the visibility from the layout.
        if (ownerType != -1) {
            if ((StationUtil.parseAccoutRelationshipInPlant(ownerType) != Type.AccountRelationshipInPlant.GUEST)) {
                btnEdit.setVisibility(View.VISIBLE);
            }
        } else {
            btnEdit.setVisibility(View.VISIBLE);
        }
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doupdate();
            }
        });
        mHeadLv = SelfInfoActivity_.HeadLv_.build(this);
        mLv.getRefreshableView().addHeaderView(mHeadLv);
        //更新个人信息部分
        mHeadLv.updateDesc(desc);
        mHeadLv.updateNikename(name);
        mHeadLv.updatePortrait(portraitUrl);
        mLv.setAdapter(mAdapter);
        mLv.setRefreshing();
    }

    private void doupdate() {
        // `requestEach` emits one `Permission` per requested permission, and `last()` keeps only
        // the final one, so location is requested once per refresh. The emitted value is never
        // inspected. Refusals reach the error handler below as exceptions.
        new RxPermissions(mPActivity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer
                        .retryTransformer(mPActivity,
                                mAppContext.getString(R.string.selfinfoactivity_9),
                                mAppContext.getString(R.string.selfinfoactivity_10),
                                mAppContext.getString(R.string.selfinfoactivity_11),
                                mAppContext.getString(R.string.selfinfoactivity_12),
                                mAppContext.getString(R.string.selfinfoactivity_9),
                                mAppContext.getString(R.string.selfinfoactivity_13),
                                mAppContext.getString(R.string.customalertdialog_3),
                                mAppContext.getString(R.string.customalertdialog_4),
                                R.class.getPackage().getName()))
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permissions) {
                        // The location lookup is subscribed on the io scheduler and delivers its
                        // fix on the main thread before the station query is built.
                        return OnSubscribeAmapLocation
                                .createObservable(mPActivity)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .flatMap(new Func1<AMapLocation, Observable<GetMyStationRetBean>>() {
                    @Override
                    public Observable<GetMyStationRetBean> call(AMapLocation aMapLocation) {
                        // The query carries the fix's latitude and longitude together with
                        // `ownerId`.
                        return userService.searchPlantList(new GetMyPlantReqBean(aMapLocation.getLatitude(), aMapLocation.getLongitude(), ownerId));
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GetMyStationRetBean>>() {
                    @Override
                    public Observable<? extends GetMyStationRetBean> call(Throwable throwable) {//处理定位失败或拒绝的情况
                        // Only permission refusal, permanent refusal and location failure fall
                        // back to a query without a position. Any other error, including a failed
                        // station query, is passed on to the subscriber unchanged.
                        if (throwable instanceof PermissionRefuseException || throwable instanceof LocationFailedException || throwable instanceof PermissionRefusedNeverAskException) {
                            // 0.0, 0.0 stands in for the missing position so the station list
                            // still loads.
                            return userService.searchPlantList(new GetMyPlantReqBean(0.0, 0.0, ownerId));
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                })
                .subscribe(new CommonSubscriber<GetMyStationRetBean>(mPActivity, mLv) {
                    @Override
                    protected void onRightReturn(GetMyStationRetBean retBean) {
                        // A null body leaves the current rows in place.
                        if (retBean != null) {
                            List<MyStationsItemBean> listTmp = new ArrayList<MyStationsItemBean>();
                            // Index 0 always holds the summary row built from the response totals,
                            // followed by one row per station. For example, a response with 3
                            // stations yields a list of 4 items.
                            MyStationsItemBean myStationsItemBean = new MyStationsItemBean(retBean.getTotal_energy(), retBean.getToday_income(), retBean.getToday_energy());
                            listTmp.add(myStationsItemBean);
                            for (GetMyStationRetBean.ListEntity serverBean : retBean.getList()) {
                                MyStationsItemBean bean = new MyStationsItemBean(serverBean);
                                listTmp.add(bean);
                            }
                            // Replaces all rows in one step, so the summary row is rebuilt on
                            // every refresh rather than added again.
                            mAdapter.setDatas(listTmp);

                        }
                    }
                });
    }

    //编辑个人信息
    @Click
    void onEditSelfInfo() {
        // Request code 28 must match the check in `onActivityResult`.
        AppUtil.startActivityForResult_(this, EditSelfInfoActivity_.class, null, 28);
    }

    String name;
    String desc;
    String portraitUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras "url", "nikeName" and "desc" are written straight into the header. A null
        // nickname keeps the old one, and a null or empty description shows the placeholder. The
        // `name`, `desc` and `portraitUrl` fields keep their earlier values.
        if (28 == requestCode && resultCode == RESULT_OK) {
            String newPortraitUrl = data.getStringExtra("url");
            String newName = data.getStringExtra("nikeName");
            String newDesc = data.getStringExtra("desc");
            mHeadLv.updatePortrait(newPortraitUrl);
            mHeadLv.updateNikename(newName);
            mHeadLv.updateDesc(newDesc);
        }

    }

    @Click
    void onBack() {
        onBackKey();
    }

    /**
     * List header that shows the stored user's id, portrait, nickname and description.
     */
    @EViewGroup(R.layout.lv_selfinfoactivity_head)
    static class HeadLv extends FrameLayout {
        @ViewById
        ImageView ivPortrait;
        @ViewById
        TextView tvDesc;
        @ViewById
        TextView tvName;
        @ViewById
        TextView tvId;

        public HeadLv(Context context) {
            super(context);
        }

        @AfterViews
        void after() {
            // The id is read from the stored user when the view is inflated. It stays blank if no
            // user is stored.
            UserBean userBean = UserDao.getInStance().getUserBean();
            if (userBean != null) {
                tvId.setText("" + userBean.getUid());
            }
        }

        public void updatePortrait(String url) {
            // The image tag is built from the stored user's uid, not from the url passed in.
            LoadImageUtil.loadPortrait(LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid()), url, ivPortrait);
        }

        public void updateNikename(String name) {
            if (name != null)
                tvName.setText(name);
        }

        public void updateDesc(String desc) {
            // Example: "" or null shows the placeholder string, while "hello" is shown as-is.
            if (desc != null && !desc.equals("")) {
                tvDesc.setText(desc);
            } else {
                tvDesc.setText(getContext().getString(R.string.selfinfoactivity_14));
            }
        }
    }

    /**
     * Row for one station, bound from the `ListEntity` wrapped in its `MyStationsItemBean`.
     */
    @EViewGroup(R.layout.lv_selfinfoactivity_item)
    static class LvItem extends AbsLvItemView<MyStationsItemBean, SelfInfoActivity> {
        @ViewById
        View mPaddingView;
        @ViewById
        TextView tvDistance;
        @ViewById
        TextView tvTotalEnergy;
        @ViewById
        TextView tvHour;
        @ViewById
        TextView tvStationName;
        @ViewById
        ImageView ivPortrait;
        @ViewById
        ImageView ivPic;
        @ViewById
        TextView tvStationCapacity;
        @ViewById
        TextView tvStationType;
        private GetMyStationRetBean.ListEntity entity;

        public LvItem(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<MyStationsItemBean> list) {
            // The entity is kept so a tap on this row opens the station it was last bound to.
            entity = list.get(position).getListEntity();
            tvStationType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(entity.getType())));
            tvStationCapacity.setText(UnitUtils.convertCapacityBaseOnKwp(mAppContext, entity.getCapcity(), 12, 12) + "");
            tvStationName.setText(entity.getName());
            tvTotalEnergy.setText(UnitUtils.convertEnergy(mAppContext, entity.getTotal_energy(), 25, 12));
            tvHour.setText(UnitUtils.convertHour(mAppContext, entity.getAvrg_energy(), 25, 12));
            // The distance value is shown as returned, followed by the literal unit "km".
            tvDistance.setText(entity.getDistance() + "km");
            // The picture address is the entity path plus the first picture's name. When there is
            // no url object, the path alone is used.
            LoadImageUtil.loadStationViewpagerPic(entity.getPath() + (entity.getUrl() != null ? entity.getUrl().getPic_1() : ""), ivPic);
            // An owner photo containing "http" is used as a full address. Otherwise it is appended
            // to the entity path.
            LoadImageUtil.loadPortrait(((entity.getOwner_photo() != null) && (entity.getOwner_photo().contains("http"))) ? entity.getOwner_photo() : (entity.getPath() + entity.getOwner_photo()), ivPortrait);
            if (position == list.size()) {
                if (StationUtil.parseAccoutRelationshipInPlant(mPActivity.ownerType) != Type.AccountRelationshipInPlant.GUEST) {
                    mPaddingView.setVisibility(View.VISIBLE);
                } else {
                    mPaddingView.setVisibility(View.GONE);
                }
            }
        }

        @Click
        void onToStation() {
            // The station is identified to the next screen only by its id, under the key
            // "stationId".
            Bundle bundle = new Bundle();
            bundle.putLong("stationId", entity.getId());
            AppUtil.startActivity_(mPActivity, StationMainActivity_.class, bundle);
        }
    }

    /**
     * Summary row showing total energy, today's income and today's energy, with section titles
     * that depend on the owner relationship.
     */
    @EViewGroup(R.layout.lv_selfinfoactivity_energy)
    static class LvItemEnergy extends AbsLvItemView<MyStationsItemBean, SelfInfoActivity> {
        @ViewById
        TextView tvTotalEnergy;
        @ViewById
        TextView tvTIncome;
        @ViewById
        TextView tvTEnergy;
        @ViewById
        TextView tvTotaLvlTitle;
        @ViewById
        TextView tvStationLvTitle;

        public LvItemEnergy(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<MyStationsItemBean> list) {
            MyStationsItemBean bean = list.get(position);
            // Total energy, today's income and today's energy are each formatted by the shared
            // unit and currency helpers, with separate size arguments for the totals and today's
            // values.
            tvTotalEnergy.setText(UnitUtils.convertEnergy(mAppContext, bean.getTotal_energy(), 25, 12));
            tvTIncome.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, bean.gettIncome(), 15, 10));
            tvTEnergy.setText(UnitUtils.convertEnergy(mAppContext, bean.gettEnergy(), 15, 10));

            // A non-guest relationship gets one pair of titles and a guest gets the other. Both
            // are re-read from `ownerType` on each bind.
            if (StationUtil.parseAccoutRelationshipInPlant(mPActivity.ownerType) != Type.AccountRelationshipInPlant.GUEST) {
                tvStationLvTitle.setText(mAppContext.getString(R.string.selfinfoactivity_4));
                tvTotaLvlTitle.setText(mAppContext.getString(R.string.selfinfoactivity_5));
            } else {
                tvStationLvTitle.setText(mAppContext.getString(R.string.selfinfoactivity_6));
                tvTotaLvlTitle.setText(mAppContext.getString(R.string.selfinfoactivity_7));
            }
        }
    }

    /**
     * Adapter for the two row types. It builds the row views from its root context, and the base
     * class handles data and binding.
     */
    @EBean
    static class Adapter extends AbsMultiTypeLvAdapter<MyStationsItemBean, SelfInfoActivity> {
        @RootContext
        Context mContext;

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<MyStationsItemBean, SelfInfoActivity> onCreateItemView(int viewType) {
            // View type 0 builds the summary row and type 1 builds a station row. Any other type
            // yields null, so the type count of 2 must stay in step with these cases.
            switch (viewType) {
                case 0:
                    return SelfInfoActivity_.LvItemEnergy_.build(mContext);
                case 1:
                    return SelfInfoActivity_.LvItem_.build(mContext);
            }
            return null;
        }
    }
}
