/*
 * Opens download.db once per process through DevOpenHelper and hands out new sessions on it.
 */
package com.talrivel.peisheng.course96k.download.greendao;

import com.talrivel.peisheng.app.DemoApplication;

/**
 * The download database of the app, opened once.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final DaoMaster daoMaster;

    private GreenDaoManager() {
        // Getting the writable db creates or upgrades the schema here, on the first getInstance.
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), "download.db").getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    /**
     * Each call makes a fresh session with its own identity scope.
     */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
