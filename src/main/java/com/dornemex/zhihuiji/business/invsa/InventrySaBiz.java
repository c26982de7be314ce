/*
 * Thin wrapper over the ORMLite DAO for InventrySa rows: queryByField returns rows whose given
 * column equals the value, and add inserts one row, returning the DAO's created-row count.
 */
package com.dornemex.zhihuiji.business.invsa;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.model.invsa.InventrySa;

import java.util.List;

public final class InventrySaBiz extends BaseDao<InventrySa> {
	public RuntimeExceptionDao<InventrySa, Long> invSaDao = null;
	
	public InventrySaBiz(DatabaseHelper helper) {
		super(helper);
		
		invSaDao = databaseHelper.getInvEntrySaDao();
	}
	
	@Override
	public final List<InventrySa> queryByField(String field, Object id) {
		return this.invSaDao.queryForEq(field, id);
	}
	
	public final int add(InventrySa invSa) {
		return invSaDao.create(invSa);
	}
}
