/*
 * Gives each session its own copy of the Corp and User DAO configs, with an identity scope of the
 * requested type, builds one DAO per config and registers each DAO under its entity class. The
 * getters return those DAOs, which stay fixed for the life of the session.
 */
package com.syvevan.admin.dao;

import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.bean.User;

import java.util.Map;

/**
 * Holds the DAOs of one database session.
 */
public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig corpDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig userDaoConfig;

    private final CorpDao corpDao;
    private final UserDao userDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions that share the
        // master's config map. The map must contain CorpDao, as DaoMaster's constructor ensures,
        // or this call dereferences null.
        corpDaoConfig = daoConfigMap.get(CorpDao.class).clone();
        corpDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        corpDao = new CorpDao(corpDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registering by entity class lets the base session's generic methods find the right DAO
        // for a Corp or User object.
        registerDao(Corp.class, corpDao);
        registerDao(User.class, userDao);
    }
    
    public CorpDao getCorpDao() {
        return corpDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
