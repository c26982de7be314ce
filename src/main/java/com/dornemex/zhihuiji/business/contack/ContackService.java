/*
 * Manages contact rows through contackDao, fetched from the shared DatabaseHelper, and builds
 * contact purchase reports from raw SQL. The write paths update chosen columns, save a contact, or
 * create a balance record and update its contact under savepoints so that both succeed or both
 * roll back. Each report method builds a date-range WHERE clause from a SearchFilter, joins invpu,
 * inventrypu and contack, hands the rows to a positional row mapper, then wraps them with summed
 * quantity and amount and a trend dataset from StockCostService, returning null when nothing
 * matches. calculateAmountPercents turns the amounts of a report list into shares of their total.
 */
package com.dornemex.zhihuiji.business.contack;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.bubal.BubalBiz;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.bubal.BubalType;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.global.TrendDataset;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ProductReport;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.model.report.ReportDataset;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class ContackService extends BaseDao<Contack> {
    /**
     * Initialized after the BaseDao constructor returns, so it reads whatever databaseHelper that
     * constructor set.
     */
    public RuntimeExceptionDao<Contack, Long> contackDao = databaseHelper.getContackDao();

    public ContackService(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    /**
     * Updates the listed columns of the contact with the given id and returns the UpdateBuilder's
     * row count, or -1 when the arrays differ in length or a SQLException is thrown. A String
     * value goes through updateColumnExpression and so becomes raw SQL: {"debt"} with {"debt +
     * 10"} sets debt to debt + 10, and literal text needs its own quotes; any other object is
     * bound as a plain value.
     */
    public final int updateColumns(long id, String[] ucols, Object[] udatas) {
        if (ucols.length != udatas.length) {
            return -1;
        }

        UpdateBuilder<Contack, Long> builder = contackDao.updateBuilder();
        try {
            builder.where().eq("id", id);

            for (int i = ucols.length - 1; i >= 0; i--) {
                if (udatas[i] instanceof String) {
                    builder.updateColumnExpression(ucols[i], (String) udatas[i]);
                } else {
                    builder.updateColumnValue(ucols[i], udatas[i]);
                }
            }

            return builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns 1 when the balance insert and the contact update both happen and -1 otherwise. Each
     * DAO gets its own thread connection, a savepoint named from System.nanoTime() and auto-commit
     * off; the contact side is opened only after the insert reports exactly one row.
     */
    public final int createBubalAndUpdateContack(Bubal bubal, Contack contack) {
        int ret = 1;

        // save point & transaction for bubal operations
        DatabaseConnection invSavePointConnection = null;
        String invSavePointNamePrefix = String.valueOf(System.nanoTime());
        Savepoint invSavePoint = null;
        // save point & transaction for contack operations
        DatabaseConnection coreInvSavePointConnection = null;
        String coreInvSavePointNamePrefix = String.valueOf(System.nanoTime());
        Savepoint coreInvSavePoint = null;

        BubalBiz bubalBiz = new BubalBiz(databaseHelper);

        RuntimeExceptionDao<Bubal, Long> bubalDao = bubalBiz.bubalDao;

        try {
            invSavePointConnection = bubalDao.startThreadConnection();
            invSavePoint = invSavePointConnection.setSavePoint(invSavePointNamePrefix);
            bubalDao.setAutoCommit(invSavePointConnection, false);

            // These three fields are overwritten, so whatever the caller put in transtype, type or
            // remark is replaced by the opening-balance values.
            bubal.setTranstype(BubalTransType.SALES_OPENING_BALANCE.toString());
            bubal.setType(BubalType.REDUCE.value);
            bubal.setRemark("收定金/欠款");
            int count = bubalDao.create(bubal);

            if (count == 1) {

                coreInvSavePointConnection = contackDao.startThreadConnection();
                coreInvSavePoint = coreInvSavePointConnection.setSavePoint(coreInvSavePointNamePrefix);
                contackDao.setAutoCommit(coreInvSavePointConnection, false);

                // A count other than 1, such as 0 for a contact id not in the table, throws into
                // the catch block, which also rolls back the balance row already inserted.
                count = contackDao.update(contack);
                if (count != 1)
                    throw new Exception();

                // commit both save points
                coreInvSavePointConnection.commit(coreInvSavePoint);
                invSavePointConnection.commit(invSavePoint);
            } else {
                throw new Exception();
            }
        } catch (Exception e) {

            // Only savepoints that were actually set are rolled back; a failure before a
            // connection or savepoint existed skips that side, and a rollback error is printed
            // without stopping the other rollback.
            if (invSavePointConnection != null && invSavePoint != null) {
                try {
                    invSavePointConnection.rollback(invSavePoint);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (coreInvSavePointConnection != null && coreInvSavePoint != null) {
                try {
                    coreInvSavePointConnection.rollback(coreInvSavePoint);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            e.printStackTrace();
            // Every failure, including the plain Exceptions thrown for wrong row counts, ends as
            // -1 instead of propagating.
            ret = -1;
        } finally {
            // Restores auto-commit on both DAOs after success or failure, because the try block
            // turned it off.
            bubalDao.setAutoCommit(true);
            contackDao.setAutoCommit(true);
        }

        return ret;
    }

    /**
     * createOrUpdate inserts when the contact's id is not yet stored and updates the existing row
     * otherwise; the returned status tells which happened and how many rows changed.
     */
    public final Dao.CreateOrUpdateStatus saveContack(Contack contack) {
        return contackDao.createOrUpdate(contack);
    }

    /**
     * Returns up to five contacts ranked by purchase amount in the filter's period, or null when
     * none match. It sets the filter's type to PURCHASE first, so the caller's SearchFilter comes
     * back with that type.
     */
    public final ReportDataset<ContackReport> queryTopPurchases(SearchFilter sFilter) throws SQLException, ParseException {
        sFilter.setType("PURCHASE");
        // build where clause from sFilter
        StringBuffer clause = new StringBuffer();
        List<String> args = new ArrayList<String>();
        // Both bounds are written into the SQL text inside datetime(...), while the keyword goes
        // in only through bound ? arguments.
        String start = DateUtils.formatDateTime(sFilter.getTimeIntervalS());
        String end = DateUtils.formatDateTime(sFilter.getTimeIntervalE());

        // fetch raw data
        GenericRawResults<ContackReport> rawReports = null;
        List<ContackReport> reports = null;
        String sql = null;

        // header region
        if ("PURCHASE".equalsIgnoreCase(sFilter.getType())) {
            clause.append("(invpu.date between ");
            clause.append(" datetime(\"").append(start).append("\")").append(" and ");
            clause.append("datetime(\"").append(end).append("\"))");
            // A keyword such as "Lee" adds two arguments, "%Lee%" for a name substring match and
            // "Lee" for an exact phone match, joined by or.
            if (!TextUtils.isEmpty(sFilter.getKeyword())) {
                clause.append(" and (");
                clause.append("contack.name like ?");
                args.add("%" + sFilter.getKeyword() + "%");
                clause.append(" or ");
                clause.append("contack.phone=?");
                args.add(sFilter.getKeyword());
                clause.append(")");
            }
            // The select list order must match ContackTopRowMapper's indexes: date at 0, count at
            // 1, contact columns 2 to 26, mainTotalQty at 27 and totalAmount at 28. Only entry
            // lines with a positive amount are joined, rows are grouped per contact, and the five
            // largest totals are kept.
            sql = "select invpu.date, count(invpu.buId) as contackCount, contack.id, contack.number, contack.name, contack.initial, contack.shortname, contack.linkMan, contack.phone, contack.qq, contack.weixin, contack.image, contack.ysregid, contack.bid, contack.type, contack.ccategory, contack.scategory, contack.trade, contack.currency, contack.debt, contack.debtInit, contack.isdelete, contack.address, contack.country, contack.province, contack.city, contack.remark, sum(inventrypu.mainQty) AS mainTotalQty, sum(inventrypu.amount) AS totalAmount from invpu, inventrypu, contack where inventrypu.amount>0 AND "
                    + clause.toString()
                    + " and invpu.buId=contack.id and invpu.id = inventrypu.billId group by invpu.buId order by totalAmount desc limit 5 offset 0";
            rawReports = contackDao.queryRaw(sql, new ContackTopRowMapper(this, sFilter), args.toArray(new String[args.size()]));
        } else {
            throw new IllegalArgumentException("Illegal search filter caused of a wrong type.");
        }

        if (null != rawReports) {
            reports = rawReports.getResults();
            // All rows are read into a list before the raw results are closed.
            rawReports.close();
        }

        ResultSet<ContackReport> rs = new ResultSet<ContackReport>();
        if (null != reports && !reports.isEmpty()) {
            rs.datas = reports;
        }
        rs.offset = 0;
        rs.limit = 5;

        // build trend dataset
        ReportDataset<ContackReport> result = null;
        // Totals and the trend dataset are built only when at least one row came back; otherwise
        // result stays null.
        if (null != rs.datas && !rs.datas.isEmpty()) {
            StockCostService costService = new StockCostService(databaseHelper);
            TrendDataset tds = costService.buildTrendDataset(sFilter);
            result = new ReportDataset<ContackReport>();
            // Adds each row's totals onto the dataset's starting values; rows with amounts 300 and
            // 200 raise totalAmount by 500.
            for (int i=0, z=rs.datas.size(); i<z; i++) {
                result.totalQty = result.totalQty.add(rs.datas.get(i).getTotalQty());
                result.totalAmount = result.totalAmount.add(rs.datas.get(i).getTotalAmount());
            }
            result.resultSet = rs;
            result.trendSet = tds;
        }

        return result;
    }

    @Override
    public final List<Contack> queryByField(String field, Object val) {
        return contackDao.queryForEq(field, val);
    }

    /**
     * name is the column to match and query is passed to LIKE as given, so the caller supplies any
     * % wildcards; the type filter is always applied, and a SQLException yields an empty list
     * instead of null.
     */
    public final List<Contack> searchByNameAndType(String name, String query, int type) {
        List<Contack> contacks = null;
        try {
            contacks = contackDao.queryBuilder().where().eq("type", type).and()
                        .like(name, query).query();
        } catch (SQLException e) {
            e.printStackTrace();
            contacks = new ArrayList<Contack>();
        }
        return contacks;
    }

    /**
     * Checks for a sale whose contack_id is mId, then for a balance record whose buId is mId, and
     * returns true at the first hit.
     */
    public final boolean hasTransactions(long mId) {
        // stays true when the lookup fails
        boolean hasTrans = true;
        RuntimeExceptionDao<InvSa, Long> iSaDao = databaseHelper.getInvSaDao();
        RuntimeExceptionDao<Bubal, Long> bubalDao = databaseHelper.getBubalDao();
        try {
            InvSa invSa = iSaDao.queryBuilder().where().eq("contack_id", mId).queryForFirst();
            if (invSa != null) {
                return true;
            }

            Bubal bubal = bubalDao.queryBuilder().where().eq("buId", mId).queryForFirst();
            if (bubal != null) {
                return true;
            }

            hasTrans = false;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return hasTrans;
    }

    /**
     * Compares the name by exact equality through eq, not as a LIKE pattern.
     */
    public final boolean existsByName(String name) {
        // stays true when the lookup fails
        boolean exists = true;
        QueryBuilder<Contack, Long> b = contackDao.queryBuilder();
        try {
            b.where().eq("name", name);
            Contack q = b.queryForFirst();
            if (null == q) {
                exists = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * Ranks every contact by purchase amount in the period, grouped per contact and sorted by
     * totalAmount descending, with a limit of Integer.MAX_VALUE so no row is cut off. Like
     * queryTopPurchases it forces the filter type to PURCHASE, but it has no amount>0 condition,
     * so entry lines with zero or negative amounts count toward the sums. Returns null when
     * nothing matches.
     */
    public final ReportDataset<ContackReport> queryPurchaseReport(SearchFilter sFilter) throws SQLException, ParseException {
        sFilter.setType("PURCHASE");
        // build where clause from sFilter
        StringBuffer clause = new StringBuffer();
        List<String> args = new ArrayList<String>();
        String start = DateUtils.formatDateTime(sFilter.getTimeIntervalS());
        String end = DateUtils.formatDateTime(sFilter.getTimeIntervalE());

        // fetch raw data
        GenericRawResults<ContackReport> rawReports = null;
        List<ContackReport> reports = null;
        String sql = null;

        // header region
        if ("PURCHASE".equalsIgnoreCase(sFilter.getType())) {
            clause.append("(invpu.date between ");
            clause.append(" datetime(\"").append(start).append("\")").append(" and ");
            clause.append("datetime(\"").append(end).append("\"))");
            if (!TextUtils.isEmpty(sFilter.getKeyword())) {
                clause.append(" and (");
                clause.append("contack.name like ?");
                args.add("%" + sFilter.getKeyword() + "%");
                clause.append(" or ");
                clause.append("contack.phone=?");
                args.add(sFilter.getKeyword());
                clause.append(")");
            }
            // Same column order as the top query; ContackReportMapper receives these rows by
            // position.
            sql = "select invpu.date, count(invpu.buId) as contackCount, contack.id, contack.number, contack.name, contack.initial, contack.shortname, contack.linkMan, contack.phone, contack.qq, contack.weixin, contack.image, contack.ysregid, contack.bid, contack.type, contack.ccategory, contack.scategory, contack.trade, contack.currency, contack.debt, contack.debtInit, contack.isdelete, contack.address, contack.country, contack.province, contack.city, contack.remark, sum(inventrypu.mainQty) AS mainTotalQty, sum(inventrypu.amount) AS totalAmount from invpu, inventrypu, contack where "
                    + clause.toString()
                    + " and invpu.buId=contack.id and invpu.id = inventrypu.billId group by invpu.buId order by totalAmount desc limit 2147483647 offset 0";
            rawReports = contackDao.queryRaw(sql, new ContackReportMapper(this, sFilter), args.toArray(new String[args.size()]));
        } else {
            throw new IllegalArgumentException("Illegal search filter caused of a wrong type.");
        }

        if (null != rawReports) {
            reports = rawReports.getResults();
            rawReports.close();
        }

        ResultSet<ContackReport> rs = new ResultSet<ContackReport>();
        if (null != reports && !reports.isEmpty()) {
            rs.datas = reports;
        }
        rs.offset = 0;
        rs.limit = Integer.MAX_VALUE;
        if (null != rs.datas && !rs.datas.isEmpty()) {
            StockCostService stockCostService = new StockCostService(databaseHelper);
            TrendDataset tds = stockCostService.buildTrendDataset(sFilter);
            ReportDataset<ContackReport> reportDatasets = new ReportDataset<ContackReport>();
            for (int i=0, z=rs.datas.size(); i<z; i++) {
                reportDatasets.totalQty = reportDatasets.totalQty.add(rs.datas.get(i).getTotalQty());
                reportDatasets.totalAmount = reportDatasets.totalAmount.add(rs.datas.get(i).getTotalAmount());
            }
            reportDatasets.resultSet = rs;
            reportDatasets.trendSet = tds;
            return reportDatasets;
        }

        return null;
    }

    /**
     * Lists one row per purchase bill of a single contact in the period, ordered by bill date
     * ascending and then by bill amount descending. It leaves the filter type as the caller set it
     * and requires it to start with PURCHASE in any letter case; String.valueOf turns a null type
     * into "null", which fails the check and throws IllegalArgumentException.
     */
    public final ReportDataset<ContackReport> queryPurchaseDetails(SearchFilter sFilter) throws SQLException, ParseException {
        // build where clause from sFilter
        StringBuffer clause = new StringBuffer();
        List<String> args = new ArrayList<String>();
        String start = DateUtils.formatDateTime(sFilter.getTimeIntervalS());
        String end = DateUtils.formatDateTime(sFilter.getTimeIntervalE());

        // fetch raw data
        GenericRawResults<ContackReport> rawReports = null;
        List<ContackReport> reports = null;
        String sql = null;

        // header region
        if (String.valueOf(sFilter.getType()).toUpperCase().startsWith("PURCHASE")) {
            clause.append("(invpu.date between ");
            clause.append(" datetime(\"").append(start).append("\")").append(" and ");
            clause.append("datetime(\"").append(end).append("\"))");
            // Only a contact id above zero passes; zero or a negative id throws before any SQL is
            // built or run.
            if (sFilter.getContackId() > 0) {
		    } else {
				throw new IllegalArgumentException(
						"Illegal commodity id, check your code.");
		    }
            // Here the keyword matches a substring of the bill number: "12" becomes the argument
            // "%12%".
            if (!TextUtils.isEmpty(sFilter.getKeyword())) {
                clause.append(" and invpu.billNo like ?");
                args.add("%" + sFilter.getKeyword() + "%");
            }
            // The contact id is appended to the SQL text directly and compared through the
            // contackId alias of contack.id; grouping by invpu.id sums each bill's entry lines
            // into one row.
            sql = "select invpu.date, invpu.id AS invpuId, contack.id AS contackId, contack.number, contack.name AS contackName, contack.initial, contack.shortname, contack.linkMan, contack.phone, contack.qq, contack.weixin, contack.image, contack.ysregid, contack.bid, contack.type, contack.ccategory, contack.scategory, contack.trade, contack.currency, contack.debt, contack.debtInit, contack.isdelete, contack.address, contack.country, contack.province, contack.city, contack.remark, sum(inventrypu.mainQty) AS mainTotalQty, sum(inventrypu.amount) AS totalAmount,invpu.billNo from invpu, inventrypu, contack where "
                    + clause.toString() + " and invpu.buId=contack.id and invpu.id = inventrypu.billId AND contackId = "
                    + sFilter.getContackId()
                    + " group by invpu.id order by invpu.date ASC, totalAmount DESC limit 2147483647 offset 0";
            rawReports = contackDao.queryRaw(sql, new ContackBillReportMapper(this, sFilter), args.toArray(new String[args.size()]));
        } else {
            throw new IllegalArgumentException("Illegal search filter caused of a wrong type.");
        }

        if (null != rawReports) {
            reports = rawReports.getResults();
            rawReports.close();
        }

        ResultSet<ContackReport> rs = new ResultSet<ContackReport>();
        if (null != reports && !reports.isEmpty()) {
            rs.datas = reports;
        }
        rs.offset = 0;
        rs.limit = Integer.MAX_VALUE;
        if (null != rs.datas && !rs.datas.isEmpty()) {
            StockCostService stockCostService = new StockCostService(databaseHelper);
            TrendDataset tds = stockCostService.buildTrendDataset(sFilter);
            ReportDataset<ContackReport> reportDatasets = new ReportDataset<ContackReport>();
            for (int i=0, z=rs.datas.size(); i<z; i++) {
                reportDatasets.totalQty = reportDatasets.totalQty.add(rs.datas.get(i).getTotalQty());
                reportDatasets.totalAmount = reportDatasets.totalAmount.add(rs.datas.get(i).getTotalAmount());
            }
            reportDatasets.resultSet = rs;
            reportDatasets.trendSet = tds;
            return reportDatasets;
        }

        return null;
    }

    /**
     * Sums getAmount over all reports, then gives each ContackReport or ProductReport a percent
     * equal to its amount divided by that total, rounded HALF_UP to two decimals, so it is a
     * fraction, not a value times 100. Amounts 30 and 70 give 0.30 and 0.70; three amounts of 1
     * give 0.33 each. A zero or negative total gives every such report 1. Other Report types count
     * toward the total but get no percent, and a null list returns zero.
     */
    public static BigDecimal calculateAmountPercents(List<? extends Report> reports) {
        // calculate total.
        BigDecimal total = BigDecimal.ZERO;
        if (null != reports) {
            for (Report report : reports) {
                total = total.add(report.getAmount());
            }

            // set percents.
            for (int i = 0; i < reports.size(); i++) {
                Report report = reports.get(i);
                if (report instanceof ContackReport) {
                    if (total.compareTo(BigDecimal.ZERO) <= 0) {
                        ((ContackReport) report).setPercent(new BigDecimal("1"));
                    } else {
                        ((ContackReport) report).setPercent(
                                report.getAmount().divide(total, 2, RoundingMode.HALF_UP));
                    }
                } else if (report instanceof ProductReport) {
                    if (total.compareTo(BigDecimal.ZERO) <= 0) {
                        ((ProductReport) report).setPercent(new BigDecimal("1"));
                    } else {
                        ((ProductReport) report).setPercent(
                                report.getAmount().divide(total, 2, RoundingMode.HALF_UP));
                    }
                }
            }
        }

        return total;
    }
}
