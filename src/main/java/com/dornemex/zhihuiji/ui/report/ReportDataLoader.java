/*
 * Loads the data behind the sale report fragment on a background thread and posts it to the
 * fragment's handler. A SALE search filter over the fragment's start and end dates drives a raw
 * SQL query. For SALE_CUSTOMER, sales are summed per contact; for SALE_PRODUCT, they are summed
 * per inventory item; both are ordered by total descending. The rows go into a ReportDataset with
 * amount percentages and the cost and amount totals for the same range. The dataset is sent with
 * what 3 for customers and 2 for products. Other report types send nothing, and a SQLException is
 * only printed.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Message;
import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.contack.ContackPurchaseRowMapper;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.business.inventory.ProductReportRowMapper;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.ReportDataset;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

final class ReportDataLoader implements Runnable {
    /**
     * run reads the fragment's dates, services and handler, so these must be set before the
     * runnable starts.
     */
    final SaleReportFragment owner;
    private final ReportType reportType;

    ReportDataLoader(SaleReportFragment owner, ReportType reportType) {
        this.owner = owner;
        this.reportType = reportType;
    }

    @Override
    public final void run() {
        // The type is fixed to SALE, so the SALE branch of each report builds the query, and the
        // totals service also receives a SALE filter.
        SearchFilter searchFilter = new SearchFilter();
        searchFilter.setType("SALE");
        searchFilter.setTimeIntervalS(owner.startDate);
        searchFilter.setTimeIntervalE(owner.endDate);
        try {
            if (reportType == ReportType.SALE_CUSTOMER) {
                ResultSet contackList;
                ContackService contackService = owner.contackBiz;
                List list = null;
                ResultSet resultSet2 = null;
                // Collects the rows and totals that are posted to the handler at the end.
                ReportDataset rds = new ReportDataset();
                String intervalS;
                String intervalE;
                StringBuffer sbBuffer;
                String sql = null;
                if ("PURCHASE".equalsIgnoreCase(searchFilter.getType())) {
                    sbBuffer = new StringBuffer();
                    intervalS = DateUtils.formatDateTime(searchFilter.getTimeIntervalS());
                    intervalE = DateUtils.formatDateTime(searchFilter.getTimeIntervalE());
                    sbBuffer.append("(").append("invpu.date").append(" between ");
                    sbBuffer.append(" ").append("datetime").append("(\"");
                    sbBuffer.append(intervalS).append("\") and ").append("datetime").append("(\"");
                    sbBuffer.append(intervalE).append("\")").append(")");
                    if (!TextUtils.isEmpty(searchFilter.getContackName())) {
                        sbBuffer.append(" and ").append("contack.name like \"%" + searchFilter.getContackName() + "%\"");
                    }
                    sql = "select " + "invpu.date" + ", " + "count(invpu.buId) as contackCount"
                            + ", " + "contack.id" + ", " + "contack.number" + ", " + "contack.name" + ", " + "contack.initial" + ", " + "contack.shortname" + ", " + "contack.linkMan" + ", " + "contack.phone" + ", " + "contack.qq" + ", " + "contack.weixin" + ", " + "contack.image" + ", " + "contack.ysregid" + ", " + "contack.bid" + ", " + "contack.type" + ", " + "contack.ccategory" + ", " + "contack.scategory" + ", " + "contack.trade" + ", " + "contack.currency" + ", " + "contack.debt" + ", " + "contack.debtInit" + ", " + "contack.isdelete" + ", " + "contack.address" + ", " + "contack.country" + ", " + "contack.province" + ", " + "contack.city" + ", " + "contack.remark" + ", " + "sum(invpu.amount) as totalAmount" + " from " + "invpu" + ", " + "contack" + " where " + sbBuffer.toString() + " and " + "invpu.buId" + "=" + "contack.id" + " group by " + "invpu.buId" + " order by " + "totalAmount desc limit " + Integer.MAX_VALUE + " offset " + 0;
                } else if ("SALE".equalsIgnoreCase(searchFilter.getType())) {
                    sbBuffer = new StringBuffer();
                    // formatDateTime turns the filter bounds into text that the SQL datetime()
                    // function parses.
                    intervalS = DateUtils.formatDateTime(searchFilter.getTimeIntervalS());
                    intervalE = DateUtils.formatDateTime(searchFilter.getTimeIntervalE());
                    // The clause starts with and because it is appended after the query's where
                    // 1=1 and amount >= 0 prefix. With formatted bounds S and E it reads: and
                    // (invsa.createDate between datetime("S") and datetime("E")). between includes
                    // both ends.
                    sbBuffer.append(" and (").append("invsa" + "." + "createDate" + " between ");
                    sbBuffer.append(" ").append("datetime").append("(\"");
                    sbBuffer.append(intervalS).append("\") and ").append("datetime").append("(\"");
                    sbBuffer.append(intervalE).append("\")").append(")");
                    // A non-empty contact name adds a substring match on contack.name.
                    // TextUtils.isEmpty is true for both null and empty, so either adds nothing.
                    if (!TextUtils.isEmpty(searchFilter.getContackName())) {
                        sbBuffer.append(" and ").append("contack.name like \"%" + searchFilter.getContackName() + "%\"");
                    }
                    // Joins each sale to its contact, drops sales with a negative amount, and
                    // groups by contact id. atotal sums the amounts and contackCount counts the
                    // sales. Example: sales of 100, 50 and -20 for one contact give atotal 150 and
                    // contackCount 2. Limit Integer.MAX_VALUE with offset 0 returns every group.
                    sql = "select " + "invsa" + "." + "createDate" + ", " + "count(invsa.contack_id) as contackCount" + ", " + "contack.id" + ", " + "contack.number" + ", " + "contack.name" + ", " + "contack.initial" + ", " + "contack.shortname" + ", " + "contack.linkMan" + ", " + "contack.phone" + ", " + "contack.qq" + ", " + "contack.weixin" + ", " + "contack.image" + ", " + "contack.ysregid" + ", " + "contack.bid" + ", " + "contack.type" + ", " + "contack.ccategory" + ", " + "contack.scategory" + ", " + "contack.trade" + ", " + "contack.currency" + ", " + "contack.debt" + ", " + "contack.debtInit" + ", " + "contack.isdelete" + ", " + "contack.address" + ", " + "contack.country" + ", " + "contack.province" + ", " + "contack.city" + ", " + "contack.remark" + ", " + "sum(" + "invsa" + "." + "amount" + ") " + "as atotal" + " from " + "invsa" + " inner join " + "contack" + " on " + "invsa" + "." + "contack_id" + " = " + "contack" + "." + "id" + "  where 1=1 and " + "invsa" + "." + "amount" + " >= 0 " + sbBuffer.toString() + " group by contack" + "." + "id" + " order by atotal desc " + " limit " + Integer.MAX_VALUE + "  offset " + 0;
                } else {
                    // Only PURCHASE and SALE are accepted. This exception is not a SQLException,
                    // so the catch below does not handle it and it leaves run.
                    throw new IllegalArgumentException("Illegal search filter caused of a wrong type.");
                }
                // The mapper turns each raw row into one list element and is built with the
                // service and the filter.
                ContackPurchaseRowMapper contackPurchaseRowMapper = new ContackPurchaseRowMapper(contackService, searchFilter);
                GenericRawResults rawResults = contackService.contackDao.queryRaw(sql, contackPurchaseRowMapper);
                // getResults reads every row into a list, after which close releases the
                // underlying raw results.
                if (rawResults != null) {
                    list = rawResults.getResults();
                    rawResults.close();
                }
                // datas is assigned only when the list has rows. For a null or empty list it keeps
                // the value ResultSet starts with.
                contackList = new ResultSet();
                if (!ContackService.isNullOrEmpty(list)) {
                    contackList.datas = list;
                }
                resultSet2 = contackList;
                // Offset 0 and limit Integer.MAX_VALUE mirror the query, so this result set is one
                // page holding every row.
                resultSet2.offset = 0;
                resultSet2.limit = Integer.MAX_VALUE;
                rds.resultSet = resultSet2;
                // Runs on the same list object that rds now references, so anything it sets on the
                // rows reaches the handler with the dataset.
                ContackService.calculateAmountPercents(resultSet2.datas);
                // The totals use the same SALE filter and range as the rows. Index 0 becomes
                // totalCost and index 1 becomes totalAmount.
                BigDecimal[] totals = new StockCostService(contackService.databaseHelper).sumOutAndSaleAmounts(searchFilter);
                rds.totalCost = totals[0];
                rds.totalAmount = totals[1];
                Message msg = new Message();
                // Code 3 marks this message as the customer dataset.
                msg.what = 3;
                msg.obj = rds;
                owner.getHandler().sendMessage(msg);
            } else if (reportType == ReportType.SALE_PRODUCT) {
                InventoryDao inventoryService = owner.productBiz;
                ResultSet inventryResultSet = null;
                ReportDataset rds = new ReportDataset();
                StringBuffer sbBuffer;
                String intervalS;
                String intervalE;
                String sql = null;
                if ("PURCHASE".equalsIgnoreCase(searchFilter.getType())) {
                    sbBuffer = new StringBuffer();
                    intervalS = DateUtils.formatDateTime(searchFilter.getTimeIntervalS());
                    intervalE = DateUtils.formatDateTime(searchFilter.getTimeIntervalE());
                    sbBuffer.append("(").append("invpu.date").append(" between ");
                    sbBuffer.append(" ").append("datetime").append("(\"");
                    sbBuffer.append(intervalS).append("\") and ").append("datetime").append("(\"");
                    sbBuffer.append(intervalE).append("\")").append(")");
                    if (!TextUtils.isEmpty(searchFilter.getContackName())) {
                        sbBuffer.append(" and ").append("contack.name like %" + searchFilter.getContackName() + "%");
                    }
                    sql = "select " + "invpu.date" + ", " + "count(invpu.buId) as contackCount" + ", " + "contack.id" + ", " + "contack.number" + ", " + "contack.name" + ", " + "contack.initial" + ", " + "contack.shortname" + ", " + "contack.linkMan" + ", " + "contack.phone" + ", " + "contack.qq" + ", " + "contack.weixin" + ", " + "contack.image" + ", " + "contack.ysregid" + ", " + "contack.bid" + ", " + "contack.type" + ", " + "contack.ccategory" + ", " + "contack.scategory" + ", " + "contack.trade" + ", " + "contack.recordType" + ", " + "contack.currency" + ", " + "contack.debt" + ", " + "contack.debtInit" + ", " + "contack.isdelete" + ", " + "contack.address" + ", " + "contack.country" + ", " + "contack.province" + ", " + "contack.city" + ", " + "contack.remark" + ", " + "sum(invpu.rpAmount) as rpAmount" + " from " + "invpu" + ", " + "contack" + " where " + sbBuffer.toString() + " and " + "invpu.buId" + "=" + "contack.id" + " group by " + "invpu.buId" + " order by " + "contackCount desc limit " + Integer.MAX_VALUE + " offset " + 0;
                } else if ("SALE".equalsIgnoreCase(searchFilter.getType())) {
                    sbBuffer = new StringBuffer();
                    intervalS = DateUtils.formatDateTime(searchFilter.getTimeIntervalS());
                    intervalE = DateUtils.formatDateTime(searchFilter.getTimeIntervalE());
                    // Same date clause as in the customer branch, also appended after the where
                    // 1=1 and amount >= 0 prefix.
                    sbBuffer.append(" and (").append("invsa" + "." + "createDate" + " between ");
                    sbBuffer.append(" ").append("datetime").append("(\"");
                    sbBuffer.append(intervalS).append("\") and ").append("datetime").append("(\"");
                    sbBuffer.append(intervalE).append("\")").append(")");
                    if (!TextUtils.isEmpty(searchFilter.getContackName())) {
                        sbBuffer.append(" and ").append("inventory.name like %" + searchFilter.getContackName() + "%");
                    }
                    // Joins each sale to its line items in inventrysa, and each line to its
                    // inventory item, then groups by item id. atotal sums the line amounts and
                    // billCount counts the joined rows. The amount >= 0 test applies to the sale's
                    // own amount. Example: lines of 30 and 20 for one item on two non-negative
                    // sales give atotal 50 and billCount 2.
                    sql = "select " + "invsa" + "." + "createDate" + ", " + "count(invsa.id) as billCount" + ", " + "inventory" + "." + "id" + ", " + "inventory" + "." + "name" + ", " + "inventrysa" + "." + "qty" + ", " + "sum(" + "inventrysa" + "." + "amount" + ") " + "as atotal" + " from " + "invsa" + "  inner join " + "inventrysa" + " on " + "inventrysa" + "." + "invSaId" + " = " + "invsa" + "." + "id" + "  inner join " + "inventory" + " on " + "inventory" + "." + "id" + " = " + "inventrysa" + "." + "invtryId" + "  where 1=1 and " + "invsa" + "." + "amount" + " >= 0 " + sbBuffer.toString() + " group by inventory" + "." + "id" + " order by atotal desc " + " limit " + Integer.MAX_VALUE + "  offset " + 0;
                } else {
                    throw new IllegalArgumentException("Illegal search filter caused of a wrong type.");
                }
                ProductReportRowMapper mapper = new ProductReportRowMapper(inventoryService, searchFilter);
                GenericRawResults rawResults = inventoryService.inventoryDao.queryRaw(sql, mapper);
                List list = null;
                if (rawResults != null) {
                    list = rawResults.getResults();
                    rawResults.close();
                }
                inventryResultSet = new ResultSet();
                // As in the customer branch, datas is assigned only when rows came back.
                if (!InventoryDao.isNullOrEmpty(list)) {
                    inventryResultSet.datas = list;
                }
                inventryResultSet.offset = 0;
                inventryResultSet.limit = Integer.MAX_VALUE;
                rds.resultSet = inventryResultSet;
                // The product rows get the same percentage step as the contact rows.
                ContackService.calculateAmountPercents(inventryResultSet.datas);
                // The StockCostService is built from the inventory service's helper but gets the
                // same SALE filter, so both branches total the same range.
                BigDecimal[] totalAmount = new StockCostService(inventoryService.databaseHelper).sumOutAndSaleAmounts(searchFilter);
                rds.totalCost = totalAmount[0];
                rds.totalAmount = totalAmount[1];
                Message msg = new Message();
                // Code 2 marks this message as the product dataset.
                msg.what = 2;
                msg.obj = rds;
                owner.getHandler().sendMessage(msg);
            }
        } catch (SQLException e) {
            // On SQLException the trace is printed and no message reaches the handler for this
            // load.
            e.printStackTrace();
        }
    }
}
