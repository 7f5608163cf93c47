/*
 * Lists the signed-in user's plants in a pull-to-refresh list and lets the user add a plant or
 * open one. onResume checks for an app update and then calls handUiByUid, which compares the
 * current uid with lastUid. A new signed-in uid triggers an automatic refresh. The same uid
 * refreshes only when the HAVE_UPDATE_PLANTS_RECENTLY flag is set, and a signed-out user gets an
 * emptied list with the create view shown. Each refresh calls doUpdate with the picker's scope and
 * sort; the response fills the Adapter, whose ItemView renders one plant per row. A row click, or
 * a single-plant result while TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT is set, opens
 * StationMainActivity_ with the plant id and coordinates.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.CurrencykConvertOperator;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.PlantBuildTipActivity;
import com.draradex.rrgf.activity.ScanDataLoggerActivity;
import com.draradex.rrgf.activity.StationMainActivity_;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.bean.StationReqParamBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetPlantListReqbean;
import com.draradex.rrgf.net.retbean.GetStationsRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;
import com.draradex.rrgf.widget.EfficiencyInstrument;
import com.draradex.rrgf.widget.StationReqParamPicker;
import com.nineoldandroids.animation.ValueAnimator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.util.List;

@EFragment(R.layout.station_fragment_upsurge)
public class StationFragment extends AbstractFragment<MainActivity> implements AdapterView.OnItemClickListener {

    /**
     * Holds the scope and sort type sent with each list request; a change to either starts a
     * refresh.
     */
    @ViewById
    StationReqParamPicker reqParamPicker;

    @ViewById
    PullToRefreshListView mLv;

    /**
     * Injected AndroidAnnotations bean that owns the list data; doUpdate replaces it, and
     * onItemClick reads it back by position.
     */
    @Bean
    Adapter mAdapter;

    /**
     * Shown when signed out, when a request returns no plants or fails, and hidden at the start of
     * each request.
     */
    @ViewById
    ViewGroup mLyEmptyViewToCreate;

    /**
     * Plays a fake progress animation and then opens the data-logger scan screen.
     */
    @ViewById
    CircularProgressButton circularButton1;

    @Override
    public void onResume() {
        super.onResume();
        // 检查更新
        new UpdateNoticeUtil().initUpdate(mPActivity);
        handUiByUid();
    }

    /**
     * Starts at 0, so the first resume with a positive uid counts as a change and auto-refreshes.
     * For example, uid 0 to 42 refreshes, 42 to 42 refreshes only if the update flag is set, and
     * 42 to 0 clears the list so a later sign-in refreshes again.
     */
    private long lastUid = 0;

    private void handUiByUid() {
        long uid = UserDao.getInStance().getUid();
        if (uid > 0) {
            reqParamPicker.setVisibility(View.VISIBLE);
            // Pull-to-refresh is enabled only for a signed-in user; the DISABLED mode below blocks
            // it for visitors.
            mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (uid != lastUid) {
                // 实现自动加载新数据
                mLv.setRefreshing(true);
            } else {
                // 如果有安装信息更新，则手动刷新一次
                if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, false)) {
                    // The flag is cleared after use, so one plant update causes exactly one extra
                    // refresh.
                    mLv.setRefreshing(true);
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, false);
                }
            }
        } else {
            reqParamPicker.setVisibility(View.GONE);
            mLv.setMode(PullToRefreshBase.Mode.DISABLED);
            // Passing null empties the adapter so a signed-out user sees no plants from the
            // previous account.
            mAdapter.setDatas(null);
            mLyEmptyViewToCreate.setVisibility(View.VISIBLE);
        }
        // Updated on every call, signed in or not, so the next resume compares against the current
        // uid.
        lastUid = uid;
    }

    @Override
    public void onDoubleClickedUpdate() {
        // A double tap refreshes only for a signed-in user, matching the DISABLED pull mode used
        // for visitors.
        if (UserDao.getInStance().getUid() > 0) {
            mLv.setRefreshing(true);
        }
    }

    @AfterViews
    void afterView() {
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(this);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The picker is read when the refresh fires, so the latest scope and sort are
                // sent.
                doUpdate(reqParamPicker.getReqParam());
            }
        });
        reqParamPicker.setOnParamChangedListener(new StationReqParamPicker.OnParamChangedListener() {
            @Override
            public void onParamChanged(StationReqParamBean param) {
                // The no-argument setRefreshing shows the indicator and calls the refresh listener
                // above, so a parameter change reloads the list.
                mLv.setRefreshing();
            }
        });

        circularButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simulateSuccessProgress(circularButton1);
            }
        });
    }

    private void simulateSuccessProgress(final CircularProgressButton button) {
        // Counts from 1 to 100 over 1500 ms. Each value below 100 becomes the button's progress;
        // the final value 100 opens the scan screen and resets the progress to 0 so the button can
        // be pressed again.
        ValueAnimator widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(1500);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                if (value < 100) {
                    button.setProgress(value);
                } else {
                    ScanDataLoggerActivity.startFrom(mPActivity);
                    button.setProgress(0);
                }
            }
        });
        widthAnimation.start();
    }

    private void doUpdate(StationReqParamBean param) {
        // Hidden before the request so an earlier empty state does not linger under the new
        // results.
        mLyEmptyViewToCreate.setVisibility(View.GONE);
        HttpApi.getPlantList(new GetPlantListReqbean(param.getScope(), param.getSortType()), null,
                new AbsHttpResponseListener<GetStationsRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(GetStationsRetBean response) {
                        super.onSuccessResultCode(response);

                        // Shows the create view for a null response, a null list or an empty list;
                        // the adapter is still updated below.
                        if (response == null || response.getList() == null || response.getList().size() == 0) {
                            mLyEmptyViewToCreate.setVisibility(View.VISIBLE);
                        }

                        mAdapter.setDatas(response.getList());

                        // With exactly one plant and the one-plant flag set, the plant's page
                        // opens right away. The flag is reset after every successful load, whether
                        // or not the jump happened, so it causes at most one jump.
                        if (response != null && response.getList() != null && response.getList().size() == 1) {
                            if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT,
                                    false)) {
                                GetStationsRetBean.ListEntity stationInfo = mAdapter.getDatas().get(0);
                                Bundle bundle = new Bundle();
                                bundle.putLong("stationId", stationInfo.getPlant_id());
                                bundle.putFloat("latitude", stationInfo.getLatitude());
                                bundle.putFloat("longtitude", stationInfo.getLongtitude());
                                AppUtil.startActivity_(mPActivity, StationMainActivity_.class, bundle);
                            }
                        }
                        // 相关标记重置
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, false);
                    }

                    @Override
                    protected void onFailed() {
                        super.onFailed();
                        // On failure the list is emptied and the create view shown, so old results
                        // are not left on screen.
                        mLyEmptyViewToCreate.setVisibility(View.VISIBLE);
                        mAdapter.setDatas(null);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Runs after success or failure and stops the pull indicator.
                        if (mLv != null) {
                            mLv.onRefreshComplete();
                        }
                    }

                });
    }

    /**
     * The position is reduced by one because the pull-to-refresh list puts its loading header at
     * row 0 of the inner ListView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 此为跳转到站点主页面
        GetStationsRetBean.ListEntity stationInfo = mAdapter.getDatas().get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putLong("stationId", stationInfo.getPlant_id());
        bundle.putFloat("latitude", stationInfo.getLatitude());
        bundle.putFloat("longtitude", stationInfo.getLongtitude());
        AppUtil.startActivity_(mPActivity, StationMainActivity_.class, bundle);
    }

    @Click({ R.id.llEmpty, R.id.ivAddStation })
    void addStation() {
        // The preference defaults to true, so the build tip is shown until that flag is stored as
        // false; after that the scan screen opens directly.
        if (!SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_BUILD_TIP, true)) {
            ScanDataLoggerActivity.startFrom(mPActivity);
        } else {
            PlantBuildTipActivity.startFrom(mPActivity);
        }
    }

    @EViewGroup
    static class LvBottomWhite extends FrameLayout {

        public LvBottomWhite(Context context) {
            super(context);
        }

    }

    /**
     * Renders one plant row from the inherited entity field, read after super.updateUi. It shows
     * the picture, name, status, efficiency gauge, capacity, current power, today's energy and
     * today's income.
     */
    @EViewGroup(R.layout.item_fragment_station)
    static class ItemView extends AbsLvItemView<GetStationsRetBean.ListEntity, Activity> {
        @ViewById
        ImageView iv;

        @ViewById
        TextView tvName;
        @ViewById
        EfficiencyInstrument mInstrument;

        @ViewById
        TextView tvStatus;

        @ViewById
        TextView tvPower;

        @ViewById
        TextView tvTEnergy;

        @ViewById
        TextView tvTIncome;

        public ItemView(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<GetStationsRetBean.ListEntity> datas) {
            super.updateUi(position, datas);

            // The thumbnail URL is the plant path plus pic_1, or the path alone when url is null,
            // with the default rectangle drawable.
            LoadImageUtil.loadStationPicThumb(entity.getPath() + (entity.getUrl() == null? "":entity.getUrl().getPic_1()),
                    R.drawable.ic_stationpic_defalut_rect, iv);

            // Offline plants are greyed with a zero-saturation filter. Any other state clears the
            // filter explicitly, so a filter from an earlier updateUi call on this view does not
            // remain.
            if (entity.getState() == Type.StationStatus.OFF_LINE) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                iv.setColorFilter(filter);
            } else {
                // 清除灰度滤镜
                iv.setColorFilter(null);
            }

            // 名称
            tvName.setText(entity.getName());
            // 状态位
            if (entity.getState() != Type.StationStatus.NORMAL) {
                // Any state other than NORMAL shows a status label whose text, left icon and
                // colour all come from PlantStatusHelper; NORMAL hides it.
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(PlantStatusHelper.parseStationStatus(entity.getState(), false));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        PlantStatusHelper.parseStationStatusDrawableRes(entity.getState(), false), 0, 0, 0);
                tvStatus.setTextColor(PlantStatusHelper.parseStationStatusColorForCircle(entity.getState()));
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            // 效率
            if (entity.getPower().isValid) {
                // The gauge is filled only when power is valid; a rate that fails toFloat shows
                // ratio 0 instead of failing the row.
                mInstrument.setText1(entity.getRate().toPercentSpanStr(16, 10));
                try {
                    mInstrument.setRatio(entity.getRate().toFloat());
                } catch (NumberFormatIncorrectException e) {
                    e.printStackTrace();
                    mInstrument.setRatio(0);
                }
            } else {
                mInstrument.setText1("--");
                mInstrument.setRatio(0);
            }

            // 今日收益: 存储型，顯示“--”
            if (StationUtil.parseInstallation(entity.getInstallation()) != Type.InstallationType.STORAGE) {
                if (entity.getIncome_day().isValid()) {
                    try {
                        BigDecimal saveDecimal = BigDecimalUtils.valueOfString(entity.getIncome_day().toString());

                        if ((entity.getCurrency() != null) && !TextUtils.isEmpty(entity.getCurrency().getCurrencyCode())) {
                            CurrencykConvertOperator operator = new CurrencykConvertOperator();
                            operator.setCurrency(entity.getCurrency().getCurrencyCode());
                            tvTIncome.setText(CurrencyUtils.convertCurrency(mAppContext, saveDecimal, 12, 8, operator));
                        } else {
                            tvTIncome.setText(CurrencyUtils.convertCurrency(mAppContext, saveDecimal, 12, 8));
                        }
                    } catch (NumberFormatIncorrectException e) {
                        e.printStackTrace();
                    }

                } else {
                    tvTIncome.setText("--");
                }
            } else {
                tvTIncome.setText("--");
            }

            // 装机容量
            mInstrument.setText2(entity.getCapacity().toCapacityBaseOnKwp(12, 6));

            // 当前功率
            tvPower.setText(entity.getPower().toPowerSpanStr(15, 10));

            // 今日电量
            tvTEnergy.setText(entity.getEnergy_day().toEnergySpanStr(12, 8));

            // 功率颜色
            tvPower.setTextColor(PlantStatusHelper.parseStationStatusColorForPower(entity.getState()));

        }

    }

    /**
     * Single-type list adapter built as an AndroidAnnotations bean; the injected root context is
     * the host activity and is used to build each row view.
     */
    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<GetStationsRetBean.ListEntity, Activity> {

        @RootContext
        Activity mContext;

        @Override
        protected AbsLvItemView<GetStationsRetBean.ListEntity, Activity> onCreateItemView() {
            // StationFragment_.ItemView_ is the generated subclass whose build inflates
            // item_fragment_station and binds the @ViewById fields.
            return StationFragment_.ItemView_.build(mContext);
        }

    }

}
