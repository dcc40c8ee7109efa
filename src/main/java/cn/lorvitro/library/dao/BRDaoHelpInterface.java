package cn.lorvitro.library.dao;

import java.util.List;

/**
 * The operations every local table helper offers.
 */
public interface BRDaoHelpInterface {

	<T> void addData(T t);

	void deleteData(long id);

	Object getDataById(long id);

	List getAllData();

	boolean hasKey(long id);

	long getTotalCount();

	void deleteAll();
}
