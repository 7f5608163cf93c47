/*
 * Opens the app's SQLite database through OrmLite as one shared helper; callers get it with
 * getInstance and ask getDao_ for a DAO, which first creates that class's table if it is absent,
 * so onCreate builds no schema.
 */
package com.draradex.rrgf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one database. Each DAO's table is made the first time the DAO asks for it.
 */
public class OrmLiteHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "rrgf.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Set lazily by getInstance and then kept for the life of the process.
     */
    private static OrmLiteHelper instance;

    private OrmLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized OrmLiteHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is held so the static instance keeps no Activity alive.
            instance = new OrmLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    public <S, T> Dao<S, T> getDao_(Class<S> cls) throws SQLException {
        TableUtils.createTableIfNotExists(getConnectionSource(), cls);
        return getDao(cls);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
