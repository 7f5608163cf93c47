/*
 * A single shared DAO for InvertorCtrlDbBean rows that adds insert-or-update on top of DbDao's
 * generic operations.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.remotectrl.InvertorCtrlDbBean;
import com.draradex.rrgf.util.ExceptionUtil;

import java.sql.SQLException;

/**
 * 远程控制对象操作类
 */

public class InvertorCtrlDao extends DbDao<InvertorCtrlDbBean, Integer> {

    /**
     * Created when the class loads, using MyApplication's app context. The private constructor
     * leaves getInStance as the only way to reach it.
     */
    private static InvertorCtrlDao mInstance = new InvertorCtrlDao(MyApplication.getAppContext()
            , InvertorCtrlDbBean.class);

    private InvertorCtrlDao(Context context, Class<InvertorCtrlDbBean> cls) {
        super(context, cls);
    }

    public static InvertorCtrlDao getInStance() {
        return mInstance;
    }

    /**
     * createOrUpdate updates the row with the bean's id if one exists and inserts it otherwise.
     */
    public void createOrUpdate(InvertorCtrlDbBean dbBean) {
        try {
            mDao.createOrUpdate(dbBean);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }
}
