/*
 * Registers the single download-table DAO under schema version 1 and hands out sessions that share
 * its DaoConfig. DevOpenHelper creates that table on a fresh database. Any rise in the version
 * makes it wipe the table and start empty.
 */
package com.talrivel.peisheng.course96k.download.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The schema and its sessions, in the form greenDAO's generator writes.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and DevOpenHelper; raising it makes DevOpenHelper.onUpgrade run,
     * which loses every stored download row.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering creates the DaoConfig that DaoSession later looks up; a DAO not registered
        // here would make that lookup return null.
        registerDaoClass(OwnDownloadInfoDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        OwnDownloadInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        OwnDownloadInfoDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same key twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use; a newer schema drops and recreates them.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false gives a plain CREATE TABLE, which fails if the table already exists; onCreate
            // runs only on a new database.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps the drop from throwing when the table is absent; the table is then
            // created empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
