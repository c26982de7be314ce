/*
 * Manages purchase bills and keeps the linked data in step: item rows, inventory quantities,
 * supplier debt, the ledger records BubalBiz keeps under the bill number, and stock cost through
 * StockCostService2. save writes a bill with its items and applies their effects, delete reverses
 * those effects before removing the bill, and update reverses the old items and stock cost, clears
 * the items and then calls save. Query methods filter bills by a SearchFilter date range plus
 * optional contact, remark, commodity name, bar code or keyword. buildReport compares the amount
 * of one period with the equally long period just before it.
 */
package com.dornemex.zhihuiji.business.invpu;

import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.bubal.BubalBiz;
import com.dornemex.zhihuiji.business.contack.SupplierContackDao;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.business.core.DocNumberGenerator;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.business.stockcost.StockCostService2;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.bubal.BubalType;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.global.BillType;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invpu.InvEntryPu;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.model.report.Report;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class InvPuBiz extends BaseDao<InvPu> {
	public RuntimeExceptionDao<InvPu, Long> invPuDao = null;
	
	public InvPuBiz(DatabaseHelper helper) {
		super(helper);
		
		invPuDao = databaseHelper.getInvPuDao();
	}
	
	/**
	 * The date range always applies, the contact only when its id is positive, and the remark as a
	 * substring match on description; results come newest date first.
	 */
	private List<InvPu> queryByFilter(SearchFilter filter) throws SQLException {
		QueryBuilder<InvPu, Long> invPuQueryBuilder = this.invPuDao
				.queryBuilder();
		invPuQueryBuilder.orderByRaw("date desc");
		
		Where<InvPu, Long> whereClause = invPuQueryBuilder
				.where()
				.between(
						"date",
						DateUtils.toDate(filter
								.getTimeIntervalS()),
						DateUtils.toDate(filter
								.getTimeIntervalE()));
		if (filter.getContackId() > 0) {
			whereClause.and().eq("buId", filter.getContackId());
		}
		TextUtils.isEmpty(filter.getCommodityName());
		if (!TextUtils.isEmpty(filter.getRemark())) {
			whereClause.and().like("description", "%" + filter.getRemark() + "%");
		}
		
		return whereClause.query();
	}

	public final InvPu getById(long id) {
		return this.invPuDao.queryForId(id);
	}

	@Override
	public final long getTotalCount() {
		return super.getTotalCount();
	}

	/**
	 * Finds the latest bill by id dated within the same day as date, takes the text after its last
	 * hyphen as a sequence number and asks DocNumberGenerator for the next one; for example a last
	 * segment "7" gives sequence 8. With no bill that day, or on a query error, sequence 1 is
	 * used.
	 */
	public final String nextBillNo(Date date) {
		try {
			QueryBuilder<InvPu, Long> invPuQueryBuilder = invPuDao
					.queryBuilder();
			invPuQueryBuilder.orderByRaw("id desc");
			InvPu invPu = invPuQueryBuilder.where().between(
					"date",
					DateUtils.toDate(DateUtils
							.getStartOfDay(date)),
					DateUtils.toDate(DateUtils
							.getEndOfDay(date))).queryForFirst();
			if (invPu != null) {
				String[] billNos = invPu.getBillNo().split("-");
				if (billNos.length > 0) {
					return DocNumberGenerator.createJhdCode(date,
							Integer.valueOf(billNos[billNos.length - 1]) + 1);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return DocNumberGenerator.createJhdCode(date, 1);
	}

	/**
	 * Returns bills with their supplier name, keeping only those with at least one item whose
	 * inventory name matches the commodity filter; returns null if no result set comes back or
	 * reading it fails.
	 */
	public final List<InvPu> queryDetailsByFilter(SearchFilter filter) {
		List<String> args = new ArrayList<String>();
		String temp = "";
		// This placeholder sits inside the EXISTS subquery, which comes before the remark
		// placeholder in the final SQL, so args must be added in this order to bind correctly.
		if (!TextUtils.isEmpty(filter.getCommodityName())) {
			temp = " AND inventory.name LIKE ? ";
			args.add("%" + filter.getCommodityName() + "%");
		}

		StringBuffer condition = new StringBuffer();
		// The dates are formatted and written into the SQL text and compared through SQLite
		// datetime(); the contact id is appended as a number, while name and remark go in as bound
		// parameters.
		String timeIntervalS = DateUtils.formatDateTime(filter.getTimeIntervalS());
		String timeIntervalE = DateUtils.formatDateTime(filter.getTimeIntervalE());
		condition.append(" and (invpu_a.date between  datetime(\"");
		condition.append(timeIntervalS).append("\") and ");
		condition.append("datetime(\"");
		condition.append(timeIntervalE).append("\"))");
		if (filter.getContackId() > 0) {
			condition.append(" and invpu_a.buId=" + filter.getContackId());
		}
		if (!TextUtils.isEmpty(filter.getRemark())) {
			condition.append(" and invpu_a.description like ?");
			args.add("%" + filter.getRemark() + "%");
		}

		// Column order is fixed: InvPuRowMapper reads values by position at indexes 0 to 7 only,
		// so contackId becomes buId and contackName the contact name; later columns are not
		// mapped.
		String sql = "SELECT invpu_a.id, invpu_a.billNo, invpu_a.date, invpu_a.billType, invpu_a.amount, invpu_a.totalAmount, "
				+ "contack.id AS contackId, contack.name AS contackName, invpu_a.arrears, invpu_a.rpAmount, invpu_a.description, invpu_a.buId, invpu_a.createDate "
				+ "FROM invpu AS invpu_a, contack WHERE EXISTS "
				+ "( SELECT invpu.id, invpu.amount, invpu.billNo, invpu.date, inventrypu.invid, inventrypu.mainQty, inventrypu.mainUnit, inventory.id, inventory.name inventoryname "
				+ "FROM invpu, inventrypu, inventory, contack WHERE invpu_a.id = invpu.id AND invpu.id = inventrypu.billId AND inventrypu.invId = inventory.id "
				+ temp
				+ ") "
				+ "AND invpu_a.buId = contack.id "
				+ condition.toString()
				+ " order by invpu_a.date desc";
		GenericRawResults<InvPu> rawResults = invPuDao.queryRaw(sql, new InvPuRowMapper(this),
				args.toArray(new String[args.size()]));
		List<InvPu> results = null;
		if (rawResults != null) {
			try {
				results = rawResults.getResults();
				rawResults.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return results;
	}

	/**
	 * Reverses a bill in a fixed order: stock cost is removed using the item list, each item's
	 * quantity is taken off its inventory, the items are deleted, the supplier's debt drops by the
	 * bill's arrears, ledger records with the bill number are deleted, and last the bill row
	 * itself goes. Returns the DAO's delete count.
	 */
	public final int delete(InvPu invPu) {
		InvEntryPuBiz invEntryPuBiz = new InvEntryPuBiz(databaseHelper);
		InventoryDao inventoryDao = new InventoryDao(databaseHelper);
		List<InvEntryPu> list = invEntryPuBiz.listByBillId(invPu.getId());
		
		StockCostService2 stockCostService = new StockCostService2(databaseHelper);
		// Gets the item list read above, before the item rows are deleted further down.
		stockCostService.removePurchase(invPu, list);
		
		int listSize = list.size();
		for (int j = 0; j < listSize; j++) {
			Inventory inventory = inventoryDao.getById(list.get(j).getInvId());
			// Items whose inventory row is missing are skipped without any quantity change.
			if (inventory == null)
				continue;
			
			if(BillType.PURCHASE_IN.getValue().equalsIgnoreCase(invPu.getBillType())) {
				inventory.setQty(inventory.getQty().subtract(
						list.get(j).getMainQty()));
				inventoryDao.updateInventory(inventory);
			} else if(BillType.PURCHASE_OUT.getValue().equalsIgnoreCase(invPu.getBillType())) {
				inventory.setQty(inventory.getQty().subtract(
						list.get(j).getMainQty()));
				inventoryDao.updateInventory(inventory);
			}
		}
		
		// 删除单据所有明细项
		invEntryPuBiz.deleteByBillId(invPu.getId());
		
		// 金额处理在删除明细项之后处理
		SupplierContackDao contackDao = new SupplierContackDao(databaseHelper);
		Contack contack = contackDao.findSupplierById(invPu.getBuId());
		// With no matching supplier, or null arrears on the bill, the debt is left untouched.
		if (null != contack) {
			BigDecimal newDebt = BigDecimal.ZERO;
			if(BillType.PURCHASE_IN.getValue().equalsIgnoreCase(invPu.getBillType())) {
				if(invPu.getArrears() != null) {
					contack.setDebt(contack.getDebt().subtract(invPu.getArrears()));
	            	contackDao.updateContack(contack);
				}
			} else if(BillType.PURCHASE_OUT.getValue().equalsIgnoreCase(invPu.getBillType())) {
				if(invPu.getArrears() != null) {
					contack.setDebt(contack.getDebt().subtract(invPu.getArrears()));
	            	contackDao.updateContack(contack);
				}
			}
		}
		
		// 删除记录前先删除往来账记录
		BubalBiz bubalBiz = new BubalBiz(databaseHelper);
		try {
			bubalBiz.deleteByNumber(invPu.getBillNo());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return this.invPuDao.delete(invPu);
	}

	/**
	 * Sums quantity and amount of items on bills in the date range, optionally narrowed by
	 * inventory name, bar code and a keyword matched against either; the inner query groups per
	 * inventory item and the outer one adds the groups up.
	 */
	public final String[] sumTotals(SearchFilter filter) throws SQLException {
		List<String> args = new ArrayList<String>();
		StringBuffer condition = new StringBuffer();
		String timeIntervalS = DateUtils.formatDateTime(filter.getTimeIntervalS());
		String timeIntervalE = DateUtils.formatDateTime(filter.getTimeIntervalE());
		condition.append("(invpu.date between  datetime(\"");
		condition.append(timeIntervalS).append("\") and ");
		condition.append("datetime(\"");
		condition.append(timeIntervalE).append("\"))");
		if (!TextUtils.isEmpty(filter.getCommodityName())) {
			condition.append(" and inventory.name like ?");
			args.add("%" + filter.getCommodityName() + "%");
		}
		// args must follow the placeholder order in condition: name, bar code, then the keyword
		// twice.
		if (!TextUtils.isEmpty(filter.getBarCode())) {
			condition.append(" and inventory.barCode like ?");
			args.add("%" + filter.getBarCode() + "%");
		}
		// 与列表查询相同的关键字条件：名称或条码
		if (!TextUtils.isEmpty(filter.getKeyword())) {
			condition.append(" and (inventory.name like ? or inventory.barCode like ?)");
			args.add("%" + filter.getKeyword() + "%");
			args.add("%" + filter.getKeyword() + "%");
		}

		String sql = "SELECT sum(t.totalMainQty) totalMainQty, sum(t.totalAmount) totalAmount "
				+ "FROM ( "
				+ "SELECT inventrypu.invId, inventory.name, inventory.barCode, sum(inventrypu.mainQty) totalMainQty, sum(inventrypu.amount) totalAmount "
				+ "FROM inventrypu, invpu, inventory " + "WHERE "
				+ condition.toString() + " "
				+ "and invpu.id = inventrypu.billId "
				+ "and inventory.id = inventrypu.invId GROUP BY inventrypu.invId "
				+ ") AS t";
		GenericRawResults<String[]> rawResults = invPuDao.queryRaw(sql,
				args.toArray(new String[args.size()]));
		// An aggregate without GROUP BY yields one row even when nothing matches, so get(0)
		// exists; its two values are then null, as SQL SUM over no rows gives NULL.
		List<String[]> results = rawResults.getResults();
		return results.get(0);
	}
	

	/**
	 * Amount is the sum of bill amounts in the filter's period, growth rate compares it with the
	 * previous period through calcChangeRate, and total quantity comes from
	 * InvEntryPuBiz.sumMainQty.
	 */
	public final Report buildReport(SearchFilter filter) {
		
		List<InvPu> listWrapper1;
		List<InvPu> listWrapper2;
		try {
			listWrapper1 = queryByFilter(filter);
			
			// Period length in milliseconds, counting both ends; for example start 1000 and end
			// 1999 give 1000, so the previous window is 0 to 999 and ends just before the current
			// one starts.
			long degree = filter.getTimeIntervalE() - filter.getTimeIntervalS()
					+ 1;
			// Only contact and remark are copied besides the dates, which is all queryByFilter
			// reads.
			SearchFilter preFilter = new SearchFilter();
			preFilter.setTimeIntervalS(filter.getTimeIntervalS() - degree);
			preFilter.setTimeIntervalE(filter.getTimeIntervalE() - degree);
			preFilter.setContackId(filter.getContackId());
			preFilter.setRemark(filter.getRemark());
			
			listWrapper2 = queryByFilter(preFilter);
		} catch (SQLException e) {
			e.printStackTrace();
			// A query failure is handled like two empty periods.
			listWrapper1 = null;
			listWrapper2 = null;
		}
		
		Report report = new Report();
		report.setStartDate(new Date(filter.getTimeIntervalS()));
		report.setEndDate(new Date(filter.getTimeIntervalE()));
		Report _report1 = new Report();
		Report _report2 = new Report();
		if (!isNullOrEmpty(listWrapper1) && !isNullOrEmpty(listWrapper2)) {
			int size1 = listWrapper1.size();
			int size2 = listWrapper2.size();
			InvPu _mp = null;
			for (int i = 0; i < size1; i++) {
				_mp = listWrapper1.get(i);
				_report1.setAmount(_report1.getAmount().add(_mp.getAmount()));
			}
			for (int i = 0; i < size2; i++) {
				_mp = listWrapper2.get(i);
				_report2.setAmount(_report2.getAmount().add(_mp.getAmount()));
			}
			report.setAmount(_report1.getAmount());
			report.setGrowthRate(calcChangeRate(_report1.getAmount(),
					_report2.getAmount()));
		} else if (!isNullOrEmpty(listWrapper1) && isNullOrEmpty(listWrapper2)) {
			int size1 = listWrapper1.size();
			InvPu _mp = null;
			for (int i = 0; i < size1; i++) {
				_mp = listWrapper1.get(i);
				_report1.setAmount(_report1.getAmount().add(_mp.getAmount()));
			}
			report.setAmount(_report1.getAmount());
			report.setGrowthRate(calcChangeRate(_report1.getAmount(),
					_report2.getAmount()));
		} else if (isNullOrEmpty(listWrapper1) && !isNullOrEmpty(listWrapper2)) {
			int size2 = listWrapper2.size();
			InvPu _mp = null;
			for (int i = 0; i < size2; i++) {
				_mp = listWrapper2.get(i);
				_report2.setAmount(_report2.getAmount().add(_mp.getAmount()));
			}
			report.setAmount(BigDecimal.ZERO);
			report.setGrowthRate(calcChangeRate(_report1.getAmount(),
					_report2.getAmount()));
		} else if (isNullOrEmpty(listWrapper1) && isNullOrEmpty(listWrapper2)) {
			report.setAmount(BigDecimal.ZERO);
			report.setGrowthRate(BigDecimal.ZERO);
		}
		
		// Total quantity is set only when the current period has bills; a failure there leaves it
		// unset while the rest of the report is kept.
		if (!isNullOrEmpty(listWrapper1)) {
			InvEntryPuBiz invEntryPuDao = new InvEntryPuBiz(databaseHelper);
			try {
				report.setTotalQty(invEntryPuDao.sumMainQty(filter));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return report;
	}

	/**
	 * Saves a new or edited bill and applies its effects; it always returns true, since the
	 * ORMLite RuntimeExceptionDao calls report failures by throwing. Each item is inserted as a
	 * new row, so an edited bill's old items must already be deleted, as update does.
	 */
	public final boolean save(InvPu invPu, List<InvEntryPu> entries) {
		StringBuilder sb = new StringBuilder();
		sb.append(System.currentTimeMillis());
		boolean isEdit = invPu.getId() > 0 ? true : false;
		// Read before createOrUpdate so it keeps the pre-edit supplier, arrears and bill number
		// used to reverse the old debt and ledger record; it is null for a new bill.
		InvPu oldInvPu = getById(invPu.getId());
		invPuDao.createOrUpdate(invPu);
		
		InvEntryPuBiz invEntryPuBiz = new InvEntryPuBiz(databaseHelper);
		InventoryDao inventoryDao = new InventoryDao(databaseHelper);
		int len = entries.size();
		for (int i = 0; i < len; i++) {
			// Items take the id, number and date the bill has after createOrUpdate, so a new
			// bill's id is the one just stored.
			entries.get(i).setBillId(invPu.getId());
			entries.get(i).setBillNo(invPu.getBillNo());
			entries.get(i).setDate(invPu.getDate());
			InvEntryPu entry = entries.get(i);
			invEntryPuBiz.invEntryPuDao.create(entry);
			
			Inventory inventory = inventoryDao.getById(entries.get(i).getInvId());
			// The item row is already written here; only the inventory quantity step is skipped.
			if (inventory == null)
				continue;
			
			if(BillType.PURCHASE_IN.getValue().equalsIgnoreCase(invPu.getBillType())) {
				inventory.setQty(inventory.getQty().add(
						entries.get(i).getMainQty()));
				inventoryDao.updateInventory(inventory);
			} else if(BillType.PURCHASE_OUT.getValue().equalsIgnoreCase(invPu.getBillType())) {
				inventory.setQty(inventory.getQty().add(
						entries.get(i).getMainQty()));
				inventoryDao.updateInventory(inventory);
			}
		}
		
		SupplierContackDao suppDao = new SupplierContackDao(databaseHelper);
		Contack contack = suppDao.findSupplierById(invPu.getBuId());
		if (null != contack) {
			BigDecimal newDebt = BigDecimal.ZERO;
			// Null arrears count as zero for debt.
			BigDecimal arrears = invPu.getArrears() == null ? BigDecimal.ZERO : invPu.getArrears();
			
			if(BillType.PURCHASE_IN.getValue().equalsIgnoreCase(invPu.getBillType())) {
				// An edit reverses the old arrears first: if the supplier changed, the old
				// supplier loses the old arrears and the current one gains the new; with the same
				// supplier the debt becomes debt minus old plus new, for example 500 - 100 + 150 =
				// 550.
				if(oldInvPu != null) {
					Contack oldContack = suppDao.findSupplierById(oldInvPu.getBuId());
					BigDecimal oldDebt = BigDecimal.ZERO;
			    	// A null debt on the old supplier is set to zero so the subtraction below has
			    	// a value.
			    	if(oldContack.getDebt() == null) {
			    		oldContack.setDebt(BigDecimal.ZERO);
			    	}					
					if(oldInvPu.getArrears() != null) {
                		oldDebt = oldInvPu.getArrears();
                	}
					//重调编辑后剔除旧的欠款，统一添加当前的欠款到新客户或原客户上
					BigDecimal temp = oldContack.getDebt().subtract(oldDebt);
					
					if(oldInvPu.getBuId() != invPu.getBuId()) {
                		oldContack.setDebt(temp);
                		suppDao.updateContack(oldContack);
                		
                		contack.setDebt(contack.getDebt().add(arrears));
                		suppDao.updateContack(contack);
					} else { //仅对原客户
                		//客户选择后减去欠款即是原先欠款来保存，之后加上现有欠款就做了累加 
                		newDebt = contack.getDebt().subtract(oldDebt);
                		newDebt = newDebt.add(arrears);
                		contack.setDebt(newDebt);
                		suppDao.updateContack(contack);
					}
				} else {
					newDebt = contack.getDebt().add(arrears);
	            	contack.setDebt(newDebt);
	            	suppDao.updateContack(contack);
				}
				
				// 往来账的处理
				BubalBiz bubalBiz = new BubalBiz(databaseHelper);
				// With no arrears, the ledger record under the bill number (the old number when
				// editing) is deleted; otherwise one is built from the bill and updated under the
				// old number if the edited bill had non-zero arrears before, else inserted.
				if(invPu.getArrears() == null || invPu.getArrears().compareTo(BigDecimal.ZERO) == 0) {
					try {
						if(isEdit) {
							bubalBiz.deleteByNumber(oldInvPu.getBillNo());
						} else {
							bubalBiz.deleteByNumber(invPu.getBillNo());
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else {
					Bubal bubal = new Bubal();
					bubal.setDate(invPu.getDate());
					bubal.setBuid(invPu.getBuId());
					bubal.setNumber(invPu.getBillNo());
					bubal.setAmount(invPu.getArrears());
					bubal.setTranstype(BubalTransType.PURCHASE_OPENING_BALANCE.toString());
					bubal.setType(BubalType.ADD.value);
					bubal.setRemark("购进货品");

					if (isEdit && oldInvPu.getArrears() != null && oldInvPu.getArrears().compareTo(BigDecimal.ZERO) != 0) {
						bubalBiz.updateByNumber(oldInvPu.getBillNo(), bubal);
					} else {
						bubalBiz.insert(bubal);
					}
				}
			} else if(BillType.PURCHASE_OUT.getValue().equalsIgnoreCase(invPu.getBillType())) {
				// Same debt and ledger steps as the purchase-in branch above; only the ledger
				// remark text differs.
				if (oldInvPu != null) {
					Contack oldContack = suppDao.findSupplierById(oldInvPu.getBuId());
					BigDecimal oldDebt = BigDecimal.ZERO;
			    	if(oldContack.getDebt() == null) {
			    		oldContack.setDebt(BigDecimal.ZERO);
			    	}
					if(oldInvPu.getArrears() != null) {
                		oldDebt = oldInvPu.getArrears();
                	}
					if(oldInvPu.getBuId() != invPu.getBuId()) { //供应商修改的情况
                		oldContack.setDebt(oldContack.getDebt().subtract(oldDebt));
                		suppDao.updateContack(oldContack);
                		
                		contack.setDebt(contack.getDebt().add(arrears));
                		suppDao.updateContack(contack);
					} else { //仅对原客户
	                	//计算新客户的欠款，客户选择后减去欠款即是原先欠款来保存，之后加上现有欠款就做了累加 
	                	newDebt = contack.getDebt().subtract(oldDebt);
	                	newDebt = newDebt.add(arrears);
	                	contack.setDebt(newDebt);
	                	suppDao.updateContack(contack);
					}
				} else {
					newDebt = contack.getDebt().add(arrears);
					contack.setDebt(newDebt);
					suppDao.updateContack(contack);
				}
				
				// 处理往来账的逻辑
				BubalBiz bubalBiz = new BubalBiz(databaseHelper);
				if(invPu.getArrears() == null || invPu.getArrears().compareTo(BigDecimal.ZERO) == 0) {
					try {
						if(isEdit) {
							bubalBiz.deleteByNumber(oldInvPu.getBillNo());
						} else {
							bubalBiz.deleteByNumber(invPu.getBillNo());
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else {
					Bubal bubal = new Bubal();
					bubal.setDate(invPu.getDate());
					bubal.setBuid(invPu.getBuId());
					bubal.setNumber(invPu.getBillNo());
					bubal.setAmount(invPu.getArrears());
					bubal.setTranstype(BubalTransType.PURCHASE_OPENING_BALANCE.toString());
					bubal.setType(BubalType.ADD.value);
					bubal.setRemark("退掉货品");

					if (isEdit && oldInvPu.getArrears() != null && oldInvPu.getArrears().compareTo(BigDecimal.ZERO) != 0) {
						bubalBiz.updateByNumber(oldInvPu.getBillNo(), bubal);
					} else {
						bubalBiz.insert(bubal);
					}
				}
				
			}
		}
		
		StockCostService2 stockCostService = new StockCostService2(databaseHelper);
		// Stock cost is added last, after items, inventory and debt are stored.
		stockCostService.addPurchase(invPu, entries);
		
		return true;
	}

	/**
	 * Rewrites a stored bill: takes the old items' quantities off inventory, removes their stock
	 * cost against the stored bill, deletes them, then hands over to save, which still finds the
	 * old bill row to reverse debt and ledger. Returns false if the item delete reports -1 or
	 * anything thrown during the delete or save is caught.
	 */
	public final boolean update(InvPu invPu,
			List<InvEntryPu> entries) {

		InvEntryPuBiz invEntryPuBiz = new InvEntryPuBiz(databaseHelper);
		InventoryDao inventoryDao = new InventoryDao(databaseHelper);
		
		List<InvEntryPu> list = invEntryPuBiz.listByBillId(invPu.getId());
		// 先撤除再添加
		int len = list.size();
		for (int i = 0; i < len; i++) {
			Inventory inventory = inventoryDao.getById(list.get(i)
					.getInvId());
			if (inventory != null) {
				inventory.setQty(inventory.getQty().subtract(list.get(i).getMainQty()));
				inventoryDao.updateInventory(inventory);
			}
		}
		// Read before save overwrites the row, so the stock cost is removed against the stored
		// values.
		InvPu oldInvPu = getById(invPu.getId());
		StockCostService2 stockCostService = new StockCostService2(databaseHelper);
		stockCostService.removePurchase(oldInvPu, list);
		try {
			int count = invEntryPuBiz.deleteByBillId(invPu.getId());
			// Zero deleted rows still proceeds; only -1, a thrown delete, stops here.
			if (count >= 0) {
				Logger.i("InvPuBiz", "Delete current inventryPu successful. ");
				return save(invPu, entries);
			}
		} catch (Exception e) {

		}
		return false;
	}
}
