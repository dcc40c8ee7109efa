/*
 * Singleton access layer over the greenDAO RegionDao for the Region table. The private constructor
 * opens the writable database named App.DB_NAME through DaoMaster.DevOpenHelper and takes the
 * RegionDao from a new DaoSession. Each method first checks regionDao for null; if it is null, the
 * method returns null, false or 0, or does nothing. Otherwise the method maps onto one greenDAO
 * call or count query.
 */
package cn.lorvitro.library.dao;

import android.app.Activity;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.base_demo.dao.DaoMaster;
import cn.lorvitro.base_demo.dao.DaoSession;
import cn.lorvitro.base_demo.dao.RegionDao;
import cn.lorvitro.library.App;
import cn.lorvitro.library.app.AppManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class CustomRegionDao implements BRDaoHelpInterface {

	private RegionDao regionDao;
	// 数据库管理器
	private static CustomRegionDao instance;

	private CustomRegionDao() {
		// The helper is built from whichever activity AppManager reports as current when the
		// singleton is first created.
		Activity context = AppManager.getAppManager().currentActivity();
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, App.DB_NAME, null);
		DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
		DaoSession daoSession = daoMaster.newSession();
		regionDao = daoSession.getRegionDao();
	}

	/**
	 * 返回数据库管理器
	 *
	 * @return 数据库管理器
	 */
	public static CustomRegionDao getInstance() {
		// The first call creates the instance and opens the database; later calls reuse it.
		if (instance == null) {
			instance = new CustomRegionDao();
		}
		return instance;
	}

	/**
	 * 新增一条{@link Region}
	 *
	 * @param region 地区
	 */
	@Override
	public <T> void addData(T region) {
		if (regionDao != null && region != null) {
			// insertOrReplace overwrites a row with the same key instead of failing; the argument
			// must be a Region or the cast throws.
			regionDao.insertOrReplace((Region) region);
		}
	}

	/**
	 * 根据地区Id删除一条{@link Region}
	 *
	 * @param id 地区Id
	 */
	@Override
	public void deleteData(long id) {
		if (regionDao != null) {
			regionDao.deleteByKey(id);
		}
	}

	/**
	 * 根据地区Id获取一条{@link Region}
	 *
	 * @param id 地区Id
	 * @return 地区实例
	 */
	@Override
	public Region getDataById(long id) {
		return regionDao == null ? null : regionDao.load(id);
	}

	/**
	 * 根据地区父Id获取{@link Region}列表
	 *
	 * @param parent_id 地区父Id
	 * @return 地区列表
	 */
	public List<Region> getAllDataById(long parent_id) {
		// Returns the direct children of parent_id sorted by name ascending, or an empty list when
		// none match.
		return regionDao == null ? null : regionDao.queryBuilder().where(RegionDao.Properties.Parent_id.eq(parent_id)).orderAsc(RegionDao.Properties.Name).list();
	}

	/**
	 * 获取所有{@link Region}列表
	 *
	 * @return 地区列表
	 */
	@Override
	public List<Region> getAllData() {
		return regionDao == null ? null : regionDao.loadAll();
	}

	/**
	 * 根据地区Id判断{@link Region}是否存在
	 *
	 * @param id 地区Id
	 * @return 是否存在
	 */
	@Override
	public boolean hasKey(long id) {
		boolean flag = false;
		if (regionDao != null) {
			QueryBuilder<Region> builder = regionDao.queryBuilder();
			builder.where(RegionDao.Properties.Id.eq(id));
			// A count query avoids loading the entity: one matching row gives count 1, so the
			// result is true.
			if (builder.buildCount().count() > 0) {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * 获取{@link Region}总数
	 *
	 * @return 地区总数
	 */
	@Override
	public long getTotalCount() {
		if (regionDao == null) {
			return 0L;
		}
		QueryBuilder<Region> queryBuilder = regionDao.queryBuilder();
		return queryBuilder.buildCount().count();
	}

	/**
	 * 删除{@link Region}
	 */
	@Override
	public void deleteAll() {
		if (regionDao != null) {
			regionDao.deleteAll();
		}
	}

}
