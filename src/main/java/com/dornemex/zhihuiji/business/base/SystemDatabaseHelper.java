/*
 * Opens a separate system.db that holds only the BackupInfo table, apart from the main business
 * database. getBackupDao lazily creates and caches the DAO. onCreate builds the table, and any
 * version upgrade drops it and rebuilds it empty, discarding the stored backup records.
 */
package com.dornemex.zhihuiji.business.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.model.backup.BackupInfo;

import java.sql.SQLException;

/**
 * 这里只存备份数据的对应关系.
 */
public class SystemDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = SystemDatabaseHelper.class.getName();

    /**
     * Raising this version wipes every BackupInfo row, because onUpgrade drops and recreates the
     * table instead of migrating it.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "system.db";

    private RuntimeExceptionDao<BackupInfo, Long> backupDao;

    public SystemDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Built once on first call through getRuntimeExceptionDao, so its operations throw unchecked
     * exceptions instead of java.sql.SQLException.
     */
    public RuntimeExceptionDao<BackupInfo, Long> getBackupDao() {
        if (backupDao == null) {
            backupDao = getRuntimeExceptionDao(BackupInfo.class);
        }
        return backupDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Logger.info(TAG,
                    "--------------------- onCreate ---------------------");
            TableUtils.createTable(connectionSource, BackupInfo.class);
        } catch (SQLException e) {
            Logger.error(TAG, "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * There is no onDowngrade override, so the platform default, which throws, applies when the
     * file's version is higher than this one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
        try {
            Logger.info(TAG,
                    "--------------------- onUpgrade ---------------------");
            TableUtils.dropTable(connectionSource, BackupInfo.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Logger.error(TAG, "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

}
