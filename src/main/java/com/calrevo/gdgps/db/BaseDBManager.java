/*
 * Generic ORMLite data access. A subclass fixes the entity type as its type argument, and the
 * constructor turns that argument into a Class by reflection. Each method then fetches the shared
 * DatabaseHelper from DatabaseHelperFactory, asks it for the DAO of that class and performs one
 * create, update, query or delete. SQL errors reach the caller as SQLException.
 */
package com.calrevo.gdgps.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 数据库管理基类
 *
 */
public class BaseDBManager<T> {

	/**
	 * Handed to the factory on every call; only the first context the factory ever receives builds
	 * the helper.
	 */
	protected Context context;
	/**
	 * Entity class resolved once in the constructor and passed to helper.getDao by every method.
	 */
	protected Class cls;
	public BaseDBManager(Context context){
		this.context = context;
		// Works only when a subclass declares a concrete type argument. For example,
		// AlarmInfoDaoManager extends BaseDBManager<AlarmInfo> and so gets AlarmInfo.class.
		// Creating BaseDBManager directly fails here, because its generic superclass is Object and
		// not a ParameterizedType.
		cls = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * 多条数据入库
	 *
	 * @param list
	 *
	 * @throws SQLException
	 */
	public void createOrUpdate(final List<T> list) throws SQLException {
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		final Dao<T, Object> dao = helper.getDao(cls);
		try {
			// callBatchTasks runs the whole loop as one batch instead of writing each object on
			// its own; an empty list writes nothing.
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					for (T t : list) {
						dao.createOrUpdate(t);
					}
					return null;
				}
			});
		} catch (Exception e) {
			// Any failure inside the batch, including a SQLException from a single row, is
			// rewrapped so callers see one SQLException type.
			throw new SQLException(e);
		}

	}

	/**
	 * 单条信息入库～～往模板类表里
	 *
	 * @param t
	 */
	public void create(T t) throws SQLException {
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		final Dao<T, Object> dao = helper.getDao(cls);
		dao.create(t);
	}


	/**
	 * 更新
	 *
	 * @param t
	 *
	 * @throws SQLException
	 */
	public void update(T t) throws SQLException {
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		Dao<T, Object> dao = helper.getDao(cls);
		dao.update(t);
	}

	/**
	 * 立即存储或者更新一个对象
	 *
	 * @param u
	 * @throws SQLException
	 */
	public void createOrUpdate(T u) throws SQLException {
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		Dao<T, Object> dao = helper.getDao(cls);
		// ORMLite inserts the object when no row has its id and updates that row otherwise.
		dao.createOrUpdate(u);
	}

	/**
	 * 查询表中所有记录
	 *
	 * @return
	 */
	public List<T> listAll() throws SQLException {
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		Dao<T, Object> dao = helper.getDao(cls);
		return dao.queryForAll();
	}

	/**
	 * 通过id来查询
	 *
	 * @param code
	 *
	 * @return
	 */
	public T queryForId(Object code) throws SQLException {
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		Dao<T, Object> dao = helper.getDao(cls);
		// ORMLite returns null when no row has the given id.
		return dao.queryForId(code);
	}

	/**
	 * 删除表中所有记录
	 *
	 * @throws SQLException
	 */
	public void deleteAll() throws SQLException {
		// 获取数据库Helper对象
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		// Loads every row first and then deletes them one at a time; on an empty table the loop
		// does nothing.
		List<T> list = listAll();
		// 获取指定dao
		Dao<T, Object> dao = helper.getDao(cls);
		for (T t : list) {
			
			dao.delete(t);
		}
	}

	/**
	 * Deletes the entities one by one outside any batch, so a failure part-way leaves the earlier
	 * deletions in place.
	 */
	public void deleteByList(List<T> list) throws SQLException {
		// 获取数据库Helper对象
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		// 获取指定dao
		Dao<T, Object> dao = helper.getDao(cls);
		for (T t : list) {
			dao.delete(t);
		}
	}

	/**
	 * 获取Dao
	 *
	 * @return
	 *
	 * @throws SQLException
	 */
	protected Dao<T, Object> getDao() throws SQLException {
		// Gives subclasses the same DAO so they can build custom ORMLite queries.
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		return helper.getDao(cls);
	}

	/**
	 * 删除
	 *
	 * @throws SQLException
	 */
	public void delete(T t) throws SQLException {
		DatabaseHelper helper = DatabaseHelperFactory.createUseItEasyDatabaseHelper(context);
		Dao<T, Object> dao = helper.getDao(cls);
		dao.delete(t);
	}

}
