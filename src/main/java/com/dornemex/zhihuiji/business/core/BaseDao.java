/*
 * Gives subclasses such as BubalBiz and InventoryDao a shared helper, a generic DAO for counts and
 * equality lookups, and the percentage change the reports use.
 */
package com.dornemex.zhihuiji.business.core;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;

import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Base of the services: holds the helper and the DAO of the entity named by the subclass's type
 * argument.
 */
public abstract class BaseDao<T> {
	public DatabaseHelper databaseHelper;
	public RuntimeExceptionDao<T, ?> dao;

	@SuppressWarnings("unchecked")
	public BaseDao(DatabaseHelper databaseHelper) {
		this.databaseHelper = databaseHelper;
		// T is read from the direct superclass's type argument, so a subclass must extend BaseDao
		// with a concrete class, as BubalBiz does with Bubal; otherwise the cast to
		// ParameterizedType fails.
		Class<T> clazz = (Class<T>) ((ParameterizedType) getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		this.dao = databaseHelper.getRuntimeExceptionDao(clazz);
	}

	public long getTotalCount() {
		return dao.countOf();
	}

	public List<T> queryByField(String field, Object value) {
		return dao.queryForEq(field, value);
	}

	public static boolean isNullOrEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * Change of cur against prev in percent, 2 places: 120 against 100 gives 20.00. With prev 0
	 * it is 100, -100 or 0 by the sign of cur.
	 */
	public static BigDecimal calcChangeRate(BigDecimal cur, BigDecimal prev) {
		if (prev.signum() == 0) {
			return new BigDecimal(100 * cur.signum()).setScale(2);
		}
		// Dividing by the absolute prev keeps the sign of the change: prev -100 and cur -50 give
		// 50.00, a rise.
		return cur.subtract(prev).multiply(new BigDecimal(100))
				.divide(prev.abs(), 2, RoundingMode.HALF_UP);
	}
}
