/*
 * Lets the user pick an area by city name and returns its area id, city code and name to the
 * caller as an activity result. An empty input shows saved search history; any other input shows
 * fuzzy city matches from CityBeanDao. Both lists go into one adapter with two row types. History
 * comes from AreaSearchItemBeanDao, sorted, with a clear-all row appended last, and choosing a
 * search match saves it to history before returning. Back returns RESULT_CANCELED.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.AreaSearchItemBean;
import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.db.AreaSearchItemBeanDao;
import com.draradex.rrgf.db.CityBeanDao;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.util.Collections;
import java.util.List;

@EActivity(resName = "igrowatt_online_findarea_search_direct_1")
public class FindAreaSearchActivity extends AbstractActivity {
    @ViewById
    ListView mLv;
    @Bean
    Adapter mAdapter;
    @ViewById
    SubEditText mEt1;
    @ViewById
    TextView mTvHistoryTag;

    private AreaSearchItemBeanDao mAreaSearchItemBeanDao;

    @AfterViews
    void afterView() {
        // Created before the first history load, and onTextChange and onItemClicked use it
        // afterwards.
        mAreaSearchItemBeanDao = new AreaSearchItemBeanDao(mAppContext, AreaSearchItemBean.class);
        mLv.setAdapter(mAdapter);
        updateLvWithHistoryAction();
    }

    private void updateLvWithHistoryAction() {
        // An empty result gets no clear-all row, and the history tag's visibility is left
        // unchanged.
        List<AreaSearchItemBean> list = mAreaSearchItemBeanDao.queryAllRecord();
        if (list != null && list.size() > 0) {
            mTvHistoryTag.setVisibility(View.VISIBLE);
            Collections.sort(list, new AreaSearchItemBean.AreaSearchItemCompartor());
            // Appended after sorting so it is always the last row, which onItemClicked relies on
            // to recognise clear-all.
            AreaSearchItemBean clearAll = new AreaSearchItemBean(1);
            list.add(clearAll);
        }
        mAdapter.setDatas(list);
    }

    private void updateLvWithSearchAction(String inputStr) {
        // A new DAO is built on each non-empty text change and the adapter's data is replaced with
        // the matches.
        CityBeanDao dao = new CityBeanDao(mAppContext, CityBean.class);
        List<CityBean> cityNames = dao.queryFuzzy(inputStr);
        List<AreaSearchItemBean> items = AreaSearchItemBean.bulidWithCityBeans(cityNames);
        mAdapter.setDatas(items);
    }

    @TextChange(value = {R.id.findarea_search_et})
    void onTextChange(CharSequence s, int start, int before, int count) {
        // Trimming makes whitespace-only input show history again.
        String input = s.toString().trim();
        if (TextUtils.isEmpty(input)) {
            updateLvWithHistoryAction();
        } else {
            mTvHistoryTag.setVisibility(View.GONE);
            updateLvWithSearchAction(input);
        }
    }

    @Click(R.id.findarea_backlayout)
    void onBack() {
        setResult(RESULT_CANCELED);
        AppUtil.finish_(this);
    }

    @ItemClick(R.id.findarea_search_lv)
    void onItemClicked(int position) {
        AreaSearchItemBean item = mAdapter.getDatas().get(position);
        if (item.getSearchOrHistory() == 0) {//点击搜索条目
            CityBean cityBean = item.getCityBean();
            // The record carries the area id, a timestamp to the minute and the chosen city.
            AreaSearchItemBean newRecord = new AreaSearchItemBean(cityBean.getAreaId(), DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm"), cityBean);
            mAreaSearchItemBeanDao.add(newRecord);
            handleFinish(cityBean.getAreaId(), cityBean.getCityCode(), cityBean.getCityNameStr());
        } else {
            // In the history list, the last position is the appended clear-all row. Deleting the
            // records and reloading leaves an empty list.
            if (position == mAdapter.getDatas().size() - 1) {//清空搜索历史
                mAreaSearchItemBeanDao.deleteAll();
                updateLvWithHistoryAction();
            } else {//点击搜索历史中的一项
                handleFinish(item.getAreaId(), item.getCityCode(), item.getCityNameStr());
            }
        }
    }

    /**
     * Callers read the "areaId", "cityCode" and "cityName" extras from the RESULT_OK intent.
     */
    private void handleFinish(long areaId, String cityCode, String cityName) {
        Intent intent = new Intent();
        intent.putExtra("areaId", areaId);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        setResult(RESULT_OK, intent);
        AppUtil.finish_(this);
    }

    /**
     * Row type 0 builds a search or history row and type 1 builds the clear-all row.
     */
    @EBean
    static class Adapter extends AbsMultiTypeLvAdapter<AreaSearchItemBean, FindAreaSearchActivity> {

        @RootContext
        Activity mContext;

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<AreaSearchItemBean, FindAreaSearchActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case 0:
                    return FindAreaSearchActivity_.SearchResultLvItem_.build(mContext);
                case 1:
                    return FindAreaSearchActivity_.ClearAllLvItem_.build(mContext);
                default:
                    break;
            }
            // Any other view type yields no view.
            return null;
        }
    }

    @EViewGroup(resName = "igrowatt_online_findarea_search_direct_1_item1")
    static class SearchResultLvItem extends AbsLvItemView<AreaSearchItemBean, FindAreaSearchActivity> {
        @ViewById
        TextView mTv1;

        public SearchResultLvItem(Context context) {
            super(context);
        }

        /**
         * Prefers the attached CityBean's name (search rows), else the stored name (history rows).
         * If both are null the text is left as it was.
         */
        @Override
        public void updateUi(int position, final List<AreaSearchItemBean> data) {
            if (data.get(position).getCityBean() != null) {
                mTv1.setText(data.get(position).getCityBean().getCityNameStr());
            } else if (data.get(position).getCityNameStr() != null) {
                mTv1.setText(data.get(position).getCityNameStr());
            }
        }
    }

    @EViewGroup(resName = "igrowatt_online_findarea_search_direct_1_item2")
    static class ClearAllLvItem extends AbsLvItemView<AreaSearchItemBean, FindAreaSearchActivity> {

        public ClearAllLvItem(Context context) {
            super(context);
        }

        /**
         * The clear-all row has no per-item data to bind.
         */
        @Override
        public void updateUi(int position, List<AreaSearchItemBean> data) {

        }
    }
}
