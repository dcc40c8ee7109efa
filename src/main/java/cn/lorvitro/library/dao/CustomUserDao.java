package cn.lorvitro.library.dao;

import android.app.Activity;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.base_demo.dao.DaoMaster;
import cn.lorvitro.base_demo.dao.DaoSession;
import cn.lorvitro.base_demo.dao.UserDao;
import cn.lorvitro.library.App;
import cn.lorvitro.library.app.AppManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Same singleton pattern as CustomRegionDao, over UserDao, opened with the current activity on
 * first use.
 */
public class CustomUserDao implements BRDaoHelpInterface {

	private UserDao userDao;
	// 数据库管理器
	private static CustomUserDao instance;

	private CustomUserDao() {
		Activity context = AppManager.getAppManager().currentActivity();
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, App.DB_NAME, null);
		DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
		DaoSession daoSession = daoMaster.newSession();
		userDao = daoSession.getUserDao();
	}

	/**
	 * 返回数据库管理器
	 *
	 * @return 数据库管理器
	 */
	public static CustomUserDao getInstance() {
		if (instance == null) {
			instance = new CustomUserDao();
		}
		return instance;
	}

	/**
	 * 新增一条{@link User}
	 *
	 * @param user 用户
	 */
	@Override
	public <T> void addData(T user) {
		if (userDao != null && user != null) {
			// The argument must be a User, or the cast throws ClassCastException. An existing row
			// with the same key is replaced.
			userDao.insertOrReplace((User) user);
		}
	}

	/**
	 * 根据用户Id删除一条{@link User}
	 *
	 * @param id 用户Id
	 */
	@Override
	public void deleteData(long id) {
		if (userDao != null) {
			userDao.deleteByKey(id);
		}
	}

	/**
	 * 根据用户Id获取一条{@link User}
	 *
	 * @param id 用户Id
	 * @return 用户实例
	 */
	@Override
	public User getDataById(long id) {
		return userDao == null ? null : userDao.load(id);
	}

	/**
	 * 获取所有{@link User}列表
	 *
	 * @return 用户列表
	 */
	@Override
	public List getAllData() {
		return userDao == null ? null : userDao.loadAll();
	}

	/**
	 * 更新{@link User}数据
	 *
	 * @param user 用户
	 */
	public void updateUser(User user) {
		if (userDao != null) {
			// Uses update rather than insertOrReplace, so it changes an existing row and never
			// adds one. Unlike addData, user is not checked for null here.
			userDao.update(user);
		}
	}

	/**
	 * 根据用户Id判断{@link User}是否存在
	 *
	 * @param id 用户Id
	 * @return 是否存在
	 */
	@Override
	public boolean hasKey(long id) {
		boolean flag = false;
		if (userDao != null) {
			QueryBuilder<User> builder = userDao.queryBuilder();
			// This matches User_id, which is also the DAO primary key that deleteData and
			// getDataById go by.
			builder.where(UserDao.Properties.User_id.eq(id));
			if (builder.buildCount().count() > 0) {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * 获取{@link User}总数
	 *
	 * @return 用户总数
	 */
	@Override
	public long getTotalCount() {
		if (userDao == null) {
			return 0L;
		}
		QueryBuilder<User> queryBuilder = userDao.queryBuilder();
		return queryBuilder.buildCount().count();
	}

	/**
	 * 删除{@link User}
	 */
	@Override
	public void deleteAll() {
		if (userDao != null) {
			userDao.deleteAll();
		}
	}

}
