/*
 * Adds to DbDao a substring search for CityBean rows across three name columns.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * Description: 地址选择，城市实体类操作
 */

public class CityBeanDao extends DbDao<CityBean, Integer> {
    public CityBeanDao(Context context, Class<CityBean> clazz) {
        super(context, clazz);
    }

    /**
     * 模糊查询
     *
     * @param cityName
     * @return
     */
    public List<CityBean> queryFuzzy(String cityName) {
        try {
            // Builds cityJianPin LIKE %x% OR cityQuanPin LIKE %x% OR cityNameStr LIKE %x%. The
            // input "an" becomes "%an%" and matches anywhere in any of the three columns. An empty
            // string matches every non-null value, and % or _ in the input act as wildcards.
            Where where = mDao.queryBuilder().where();
            where.like("cityJianPin", "%" + cityName + "%").or()
                    .like("cityQuanPin", "%" + cityName + "%").or()
                    .like("cityNameStr", "%" + cityName + "%");
            PreparedQuery<CityBean> preparedQuery = where.prepare();
            return mDao.query(preparedQuery);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        // A failed query yields null, not an empty list.
        return null;
    }
}
