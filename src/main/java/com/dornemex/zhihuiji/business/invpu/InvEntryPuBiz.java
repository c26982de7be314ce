/*
 * Reads and removes the line items of a purchase bill stored through ORMLite, and totals their
 * main quantity over a date range. InvPuBiz drives it: it loads a bill's items with listByBillId
 * before reversing stock, clears them with deleteByBillId before a bill is deleted or rewritten,
 * and calls sumMainQty for report totals.
 */
package com.dornemex.zhihuiji.business.invpu;

import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invpu.InvEntryPu;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class InvEntryPuBiz extends BaseDao<InvEntryPu> {
	public InvEntryPuBiz(DatabaseHelper helper) {
		super(helper);
	}
	
	/**
	 * This field initializer runs after super(helper) returns, so it reads databaseHelper as the
	 * base constructor left it; InvPuBiz.save writes items straight through this package-visible
	 * field.
	 */
	RuntimeExceptionDao<InvEntryPu, Long> invEntryPuDao = databaseHelper
			.getInvEntryPuDao();

	/**
	 * Returns an empty list when the bill has no entries or the query fails; each entry gets its
	 * Inventory attached, or null if the item is missing.
	 */
	public final List<InvEntryPu> listByBillId(long billId) {
		List<InvEntryPu> list = new ArrayList<InvEntryPu>();

		try {
			QueryBuilder<InvEntryPu, Long> entryPuQueryBuilder = this.invEntryPuDao
					.queryBuilder();
			// Newest items first, by id.
			entryPuQueryBuilder.orderByRaw("id desc");

			List<InvEntryPu> rsList = entryPuQueryBuilder.where()
					.eq("billId", billId).query();
			if (rsList != null && !rsList.isEmpty()) {
				list = new ArrayList<InvEntryPu>();
				
				InventoryDao inventoryDao = new InventoryDao(databaseHelper);
				int len = rsList.size();
				InvEntryPu invEntryPu = null;
				for (int i = 0; i < len; i++) {
					invEntryPu = rsList.get(i);
					// One extra lookup per item; a missing inventory row leaves null on the entry
					// rather than dropping the entry.
					Inventory invObject = inventoryDao.getById(invEntryPu.getInvId());
					invEntryPu.setInventory(invObject);
					
					list.add(invEntryPu);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public final int deleteByBillId(long billId) {
		// Stays -1 only when the delete throws, so callers can tell a failure from zero matched
		// rows; InvPuBiz.update relies on count >= 0.
		int rowCount = -1;
		try {
			DeleteBuilder<InvEntryPu, Long> invEntryDeleteBuilder = invEntryPuDao.deleteBuilder();
			invEntryDeleteBuilder.where().eq("billId", billId);
			rowCount = invEntryDeleteBuilder.delete();
		} catch (SQLException e) {
			Logger.d("InvEntryPuBiz", "InvEntryPu delete failed!!! " + e.toString());
			e.printStackTrace();
		}
		
		return rowCount;
	}
	
	/**
	 * Only the filter's date range narrows the rows; contact, remark and name are not applied, and
	 * a query error reaches the caller. Returns zero when no item falls in the range.
	 */
	public final BigDecimal sumMainQty(SearchFilter filter)
			throws SQLException {
		BigDecimal totalCount = BigDecimal.ZERO;
		QueryBuilder<InvEntryPu, Long> entryPuQueryBuilder = this.invEntryPuDao
				.queryBuilder();
		entryPuQueryBuilder.orderByRaw("date desc");
		Where<InvEntryPu, Long> whereClause = entryPuQueryBuilder
				.where()
				.between(
						"date",
						DateUtils.toDate(filter
								.getTimeIntervalS()),
						DateUtils.toDate(filter
								.getTimeIntervalE()));
		TextUtils.isEmpty(filter.getCommodityName());
		List<InvEntryPu> list = whereClause.query();
		if (!isNullOrEmpty(list)) {
			int len = list.size();
			for (int i = 0; i < len; i++) {
				totalCount = totalCount.add(list.get(i).getMainQty());
			}
		}
		
		return totalCount;
	}
}
