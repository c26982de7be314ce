/*
 * Reads, searches and updates products, and keeps each product's opening stockcost row in step
 * through StockCostService2. The opening row is written only after the product row itself changed,
 * so a failed create, update or delete leaves stockcost untouched. Name, bar-code and reference
 * checks look up single products or their use on sale and purchase lines.
 */
package com.dornemex.zhihuiji.business.inventory;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.business.stockcost.StockCostService2;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品库业务类. Creating, editing or deleting a product also writes its opening row in stockcost.
 */
public final class InventoryDao extends BaseDao<Inventory> {
	public RuntimeExceptionDao<Inventory, Long> inventoryDao;

	public InventoryDao(DatabaseHelper helper) {
		super(helper);
		inventoryDao = databaseHelper.getInventoryDao();
	}

	public final Inventory getById(long id) {
		return inventoryDao.queryForId(id);
	}

	public final int updateInventory(Inventory inventory) {
		return inventoryDao.update(inventory);
	}

	/**
	 * First product whose column equals the value, or null.
	 */
	public final Inventory findFirstBy(String column, Object value) {
		try {
			// queryForFirst gives null when nothing matches; an SQL error also ends in null, after
			// being printed.
			return inventoryDao.queryBuilder().where().eq(column, value).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sets each column to a SQL expression, e.g. "qty-5". Returns the updated row count, or -1
	 * on failure.
	 */
	public final int updateFields(Long id, String[] columns, String[] expressions) {
		UpdateBuilder<Inventory, Long> builder = inventoryDao.updateBuilder();
		try {
			builder.where().eq("id", id);
			for (int i = 0; i < columns.length; i++) {
				// Columns and expressions pair by index, so expressions must be at least as long;
				// each expression goes into the SQL as written, so qty-5 lowers qty by 5 in one
				// statement.
				builder.updateColumnExpression(columns[i], expressions[i]);
			}
			return builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Products matching any of the like patterns and all of the equal values (either pair may be
	 * null).
	 */
	public final List<Inventory> searchByLike(String[] likeColumns, String[] likeValues,
			String[] eqColumns, String[] eqValues) {
		try {
			QueryBuilder<Inventory, Long> qb = inventoryDao.queryBuilder();
			Where<Inventory, Long> where = qb.where();
			int clauses = 0;
			if (likeColumns != null && likeColumns.length > 0) {
				for (int i = 0; i < likeColumns.length; i++) {
					where.like(likeColumns[i], likeValues[i]);
				}
				// ORMLite keeps clauses on a stack, and or(n) folds the last n like clauses into
				// one, which counts as a single clause.
				if (likeColumns.length > 1) {
					where.or(likeColumns.length);
				}
				clauses++;
			}
			if (eqColumns != null) {
				for (int i = 0; i < eqColumns.length; i++) {
					where.eq(eqColumns[i], eqValues[i]);
					// Each equality is its own clause: two likes plus one equality give clauses 2,
					// joined by and(2).
					clauses++;
				}
			}
			if (clauses == 0) {
				// With no conditions the where is left unused and every product is returned.
				return inventoryDao.queryForAll();
			}
			if (clauses > 1) {
				where.and(clauses);
			}
			return where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// An SQL error gives an empty list, not null.
		return new ArrayList<Inventory>();
	}

	/**
	 * True when a sale or purchase line uses the product.
	 */
	public final boolean isReferenced(long id) {
		// Sale lines name the product in invtryId, purchase lines in invId.
		return databaseHelper.getInvEntrySaDao().queryForEq("invtryId", id).size() > 0
				|| databaseHelper.getInvEntryPuDao().queryForEq("invId", id).size() > 0;
	}

	public final boolean isNameExist(String name) {
		return findFirstBy("name", name) != null;
	}

	public final boolean isBarcodeExist(String barCode) {
		return findFirstBy("barCode", barCode) != null;
	}

	public final int insertWithCost(Inventory inventory) {
		int result = inventoryDao.create(inventory);
		// The stockcost row follows only when exactly one product row was created; each call
		// builds its own StockCostService2.
		if (result == 1) {
			new StockCostService2(databaseHelper).initBalance(inventory);
		}
		return result;
	}

	public final int updateWithCost(Inventory inventory) {
		int result = inventoryDao.update(inventory);
		if (result == 1) {
			new StockCostService2(databaseHelper).updateInitBalance(inventory);
		}
		return result;
	}

	public final int delete(Inventory inventory) {
		int result = inventoryDao.delete(inventory);
		if (result == 1) {
			new StockCostService2(databaseHelper).deleteInitBalance(inventory);
		}
		return result;
	}
}
