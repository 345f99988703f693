package com.syvevan.admin.dao;

import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.bean.User;

import java.util.Map;

/**
 * Holds the DAOs of one database session.
 */
public class DaoSession extends e.a.a.c_2 {

    private final e.a.a.i.a_2 corpDaoConfig;
    private final e.a.a.i.a_2 userDaoConfig;

    private final CorpDao corpDao;
    private final UserDao userDao;

    public DaoSession(e.a.a.g.a_2 db, e.a.a.h.d_2 type, Map<Class<? extends e.a.a.a_2<?, ?>>, e.a.a.i.a_2>
            daoConfigMap) {
        super(db);

        // The shared config is cloned before the per-session type is set, so sessions do not
        // change each other's settings.
        corpDaoConfig = daoConfigMap.get(CorpDao.class).clone();
        corpDaoConfig.c(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.c(type);

        corpDao = new CorpDao(corpDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Links each entity class to its DAO so that generic calls on the session can find the
        // right one.
        c(Corp.class, corpDao);
        c(User.class, userDao);
    }
    
    public CorpDao getCorpDao() {
        return corpDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
