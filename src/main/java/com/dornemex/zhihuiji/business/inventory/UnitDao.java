package com.dornemex.zhihuiji.business.inventory;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.inventory.Unit;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * 计量单位业务类. A product stores its unit by name, so a rename is carried over to the products.
 */
public final class UnitDao extends BaseDao<Unit> {
	public RuntimeExceptionDao<Unit, Long> unitDao;

	public UnitDao(DatabaseHelper helper) {
		super(helper);
		unitDao = databaseHelper.getUnitDao();
	}

	public final boolean isNameExist(String name) {
		return unitDao.queryForEq("name", name).size() > 0;
	}

	public final int insert(Unit unit) {
		return unitDao.create(unit);
	}

	/**
	 * Saves the renamed unit and moves the products from the old name to the new one in one
	 * transaction. Returns 1, or -1 on failure.
	 */
	public final int update(final Unit renamed, final Unit old) {
		try {
			return unitDao.callBatchTasks(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					if (unitDao.update(renamed) != 1) {
						throw new SQLException("unit not found: " + renamed.getId());
					}
					UpdateBuilder<Inventory, Long> ub = databaseHelper.getInventoryDao().updateBuilder();
					ub.where().eq("unit", old.getName());
					ub.updateColumnValue("unit", renamed.getName());
					ub.update();
					return 1;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public final boolean hasRelatedProducts(Unit unit) {
		return databaseHelper.getInventoryDao().queryForEq("unit", unit.getName()).size() > 0;
	}
}
