/*
 * Singleton access to stored messages, with three queries that share one filter built from a
 * message category and a read state. MSG_NOTICE selects type codes 7, 8, 10, 11 and 12;
 * MSG_WARNING selects type 2; MSG_ALL adds no type condition. CHECKED and UNCHECKED add isChecked
 * true or false, while ALL leaves read state unfiltered. queryCount counts matches, getLastMsgBean
 * returns the newest by createTime, and getMsg lists them oldest first. setChecked marks a
 * category read through DbDao.updateRowById. Errors go to ExceptionUtil and become 0 or null.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Description: 消息中心数据库操作类
 */

public class MsgDao extends DbDao<BaseMsgBean, Integer> {

    /**
     * Built once when the class loads, from the context MyApplication.getAppContext() returns at
     * that moment.
     */
    private static MsgDao mInstance = new MsgDao(MyApplication.getAppContext(), BaseMsgBean.class);

    private MsgDao(Context context, Class<BaseMsgBean> cls) {
        super(context, cls);
    }

    public static MsgDao getInStance() {
        return mInstance;
    }

    /**
     * Returns 0 when the query fails. Example: MSG_WARNING with UNCHECKED counts rows where type
     * is 2 and isChecked is false.
     */
    public Long queryCount(Type.MsgType type, Type.MsgCheckStatusType mCheckStatusType) {
        Long count = Long.valueOf(0);
        try {
            QueryBuilder<BaseMsgBean, Integer> queryBuilder = mDao.queryBuilder();
            // Marks the builder as a count query, which mDao.countOf(prepare) below requires.
            queryBuilder.setCountOf(true);
            // MSG_FEEDBACK and MSG_CONFIG_RESULT have no case, so no where clause is set and every
            // message is counted, as with MSG_ALL and ALL.
            switch (type) {
                case MSG_NOTICE:
                    if (mCheckStatusType == Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where()
                                .eq("type", 7)
                                .or()
                                .eq("type", 8)
                                .or()
                                .eq("type", 11)
                                .or()
                                .eq("type", 10)
                                .or()
                                .eq("type", 12);
                    } else {
                        // UNCHECKED maps to isChecked false and CHECKED to true, appended after
                        // the last type alternative in the same where chain.
                        queryBuilder.where()
                                .eq("type", 7)
                                .or()
                                .eq("type", 8)
                                .or()
                                .eq("type", 11)
                                .or()
                                .eq("type", 10)
                                .or()
                                .eq("type", 12)
                                .and()
                                .eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;

                case MSG_WARNING:
                    if (mCheckStatusType == Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where().eq("type", 2);
                    } else {
                        queryBuilder.where().eq("type", 2)
                                .and()
                                .eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;

                case MSG_ALL:
                    // Only read state is filtered here. With ALL the builder keeps no where
                    // clause, so the count covers the whole table.
                    if (mCheckStatusType != Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where().eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;
            }

            // Prepared after the switch, so the where clause set in any branch is part of the
            // count.
            PreparedQuery<BaseMsgBean> prepare = queryBuilder.prepare();
            count = mDao.countOf(prepare);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }

        return count;
    }

    /**
     * Returns the single newest matching message, or null when nothing matches or the query fails.
     */
    public BaseMsgBean getLastMsgBean(Type.MsgType type, Type.MsgCheckStatusType mCheckStatusType) {
        try {
            QueryBuilder<BaseMsgBean, Integer> queryBuilder = mDao.queryBuilder();
            switch (type) {
                case MSG_NOTICE:
                    if (mCheckStatusType == Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where()
                                .eq("type", 7)
                                .or()
                                .eq("type", 8)
                                .or()
                                .eq("type", "11")
                                .or()
                                .eq("type", 10)
                                .or()
                                .eq("type", 12);
                    } else {
                        queryBuilder.where()
                                .eq("type", 7)
                                .or()
                                .eq("type", 8)
                                .or()
                                .eq("type", "11")
                                .or()
                                .eq("type", 10)
                                .or()
                                .eq("type", 12)
                                .and()
                                .eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;

                case MSG_WARNING:
                    if (mCheckStatusType == Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where().eq("type", 2);
                    } else {
                        queryBuilder.where().eq("type", 2).and()
                                .eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;

                case MSG_ALL:
                    if (mCheckStatusType != Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where().eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;
            }

            // Descending createTime puts the newest message first, which is the one returned
            // below.
            queryBuilder.orderBy("createTime", false);

            PreparedQuery<BaseMsgBean> prepare = queryBuilder.prepare();
            List<BaseMsgBean> msgList = mDao.query(prepare);
            // All matches are loaded and only the first is kept; an empty result falls through to
            // return null.
            if (msgList != null && msgList.size() > 0) {
                return msgList.get(0);
            }
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }

        return null;
    }

    /**
     * Uses the same filters as getLastMsgBean but returns every match, or null on failure.
     */
    public List<BaseMsgBean> getMsg(Type.MsgType type, Type.MsgCheckStatusType mCheckStatusType) {
        try {
            QueryBuilder<BaseMsgBean, Integer> queryBuilder = mDao.queryBuilder();
            switch (type) {
                case MSG_NOTICE:
                    if (mCheckStatusType == Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where()
                                .eq("type", 7)
                                .or()
                                .eq("type", 8)
                                .or()
                                .eq("type", "11")
                                .or()
                                .eq("type", 10)
                                .or()
                                .eq("type", 12);
                    } else {
                        queryBuilder.where()
                                .eq("type", 7)
                                .or()
                                .eq("type", 8)
                                .or()
                                .eq("type", "11")
                                .or()
                                .eq("type", 10)
                                .or()
                                .eq("type", 12)
                                .and()
                                .eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;

                case MSG_WARNING:
                    if (mCheckStatusType == Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where().eq("type", 2);
                    } else {
                        queryBuilder.where().eq("type", 2).and()
                                .eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;

                case MSG_ALL:
                    if (mCheckStatusType != Type.MsgCheckStatusType.ALL) {
                        queryBuilder.where().eq("isChecked", mCheckStatusType == Type.MsgCheckStatusType.UNCHECKED ? false : true);
                    }
                    break;
            }

            // Ascending createTime, so the list runs from oldest to newest.
            queryBuilder.orderBy("createTime", true);
            PreparedQuery<BaseMsgBean> prepare = queryBuilder.prepare();
            return mDao.query(prepare);

        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }

        return null;
    }

    /**
     * Only MSG_WARNING and MSG_NOTICE have cases; any other type changes nothing.
     */
    public void setChecked(Type.MsgType type) {
        switch (type) {
            case MSG_WARNING:
                // Sets isChecked to true on every row whose type is 2.
                updateRowById("type", 2, "isChecked", true);
                break;
            case MSG_NOTICE:
                // Issues one UPDATE per notice code, the same five codes the notice queries filter
                // on. Each call catches its own failure, so one failing update does not stop the
                // rest.
                updateRowById("type", 8, "isChecked", true);
                updateRowById("type", 7, "isChecked", true);
                updateRowById("type", 10, "isChecked", true);
                updateRowById("type", 11, "isChecked", true);
                updateRowById("type", 12, "isChecked", true);
                break;
        }
    }

}
