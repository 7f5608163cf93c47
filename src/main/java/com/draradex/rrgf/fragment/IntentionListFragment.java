/*
 * Shows the user's plan list with pull-to-refresh and a choice of sort order. afterView wires the
 * empty view, adapter, refresh, item click and sort listeners, then starts in the logged-out state
 * with no data. onUpdate and onResume decide whether to trigger a refresh. The decision depends on
 * the user id and the shared-preference flag HAVE_UPDATE_INTENTIONS_RECENTLY. A refresh calls
 * doGetList, which requests the list with the current sortType and replaces the adapter's data.
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.activity.IntentionDetailActivity_;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.PlantLocationActivity;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetIntentionlistReqBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;

import java.util.List;

public class IntentionListFragment extends AbstractFragment<MainActivity> {

    PullToRefreshListView mLv;
    RadioGroup rg;
    Adapter mAdapter;
    ViewGroup mLyEmptyViewToCreate;
    //排序方式 默认0
    private int sortType = 0;

    void afterView() {
        // The empty view goes on the inner ListView, because that view is the one that tracks the
        // adapter's count.
        mLv.getRefreshableView().setEmptyView(mLyEmptyViewToCreate);
        mLv.setAdapter(mAdapter);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doGetList();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle _bundle = new Bundle();
                // List positions run one ahead of adapter indexes here, so the row at position 1
                // opens item 0's detail.
                _bundle.putLong("intentionId", mAdapter.getItem(position - 1).getIntentionid());
                AppUtil.startActivity_(mPActivity, IntentionDetailActivity_.class, _bundle);

            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbtn_1 sets sort 0 and rbtn_3 sets sort 2. Any other id keeps the old sort, and
                // setRefreshing then triggers onRefresh, which reloads the list with that sort.
                switch (checkedId) {
                    //默认
                    case R.id.rbtn_1:
                        sortType = 0;
                        break;
                    case R.id.rbtn_3:
                        sortType = 2;
                        break;
                }
                mLv.setRefreshing();
            }
        });

        // The same state as the uid branch in handUiByUid that clears the list: sorting hidden,
        // pull disabled, no rows.
        rg.setVisibility(View.GONE);
        mLv.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter.setDatas(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after starting a refresh, so one marked change leads to one
        // reload.
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false)) {
            mLv.setRefreshing(true);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        handUiByUid();
    }

    /**
     * 根据uid的变化 更新ui
     */
    private void handUiByUid() {
        // A positive uid enables sorting and pull-to-refresh. A refresh starts if the list is
        // still empty or the flag is set, and the flag is then reset.
        if (UserDao.getInStance().getUid() > 0) {
            rg.setVisibility(View.VISIBLE);
            mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            //判断 需要刷新
            if (mAdapter.getCount() == 0
                    || SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false)) {
                mLv.setRefreshing(true);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false);
            }
        } else {
            rg.setVisibility(View.GONE);
            mLv.setMode(PullToRefreshBase.Mode.DISABLED);
            // Otherwise the list is emptied, so a previous user's plans are not left on screen.
            mAdapter.setDatas(null);
        }
    }

    private void doGetList() {
        // sortType is read when the request is built, so a sort change followed by setRefreshing
        // sends the new order.
        GetIntentionlistReqBean getIntentionlistReqBean = new GetIntentionlistReqBean(sortType);
        HttpApi.getIntentionList(getIntentionlistReqBean, null, new AbsHttpResponseListener<GetIntentionListRetBean>(mPActivity) {

            @Override
            protected void onSuccessResultCode(GetIntentionListRetBean responseBean) {
                // Replaces the whole adapter data with the returned list.
                mAdapter.setDatas(responseBean.getList());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                //mLv可能已被释放
                if (mLv != null) {
                    mLv.onRefreshComplete();
                }

            }

        });

    }


    void addStation() {
        // Opens plant location in the create-intention mode.
        PlantLocationActivity.startByCreatePlant(mPActivity, Type.PlantAction.CREATE_INTENTION);
    }


    static class Adapter extends AbsSingleTypeLvAdapter<GetIntentionListRetBean.ListEntity, MainActivity> {

        /**
         * Context passed to LvItem_.build for every row this adapter creates.
         */
        MainActivity mContext;

        @Override
        protected AbsLvItemView<GetIntentionListRetBean.ListEntity, MainActivity> onCreateItemView() {
            return IntentionListFragment_.LvItem_.build(mContext);
        }

    }

    static class LvItem extends AbsLvItemView<GetIntentionListRetBean.ListEntity, MainActivity> {

        TextView tvIntentName;

        TextView tvAddr;

        TextView tvCapcity;

        ImageView ivType;

        TextView tvInstallation;

        TextView tvAnnualRate;

        public LvItem(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<GetIntentionListRetBean.ListEntity> list) {
            super.updateUi(position, list);

            tvIntentName.setText(entity.getName());
            tvAddr.setText(entity.getAddr());
            // Capacity text comes from UnitUtils, which converts it on a kWp basis using the two
            // sizes passed.
            tvCapcity.setText(UnitUtils.convertCapacityBaseOnKwp(mAppContext, entity.getCapacity(), 25, 14));
            // The raw type string is parsed into a station type, which is then mapped to the icon
            // resource.
            ivType.setImageResource(StationUtil.parsePlantTypeResId(StationUtil.parseStationType(entity.getType())));
            tvInstallation.setText(StationUtil.parseInstallationStr(StationUtil.parseInstallation(entity.getInstallation())));
            //储能年收益率固定为--
            if (StationUtil.parseInstallation(entity.getInstallation()) == Type.InstallationType.STORAGE) {
                tvAnnualRate.setText("--");
            } else {
                // Annual yield is formatted as a percentage with one decimal using the pattern
                // "0.0%".
                tvAnnualRate.setText(FormatUtils.toPercent(entity.getAnnualYield(), "0.0%"));
            }
        }

    }

}
