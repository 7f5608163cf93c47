/*
 * Gives DbDao's generic create, query, update and delete helpers to StationSearchHistoryItemBean
 * rows keyed by Integer ids.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.bean.StationSearchHistoryItemBean;

/**
 * Description: 电站搜索历史数据操作
 */
public class SearchStationHistoryDao extends DbDao<StationSearchHistoryItemBean, Integer> {
    public SearchStationHistoryDao(Context context, Class<StationSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
