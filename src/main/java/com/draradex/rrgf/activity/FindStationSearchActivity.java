/*
 * Searches stations as the user types and returns the matches to the caller. On opening, the list
 * shows saved search history from SearchStationHistoryDao, newest ordering first, with a trailing
 * clear-all row. Each text change sends a search through PlantServiceImpl, using the caller's
 * StationSearchParam with the typed name, and the results replace the list. The IME Done key or a
 * tap on a result saves the keyword to history and finishes with the results, while a tap on a
 * history row puts its keyword back into the field, which starts a new search. The searchKey field
 * is shared by all of these steps: it decides which responses are still current and which keyword
 * is saved.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.StationSearchHistoryItemBean;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.db.SearchStationHistoryDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_find_station_search)
public class FindStationSearchActivity extends AbstractActivity{
    @ViewById(R.id.lv)
    ListView mLv;
    @ViewById
    ViewGroup lyNodata;
    @ViewById(R.id.tvSearchHistoryTip)
    TextView mTvSearchHistoryTip;
    @ViewById(R.id.et1)
    SubEditText mEt1;
    /**
     * Two-type adapter that shows either search results or history rows.
     */
    @Bean
    Adapter mAdapter;
    /**
     * Search filters from the caller; searching is skipped when it is missing.
     */
    @Extra
    StationSearchParam mStationSearchParam;
    private PlantServiceImpl plantService;
    private String searchKey;
    private SearchStationHistoryDao mDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDao is assigned here, and in the generated subclass this runs before the layout is set
        // and @AfterViews fires, so afterView can already read history.
        mDao = new SearchStationHistoryDao(mAppContext,StationSearchHistoryItemBean.class);
    }
    @AfterViews
    void afterView(){
        plantService = new PlantServiceImpl(mPActivity);
        // When the adapter has no rows, the no-data view is shown in place of the list.
        mLv.setEmptyView(lyNodata);
        mLv.setAdapter(mAdapter);
        mEt1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done saves the current keyword with a minute-precision timestamp and returns
                // every result row, using position -1.
                if(actionId== EditorInfo.IME_ACTION_DONE){
                    mDao.add(new StationSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm"),searchKey));
                    handleBack(RESULT_OK,-1);
                    return true;
                }else{
                    return false;
                }
            }
        });
        updateLvWithHistoryAction();
    }
    private void updateLvWithHistoryAction(){
        List<StationSearchHistoryItemBean> datas = mDao.queryAllRecord();
        // The history tip and the clear-all row are added only when history exists; a null or
        // empty result goes to the adapter unchanged.
        if(datas!=null&&datas.size()>0){
            mTvSearchHistoryTip.setVisibility(View.VISIBLE);
            Collections.sort(datas,new StationSearchHistoryItemBean.StationSearchHistoryCompartor());
            // trailing "clear all" item
            datas.add(new StationSearchHistoryItemBean(1));
        }
        mAdapter.setDatas(datas);
    }
    @TextChange(R.id.et1)
    void onTextChange(CharSequence s, int start, int before, int count)
    {
        searchKey = s.toString().trim();
        // Clearing the field empties the list instead of restoring the history.
        if(TextUtils.isEmpty(searchKey)){
            mAdapter.setDatas(null);
        }else{
            doSearch(searchKey);
        }
    }
    private void doSearch(final String keyword){
        if(mStationSearchParam == null){
            return;
        }
        // Only the name is changed on the shared param; every other filter is sent as the caller
        // set it.
        mStationSearchParam.setName(keyword);
        plantService.searchPlantList(mStationSearchParam.getPageNum(),mStationSearchParam.getSortType(),mStationSearchParam.getCityCode(),mStationSearchParam.getMapType(),
                mStationSearchParam.getLongtitude(),mStationSearchParam.getLatitude(),mStationSearchParam.getName(),mStationSearchParam.getStationType(),
                mStationSearchParam.getUpperCapacity(),mStationSearchParam.getLowCapacity(),mStationSearchParam.getGridType())
                .subscribe(new CommonSubscriber<SearchStationsRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(SearchStationsRetBean searchStationsRetBean) {
                        // Drops responses for keywords the user has already typed past. Example:
                        // "ab" is sent, then "abc"; when the "ab" response arrives, "ab" differs
                        // from "abc" and it is ignored.
                        if(!keyword.equals(searchKey)){
                            return;
                        }
                        mTvSearchHistoryTip.setVisibility(View.GONE);
                        mAdapter.setDatas(StationSearchHistoryItemBean.bulidWithStationSearchEntity(searchStationsRetBean.getList()));
                    }
                });
    }

    @ItemClick({R.id.lv})
    void onItemClicked(int position){
        // A value of 0 marks a search result, which saves the keyword and returns that single
        // station; any other value is a history row.
        StationSearchHistoryItemBean itemBean = mAdapter.getDatas().get(position);
        if(itemBean.getSearchOrHistory()==0){
            mDao.add(new StationSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm"),searchKey));
            handleBack(RESULT_OK,position);
        }else{
            //清空历史记录
            if(position == mAdapter.getDatas().size()-1){
                // Deleting all rows and reloading leaves an empty list, so the tip and the
                // clear-all row disappear.
                mDao.deleteAll();
                updateLvWithHistoryAction();
            }else{//点击某一项搜索历史
                // Setting the text fires onTextChange, which searches for this keyword.
                mEt1.setText(itemBean.getSearchKey());
            }
        }

    }
    @Click(R.id.icb_download)
    void onRightClicked(){
        handleBack(RESULT_CANCELED,-1);
    }
    @Override
    public void onBackKey() {
        handleBack(RESULT_CANCELED,-1);
    }
    /**
     * Always returns the current keyword. On RESULT_OK, position -1 collects every row that
     * carries a station entity, skipping history rows; any other position returns only that row's
     * entity.
     */
    private void handleBack(int code,int position){
        Intent data = new Intent();
        data.putExtra("searchKey",searchKey);
        if(code == RESULT_OK){
            if(position == -1){
                ArrayList<SearchStationsRetBean.ListEntity> possibles = new ArrayList<SearchStationsRetBean.ListEntity>();
                if(mAdapter.getDatas()!=null) {
                    for (StationSearchHistoryItemBean data2 :mAdapter.getDatas()){
                        if(data2.getListEntity()!=null){
                            possibles.add(data2.getListEntity());
                        }
                    }
                }
                data.putParcelableArrayListExtra("searchResults",possibles);
            }else{
                ArrayList<SearchStationsRetBean.ListEntity> possibles = new ArrayList<SearchStationsRetBean.ListEntity>();
                possibles.add( mAdapter.getDatas().get(position).getListEntity());
                data.putParcelableArrayListExtra("searchResults",possibles);
            }
        }
        setResult(code, data);
        AppUtil.finish_(this);
    }
    @EViewGroup
    static class ClearAllLvItem extends AbsLvItemView<StationSearchHistoryItemBean,Activity>{
        public ClearAllLvItem(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<StationSearchHistoryItemBean> stationSearchHistoryItemBeanList) {

        }
    }
    @EViewGroup(R.layout.view_lv_item_find_station_search)
    static class ItemView extends AbsLvItemView<StationSearchHistoryItemBean,Activity>{
        @ViewById(R.id.tv)
        TextView mTv;
        public ItemView(Context context) {
            super(context);
        }
        @Override
        public void updateUi(int position, List<StationSearchHistoryItemBean> stationSearchHistoryItemBeanList) {
            StationSearchHistoryItemBean itemBean = stationSearchHistoryItemBeanList.get(position);
            SearchStationsRetBean.ListEntity bean = itemBean.getListEntity();
            if(bean!=null){
                mTv.setText(bean.getName());
            }else {
                if(stationSearchHistoryItemBeanList.get(position).getSearchKey() != null){
                    mTv.setText(stationSearchHistoryItemBeanList.get(position).getSearchKey());
                }
            }

        }
    }
    @EBean
    static class Adapter extends AbsMultiTypeLvAdapter<StationSearchHistoryItemBean,Activity>{
        @RootContext
        Activity mContext;

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<StationSearchHistoryItemBean, Activity> onCreateItemView(int viewType) {
            // Type 1 builds the clear-all row and type 0 builds a normal row; any other type
            // yields null.
            switch (viewType) {
                case 1:
                    return FindStationSearchActivity_.ClearAllLvItem_.build(mContext);
                case 0:
                    return FindStationSearchActivity_.ItemView_.build(mContext);
            }
            return null;
        }
    }
}
