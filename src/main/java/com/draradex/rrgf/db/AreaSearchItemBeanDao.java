/*
 * Gives DbDao's generic create, query, update and delete helpers to AreaSearchItemBean rows keyed
 * by Integer ids.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.bean.AreaSearchItemBean;

/**
 * Description: 地址选择，地址搜索易用值地址实体类操作
 */

public class AreaSearchItemBeanDao extends DbDao<AreaSearchItemBean, Integer> {
    public AreaSearchItemBeanDao(Context context, Class<AreaSearchItemBean> clazz) {
        super(context, clazz);
    }
}
