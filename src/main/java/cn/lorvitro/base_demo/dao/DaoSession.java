/*
 * Gives one unit of work its own UserDao and RegionDao. Each DAO gets a clone of the shared config
 * from DaoMaster with its own identity scope. Registering them by entity class lets the base
 * session's generic insert, load and delete calls find the right DAO.
 */
package cn.lorvitro.base_demo.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.base_demo.bean.User;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig regionDaoConfig;

    private final UserDao userDao;
    private final RegionDao regionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set up next belongs to this session alone, not to the
        // config shared by every session from the same DaoMaster.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);

        registerDao(User.class, userDao);
        registerDao(Region.class, regionDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

}
