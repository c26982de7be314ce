/*
 * Keeps the bubal entries of customers and suppliers and builds balance reports from them. Every
 * report starts from queryUntilEnd, which loads the entries of one transtype up to the interval's
 * end, oldest first, and walks them once. signedAmount turns each entry into a plus or minus
 * change, and isBefore splits the entries before the interval, which form the opening balance,
 * from those inside it. addEntry folds an entry into a report row, and toDataset sums the rows
 * into totals.
 */
package com.dornemex.zhihuiji.business.bubal;

import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.bubal.BubalType;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.BubalReport;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.model.report.ReportDataset;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 往来账(应收/应付). A bubal row of type ADD raises the contact's balance by its amount, a REDUCE
 * row (a payment) lowers it. Suppliers' rows carry PURCHASE_OPENING_BALANCE, customers' rows
 * SALES_OPENING_BALANCE.
 */
public final class BubalBiz extends BaseDao<Bubal> {
	public RuntimeExceptionDao<Bubal, Long> bubalDao;

	public BubalBiz(DatabaseHelper helper) {
		super(helper);
		bubalDao = databaseHelper.getBubalDao();
	}

	public final int insert(Bubal bubal) {
		return bubalDao.create(bubal);
	}

	/**
	 * Copies the fields of src onto the rows numbered number; returns the updated row count, or -1
	 * on failure.
	 */
	public final int updateByNumber(String number, Bubal src) {
		UpdateBuilder<Bubal, Long> ub = bubalDao.updateBuilder();
		try {
			ub.where().eq("number", number);
			// number is among the copied columns, so the entries can be renumbered; every row with
			// the old number gets all seven values.
			ub.updateColumnValue("number", src.getNumber());
			ub.updateColumnValue("date", src.getDate());
			ub.updateColumnValue("buId", src.getBuId());
			ub.updateColumnValue("amount", src.getAmount());
			ub.updateColumnValue("transtype", src.getTranstype());
			ub.updateColumnValue("type", src.getType());
			ub.updateColumnValue("remark", src.getRemark());
			return ub.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public final int deleteByNumber(String number) throws SQLException {
		DeleteBuilder<Bubal, Long> db = bubalDao.deleteBuilder();
		db.where().eq("number", number);
		return db.delete();
	}

	private static String transtypeOf(int contackType, SearchFilter filter) {
		if (!TextUtils.isEmpty(filter.getTranstype())) {
			return filter.getTranstype();
		}
		// A transtype set on the filter wins; otherwise a supplier gets the purchase
		// opening-balance type and every other contact type the sales one.
		return contackType == ContackType.SUPPLIER.value
				? BubalTransType.PURCHASE_OPENING_BALANCE.toString()
				: BubalTransType.SALES_OPENING_BALANCE.toString();
	}

	/** Rows of the type up to the end of the filter's interval, oldest first. */
	private List<Bubal> queryUntilEnd(int contackType, SearchFilter filter, long contackId)
			throws SQLException {
		// Ordering by date, then by ascending id on ties, makes running balances follow entry
		// order.
		Where<Bubal, Long> where = bubalDao.queryBuilder().orderBy("date", true).orderBy("id", true)
				.where();
		where.eq("transtype", transtypeOf(contackType, filter)).and()
				.le("date", new Date(filter.getTimeIntervalE()));
		// A contackId of 0 or less keeps the entries of every contact.
		if (contackId > 0) {
			where.and().eq("buId", contackId);
		}
		return where.query();
	}

	private static BigDecimal signedAmount(Bubal bubal) {
		// A null amount counts as zero; REDUCE entries are negated, so a payment of 20 gives -20.
		BigDecimal amount = bubal.getAmount() == null ? BigDecimal.ZERO : bubal.getAmount();
		return bubal.getType() == BubalType.REDUCE.value ? amount.negate() : amount;
	}

	private static boolean isBefore(Bubal bubal, SearchFilter filter) {
		// An entry with no date is never before the start, so it counts as inside the interval.
		return bubal.getDate() != null && bubal.getDate().getTime() < filter.getTimeIntervalS();
	}

	/**
	 * 应付/应收首页数据: the amount owed at the end of the interval, the number of contacts that
	 * owe, and the change against the amount owed at its start.
	 */
	public final Report buildReport(int contackType, SearchFilter filter) throws ParseException {
		Report report = new Report();
		report.setStartDate(new Date(filter.getTimeIntervalS()));
		report.setEndDate(new Date(filter.getTimeIntervalE()));
		BigDecimal start = BigDecimal.ZERO;
		Map<Long, BigDecimal> balances = new LinkedHashMap<Long, BigDecimal>();
		try {
			for (Bubal bubal : queryUntilEnd(contackType, filter, 0)) {
				BigDecimal balance = balances.get(bubal.getBuId());
				// Each contact's balance up to the interval's end; entries with a null buId share
				// one key.
				balances.put(bubal.getBuId(), (balance == null ? BigDecimal.ZERO : balance).add(signedAmount(bubal)));
				if (isBefore(bubal, filter)) {
					start = start.add(signedAmount(bubal));
				}
			}
		} catch (SQLException e) {
			// A query error leaves every amount at zero.
			e.printStackTrace();
		}
		BigDecimal end = BigDecimal.ZERO;
		int owing = 0;
		for (BigDecimal balance : balances.values()) {
			end = end.add(balance);
			// A contact counts whenever its balance is not zero, negatives included: balances 50,
			// 0 and -10 give owing 2 and end 40.
			if (balance.signum() != 0) {
				owing++;
			}
		}
		report.setAmount(end);
		report.setTotalQty(new BigDecimal(owing));
		// A start of 200 and an end of 150 give -25.00.
		report.setGrowthRate(calcChangeRate(end, start));
		return report;
	}

	/**
	 * One row per contact with entries up to the end of the interval: the balance before it, the
	 * amounts added and paid within it, and the balance at its end. The keyword matches the
	 * contact's name or phone.
	 */
	public final ReportDataset<BubalReport> queryContackReport(int contackType, SearchFilter filter)
			throws SQLException, ParseException {
		// Keyed by buId, rows keep the order of each contact's first entry, oldest first.
		Map<Long, BubalReport> rows = new LinkedHashMap<Long, BubalReport>();
		RuntimeExceptionDao<Contack, Long> contackDao = databaseHelper.getContackDao();
		String keyword = filter.getKeyword();
		for (Bubal bubal : queryUntilEnd(contackType, filter, 0)) {
			BubalReport row = rows.get(bubal.getBuId());
			if (row == null) {
				// The contact is looked up only when its row is first made; a contact missing from
				// the table or failing the keyword gets no row and is looked up again on its next
				// entry. The name matches by substring, the phone only when it equals the whole
				// keyword.
				Contack contack = bubal.getBuId() == null ? null : contackDao.queryForId(bubal.getBuId());
				if (contack == null || (!TextUtils.isEmpty(keyword)
						&& !(contack.getName() != null && contack.getName().contains(keyword))
						&& !keyword.equals(contack.getPhone()))) {
					continue;
				}
				row = newRow(filter);
				row.setContackId(contack.getId());
				row.setContackName(contack.getName());
				row.setPhone(contack.getPhone());
				rows.put(bubal.getBuId(), row);
			}
			// ADD 50 before the start, then ADD 30 and REDUCE 20 inside, give opening 50, added
			// 30, paid 20 and ending 60.
			addEntry(row, bubal, filter);
		}
		return toDataset(new ArrayList<BubalReport>(rows.values()), filter);
	}

	/**
	 * The entries of one contact (filter's contackId) within the interval, each with the balance
	 * after it. The keyword matches the bill number.
	 */
	public final ReportDataset<BubalReport> queryBubalDetails(int contackType, SearchFilter filter)
			throws SQLException, ParseException {
		List<BubalReport> rows = new ArrayList<BubalReport>();
		// balance runs over all of the contact's entries, including those before the interval and
		// those the keyword hides, so each row's ending balance is the true one after its entry.
		BigDecimal balance = BigDecimal.ZERO;
		BigDecimal opening = BigDecimal.ZERO;
		String keyword = filter.getKeyword();
		for (Bubal bubal : queryUntilEnd(contackType, filter, filter.getContackId())) {
			balance = balance.add(signedAmount(bubal));
			if (isBefore(bubal, filter)) {
				opening = balance;
				continue;
			}
			if (!TextUtils.isEmpty(keyword)
					&& !(bubal.getNumber() != null && bubal.getNumber().contains(keyword))) {
				continue;
			}
			BubalReport row = newRow(filter);
			row.setBubalId(bubal.getId());
			row.setBubalNo(bubal.getNumber());
			row.setDate(bubal.getDate());
			row.setTranstype(bubal.getTranstype());
			row.setContackId(filter.getContackId());
			addEntry(row, bubal, filter);
			// The row's opening is cleared so toDataset leaves it out of the total, and the ending
			// balance, which addEntry set to this entry alone, becomes the running balance.
			row.setOpeningBalance(null);
			row.setEndingBalance(balance);
			rows.add(row);
		}
		ReportDataset<BubalReport> dataset = toDataset(rows, filter);
		dataset.totalOpeningBalance = opening;
		// Totals are redone: opening is the balance at the start and ending is opening plus the
		// shown rows' additions less their payments, e.g. 50 + 30 - 20 = 60.
		dataset.totalEndingBalance = opening.add(dataset.totalAddAmount).subtract(dataset.totalPayment);
		return dataset;
	}

	private static BubalReport newRow(SearchFilter filter) {
		BubalReport row = new BubalReport();
		row.setStartDate(new Date(filter.getTimeIntervalS()));
		row.setEndDate(new Date(filter.getTimeIntervalE()));
		row.setOpeningBalance(BigDecimal.ZERO);
		row.setAddAmount(BigDecimal.ZERO);
		row.setPayment(BigDecimal.ZERO);
		row.setEndingBalance(BigDecimal.ZERO);
		return row;
	}

	private static void addEntry(BubalReport row, Bubal bubal, SearchFilter filter) {
		BigDecimal signed = signedAmount(bubal);
		if (isBefore(bubal, filter)) {
			row.setOpeningBalance(row.getOpeningBalance().add(signed));
		} else if (bubal.getType() == BubalType.REDUCE.value) {
			// signed is negative for a payment, so subtracting it records the payment as positive:
			// REDUCE 20 adds 20.
			row.setPayment(row.getPayment().subtract(signed));
		} else {
			row.setAddAmount(row.getAddAmount().add(signed));
		}
		row.setEndingBalance(row.getEndingBalance().add(signed));
	}

	private static ReportDataset<BubalReport> toDataset(List<BubalReport> rows, SearchFilter filter) {
		ReportDataset<BubalReport> dataset = new ReportDataset<BubalReport>();
		dataset.startDate = new Date(filter.getTimeIntervalS());
		dataset.endDate = new Date(filter.getTimeIntervalE());
		for (BubalReport row : rows) {
			if (row.getOpeningBalance() != null) {
				dataset.totalOpeningBalance = dataset.totalOpeningBalance.add(row.getOpeningBalance());
			}
			dataset.totalAddAmount = dataset.totalAddAmount.add(row.getAddAmount());
			dataset.totalPayment = dataset.totalPayment.add(row.getPayment());
			dataset.totalEndingBalance = dataset.totalEndingBalance.add(row.getEndingBalance());
		}
		dataset.resultSet = new ResultSet<BubalReport>();
		dataset.resultSet.datas = rows;
		dataset.resultSet.offset = 0;
		// offset 0 and the largest limit mark the whole list as a single page.
		dataset.resultSet.limit = Integer.MAX_VALUE;
		return dataset;
	}
}
