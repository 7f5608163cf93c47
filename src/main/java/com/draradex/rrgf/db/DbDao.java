/*
 * Wraps one ORMLite Dao, obtained from the shared OrmLiteHelper at construction, in create,
 * delete, update, count and query helpers that subclasses reuse for their own entity types. Every
 * method catches SQLException and passes it to ExceptionUtil instead of throwing. A failure shows
 * only as a fallback result: null for lists and single records, 0 from the two Long count methods,
 * -1 from countof, and nothing for void writes. Subclasses reach the same mDao field to add their
 * own queries.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * Description: 通用操作数据库
 */
public class DbDao<S, T> {
    /**
     * Shared with subclasses, which build their own queries on it. It stays null if the
     * constructor's lookup failed.
     */
    protected Dao<S, T> mDao;
    private OrmLiteHelper mOrmLiteHelper;

    /**
     * Fetches the helper singleton for this context and asks it for the DAO of cls. A SQLException
     * is handed to ExceptionUtil and leaves mDao unset.
     */
    public DbDao(Context context, Class<S> cls) {
        try {
            mOrmLiteHelper = OrmLiteHelper.getInstance(context);
            mDao = mOrmLiteHelper.getDao_(cls);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    // 单条添加
    public void add(final S s) {
        // createIfNotExists looks the row up by its id and inserts only when none exists, so
        // adding an entity whose id is already stored changes nothing.
        try {
            mDao.createIfNotExists(s);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    // 批量添加
    public void add(final List<S> list) {
        // Inserts every item of the list through ORMLite's collection create.
        try {
            mDao.create(list);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    // 删除  删除所有;
    public void deleteAll() {
        // A DeleteBuilder with no where clause removes every row of the table.
        try {
            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    // 根据id删除
    public void deleteById(T id) {
        try {
            mDao.deleteById(id);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * 根据传入的条件删除
     *
     * @param key
     * @param value
     * @param <M>
     */
    public <M> void deleteBycondition(String key, M value) {
        // Deletes only the rows whose column key equals value.
        try {
            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();
            Where<S, T> where = deleteBuilder.where();
            where.eq(key, value);
            deleteBuilder.delete();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    // 全部修改
    public <M> void updateRowAll(String column, M columnValue) {
        // There is no where clause, so every row gets column set to columnValue.
        try {
            UpdateBuilder<S, T> valueBuilder = mDao.updateBuilder();
            valueBuilder.updateColumnValue(column, columnValue).update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }

    }


    /**
     * 根据Id修改列
     *
     * @param columnName
     * @param columnValue
     * @param key
     * @param value
     * @param <M>
     */
    public <M, N> void updateRowById(String columnName, M columnValue, String key, N value) {
        // key and value are the column and value written, while columnName and columnValue select
        // the rows. For example, updateRowById("type", 2, "isChecked", true) sets isChecked to
        // true on every row whose type is 2.
        try {
            UpdateBuilder<S, T> updateBuilder = mDao.updateBuilder();
            updateBuilder.updateColumnValue(key, value);
            Where<S, T> where = updateBuilder.where();
            where.eq(columnName, columnValue);
            updateBuilder.update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * update tableName set mIsChecked = 'flag' where acount = 'aa' and password = 'bb';
     *
     * @param tableName
     * @param key1
     * @param value1
     * @param key2
     * @param value2
     * @param key3
     * @param value3
     * @param <L>
     * @param <M>
     * @param <N>
     */
    public <L, M, N> void updateRowByCondition(String tableName, String key1, L value1, String key2, M value2, String key3, N value3) {
        // 值以参数绑定，避免拼接进SQL
        String failFlagSql = "UPDATE " + tableName + " SET " + key3 + " = ?" +
                " where " + key1 + " = ? AND " + key2 + " = ?";

        // Table and column names are joined into the SQL text. The bound values are passed as
        // value3, value1, value2 to match SET and then the two WHERE terms. String.valueOf turns
        // each into text, so a null value becomes "null".
        try {
            mDao.executeRaw(failFlagSql, String.valueOf(value3), String.valueOf(value1), String.valueOf(value2));
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * 获取表中记录总数
     * @return 记录数
     */
    public Long queryAllCountInTable() {
        // Starts at 0, which is what callers get if countOf fails.
        Long count = Long.valueOf("0");
        try {
            count = mDao.countOf();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }

        return count;
    }

    /**
     * 根据索引返回对应记录的个数
     */
    public <P> Long queryCountByIndex(String key, P value) {
        Long count = 0L;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            // countOf(PreparedQuery) accepts only a query built with setCountOf(true); ORMLite
            // rejects one built without it.
            queryBuilder.setCountOf(true);
            PreparedQuery<S> prepare = queryBuilder.where().eq(key, value).prepare();
            count = mDao.countOf(prepare);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        return count;
    }

    // 查询所有记录
    public List<S> queryAllRecord() {
        try {
            // Returns null, not an empty list, when the query fails.
            return mDao.queryForAll();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }

        return null;
    }

    // 根据主键查询数据
    public S queryRecordById(T id) {
        S s = null;
        try {
            // queryForId gives null when no row has this id, so null means either no match or a
            // failure.
            s = mDao.queryForId(id);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        return s;
    }

    // 根据指定条件查询;
    public <M> List<S> getRecordByCondition(String key, M value) {
        try {
            // Same filter as queryRecordByCondition: rows where key equals value, or null on
            // failure.
            return mDao.queryBuilder().where().eq(key, value).query();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }

        return null;
    }

    // 两个条件的与操作;
    public List<S> queryRecordByConditionAND(String key1, S value1, String key2, S value2) {
        try {
            // Both equalities must hold; the two values are typed as the entity type S.
            return mDao.queryBuilder().where().eq(key1, value1).and().eq(key2, value2).query();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        return null;
    }


    /**
     * 根据key， value 查询记录
     *
     * @param key
     * @param value
     * @return
     */
    public <P> List<S> queryRecordByCondition(String key, P value) {

        try {
            return mDao.queryBuilder().where().eq(key, value).query();
        } catch (SQLException e) {

            com.draradex.rrgf.util.ExceptionUtil.handleException(e);
        }

        return null;
    }


    // 查询，两个条件的或操作;
    public List<S> getListByUserIdAndTitleOR(String key1, S value1, String key2, S value2) {
        try {
            // Matches rows that meet either equality.
            return mDao.queryBuilder().where().eq(key1, value1).or().eq(key2, value2).query();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        return null;
    }

    /**
     * Same count as queryAllCountInTable, but a failure returns -1, which tells an error apart
     * from an empty table.
     */
    public long countof() {
        try {
            return mDao.countOf();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        return -1;
    }

}
