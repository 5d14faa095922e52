/*
 * Builds one session's DAO from the master's registered config, giving it its own identity scope
 * of the requested type. It then registers the DAO so generic session calls on OwnDownloadInfo
 * reach it.
 */
package com.talrivel.peisheng.course96k.download.greendao;

import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * The DAOs of one session, in the form greenDAO's generator writes.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig ownDownloadInfoDaoConfig;
    private final OwnDownloadInfoDao ownDownloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config and identity scope; without it, sessions would
        // share cached entities.
        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        // With type Session, a row loaded twice in this session comes back as the same object.
        ownDownloadInfoDaoConfig.initIdentityScope(type);
        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
    }

    /**
     * Empties only this session's identity cache; rows in the database are untouched.
     */
    public void clear() {
        ownDownloadInfoDaoConfig.clearIdentityScope();
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }
}
