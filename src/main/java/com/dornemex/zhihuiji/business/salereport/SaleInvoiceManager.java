/*
 * Records sale invoices (InvSa) with their lines (InventrySa) and keeps stock quantities, contact
 * debts, receivable records (Bubal) and stock-cost rows in step with them; it also builds sales
 * totals and reports. insertWithDetails, updateWithDetails and deleteWithDetails share one
 * pattern: for each table involved they open a thread connection, set a savepoint and switch
 * auto-commit off, then run their steps, commit every savepoint in turn and return 1. Any
 * exception rolls back each savepoint that was reached and returns -1, and a finally block turns
 * auto-commit back on for all six DAOs. buildReport compares a period's invoice total with the
 * equally long period just before it, while querySaleReport recalculates stock cost and then
 * aggregates stockcost rows by product, customer or bill line. Bill numbers have the form "XSD-"
 * plus year, two-digit month and two-digit day, and nextBillNo and listSales select invoices by
 * prefixes and ranges of those strings.
 */
package com.dornemex.zhihuiji.business.salereport;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.bubal.BubalBiz;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.business.invsa.InventrySaBiz;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.business.stockcost.StockCostService2;
import com.dornemex.zhihuiji.common.util.CalendarUtils;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.bubal.BubalType;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.global.TrendDataset;
import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.invsa.InventrySa;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.SaleReport;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SaleInvoiceManager extends BaseDao<InvSa> {

    /**
     * Log tag, used when listSales cannot parse a createDate.
     */
    private final String TAG = SaleInvoiceManager.class.getSimpleName();

    /**
     * Header DAO behind every query and transaction in this class; the initializer runs after the
     * super constructor returns, so it depends on databaseHelper already being set by then.
     */
    private RuntimeExceptionDao<InvSa, Long> invSaDao = databaseHelper.getRuntimeExceptionDao(InvSa.class);

    public SaleInvoiceManager(DatabaseHelper databaseHelper) {
        super(databaseHelper);

    }

    /**
     * 单据编号(按月)
     */
    private static String billNoMonthPrefix(int year, int month) {
        // Pads the month to two digits, so month 3 gives "XSD-" + year + "03" and month 11 gives
        // "XSD-" + year + "11"; listSales uses this as a quarter bound.
        StringBuilder billNo = new StringBuilder("XSD-");
        billNo.append(year).append(month < 10 ? "0" + month : month);
        return billNo.toString();
    }

    /**
     * 单据编号(按日)
     */
    private static String billNoDayPrefix(int year, int month, int day) {
        // Same padding for month and day plus a trailing "-", so month 3 day 7 gives "XSD-" + year
        // + "0307-", the exact prefix that every bill number of that day starts with.
        StringBuilder billNo = new StringBuilder("XSD-");
        billNo.append(year).append(month < 10 ? "0" + month : month).append(day < 10 ? "0" + day : day).append("-");
        return billNo.toString();
    }

    /**
     * @return List<InvSa>
     * @throws java.sql.SQLException
     * @Description 根据条件查找销售单
     */
    private List<InvSa> queryByFilter(SearchFilter searchFilter) throws SQLException {
        // Newest invoices come first; the createDate range includes both of its ends, the contact
        // filter applies only when the id is above zero, and the remark matches anywhere inside
        // description.
        QueryBuilder<InvSa, Long> builder = invSaDao.queryBuilder();
        builder.orderByRaw("createDate desc");
        Where<InvSa, Long> where = builder.where();
        where.between("createDate", DateUtils.toDate(searchFilter.getTimeIntervalS()), DateUtils.toDate(searchFilter.getTimeIntervalE()));
        if (searchFilter.getContackId() > 0) {
            where.and().eq("contack_id", searchFilter.getContackId());

        }
        if (!TextUtils.isEmpty(searchFilter.getCommodityName())) {
            // 商品名称条件未使用
        }

        if (!TextUtils.isEmpty(searchFilter.getRemark())) {
            where.and().like("description", "%" + searchFilter.getRemark() + "%");

        }

        // Returns every invoice that passes the filters; the commodity name in the filter has no
        // effect on the result.
        return where.query();
    }

    /**
     * @Description 新建单据
     */
    public final int insertWithDetails(InvSa invSale, List<InventrySa> invSaleDetails) {
        // Each participating table gets a name, connection and savepoint triple; the connection
        // and savepoint stay null until that step starts, and the catch block relies on this to
        // skip rolling back steps that never began.
        String savePointInvsaName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInvsa = null;
        Savepoint savePointInvsa = null;

        String savePointInvSaleItemName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInvSaleItem = null;
        Savepoint savePointInvSaleItem = null;

        String savePointInventoryName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInventory = null;
        Savepoint savePointInventory = null;

        String savePointContackName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionContack = null;
        Savepoint savePointContack = null;

        String savePointbubalName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionBubal = null;
        Savepoint savePointBubal = null;

        String savePointcostName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionCost = null;
        Savepoint savePointCost = null;

        // Writes go through these service objects, while auto-commit and connections are handled
        // through the DAO each of them exposes.
        InventrySaBiz invSaleItemManager = new InventrySaBiz(databaseHelper);
        RuntimeExceptionDao<InventrySa, Long> invSaleItemDao = invSaleItemManager.invSaDao;

        InventoryDao inventoryManager = new InventoryDao(databaseHelper);
        RuntimeExceptionDao<Inventory, Long> inventoryDao = databaseHelper.getInventoryDao();

        ContackService ContackService = new ContackService(databaseHelper);
        RuntimeExceptionDao<Contack, Long> contackDao = databaseHelper.getContackDao();

        BubalBiz bubalBiz = new BubalBiz(databaseHelper);
        RuntimeExceptionDao<Bubal, Long> bubalDao = bubalBiz.bubalDao;

        StockCostService2 stockCostService2 = new StockCostService2(databaseHelper);
        RuntimeExceptionDao<StockCost, Integer> costDao = stockCostService2.stockCostDao;

        // Step order: header, then each line together with its stock adjustment, then the contact,
        // an optional receivable, and the cost records.
        try {
            //开启事务
            connectionInvsa = invSaDao.startThreadConnection();
            // The savepoint is set before auto-commit is switched off on this connection, and the
            // commit and rollback below both refer to it.
            savePointInvsa = connectionInvsa.setSavePoint(savePointInvsaName);
            invSaDao.setAutoCommit(connectionInvsa, false);
            //保存销售单
            int result = invSaDao.create(invSale);
            // create reports how many rows it inserted; anything other than 1 throws into the
            // catch block, which makes the method return -1.
            if (result != 1) {
                throw new Exception();
            }
            //保存销售详单
            connectionInvSaleItem = invSaleItemDao.startThreadConnection();
            savePointInvSaleItem = connectionInvSaleItem.setSavePoint(savePointInvSaleItemName);
            invSaleItemDao.setAutoCommit(connectionInvSaleItem, false);
            //调整库存
            connectionInventory = inventoryDao.startThreadConnection();
            savePointInventory = connectionInventory.setSavePoint(savePointInventoryName);
            inventoryDao.setAutoCommit(connectionInventory, false);
            // Each line is stored and then moves stock for its inventory item; an empty list
            // stores no lines and changes no stock.
            for (InventrySa invSaleItem : invSaleDetails) {
                result = invSaleItemManager.add(invSaleItem);
                if (result != 1) {
                    throw new Exception();
                }
                //调整库存
                String qty = invSaleItem.getQty().signum() == -1 ? "qty+" + invSaleItem.getQty().abs().toPlainString() : "qty-" + invSaleItem.getQty().abs().toPlainString();
                // Exactly one inventory row must change, so a line whose invtryId matches no
                // inventory row aborts the whole invoice.
                result = inventoryManager.updateFields(invSaleItem.getInvtryId(), new String[]{"qty"}, new String[]{qty});
                if (result != 1) {
                    throw new Exception();
                }
            }

            //开启事务-联系人
            connectionContack = contackDao.startThreadConnection();
            savePointContack = connectionContack.setSavePoint(savePointContackName);
            contackDao.setAutoCommit(connectionContack, false);
            //保存联系人
            result = ContackService.saveContack(invSale.getContack()).getNumLinesChanged();

            //应收帐处理
            if (invSale.getAmount().abs().compareTo(invSale.getRpAmount().abs()) > 0) {

                //开启事务-应收帐
                connectionBubal = bubalDao.startThreadConnection();
                savePointBubal = connectionInvSaleItem.setSavePoint(savePointbubalName);
                bubalDao.setAutoCommit(connectionBubal, false);

                // The receivable is linked to the invoice by bill number, which is how
                // updateWithDetails and deleteWithDetails find it again.
                Bubal bubal = new Bubal();
                bubal.setAmount(invSale.getAmount().subtract(invSale.getRpAmount()));
                bubal.setBuid(invSale.getContack().getId());
                bubal.setNumber(invSale.getBillNo());
                bubal.setDate(invSale.getCreateDate());
                bubal.setTranstype(BubalTransType.SALES_OPENING_BALANCE.toString());
                //应收帐的类型为加-增加欠款
                bubal.setType(BubalType.ADD.value);
                bubal.setRemark("销售货品");

                result = bubalBiz.insert(bubal);
                if (result != 1) {
                    throw new Exception();
                }

            }

            //开启事务-商品成本
            connectionCost = costDao.startThreadConnection();
            savePointCost = connectionCost.setSavePoint(savePointcostName);
            costDao.setAutoCommit(connectionCost, false);
            //生成成本记录
            if (!stockCostService2.addSale(invSale, invSaleDetails)) {
                throw new Exception();
            }

            //提交事务
            connectionInvsa.commit(savePointInvsa);
            connectionInvSaleItem.commit(savePointInvSaleItem);
            connectionInventory.commit(savePointInventory);
            //应收帐处理
            if (invSale.getAmount().abs().compareTo(invSale.getRpAmount().abs()) > 0) {
                connectionBubal.commit(savePointBubal);
            }

            connectionContack.commit(savePointContack);

            connectionCost.commit(savePointCost);

            return 1;
        } catch (Exception e) {
            // RuntimeExceptionDao wraps SQLException in a RuntimeException, so DAO failures land
            // here together with the explicit throws. A failed rollback is printed and the next
            // rollback is still attempted.
            e.printStackTrace();
            //回滚事务
            if (connectionInvsa != null && savePointInvsa != null) {
                try {
                    connectionInvsa.rollback(savePointInvsa);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            if (connectionInvSaleItem != null && savePointInvSaleItem != null) {
                try {
                    connectionInvSaleItem.rollback(savePointInvSaleItem);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            if (connectionInventory != null && savePointInventory != null) {
                try {
                    connectionInventory.rollback(savePointInventory);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionBubal != null && savePointBubal != null) {
                try {
                    connectionBubal.rollback(savePointBubal);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionContack != null && savePointContack != null) {
                try {
                    connectionContack.rollback(savePointContack);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionCost != null && savePointCost != null) {
                try {
                    connectionCost.rollback(savePointCost);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            return -1;
        } finally {
            //恢复事务提交
            invSaDao.setAutoCommit(true);
            invSaleItemDao.setAutoCommit(true);
            inventoryDao.setAutoCommit(true);
            bubalDao.setAutoCommit(true);
            contackDao.setAutoCommit(true);
            costDao.setAutoCommit(true);
        }
    }

    /**
     * @Description 更新单据
     */
    public final int updateWithDetails(InvSa invSale, List<InventrySa> invSaleDetails, InvSa oldInvSale) {

        // Same triple pattern as insertWithDetails; oldInvSale supplies the previous bill number,
        // contact and amounts that the undo steps work from.
        String savePointInvsaName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInvsa = null;
        Savepoint savePointInvsa = null;

        String savePointInvSaleItemName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInvSaleItem = null;
        Savepoint savePointInvSaleItem = null;

        String savePointInventoryName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInventory = null;
        Savepoint savePointInventory = null;

        String savePointContackName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionContack = null;
        Savepoint savePointContack = null;

        String savePointbubalName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionBubal = null;
        Savepoint savePointBubal = null;

        String savePointcostName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionCost = null;
        Savepoint savePointCost = null;

        InventoryDao inventoryManager = new InventoryDao(databaseHelper);
        RuntimeExceptionDao<Inventory, Long> inventoryDao = databaseHelper.getInventoryDao();

        InventrySaBiz inventrySaManager = new InventrySaBiz(databaseHelper);
        RuntimeExceptionDao<InventrySa, Long> inventrySaDao = inventrySaManager.invSaDao;

        BubalBiz bubalBiz = new BubalBiz(databaseHelper);
        RuntimeExceptionDao<Bubal, Long> bubalDao = bubalBiz.bubalDao;

        ContackService ContackService = new ContackService(databaseHelper);
        RuntimeExceptionDao<Contack, Long> contackDao = databaseHelper.getContackDao();

        StockCostService2 costService = new StockCostService2(databaseHelper);
        RuntimeExceptionDao<StockCost, Integer> costDao = costService.stockCostDao;

        try {
            /***********************************************销售单**************************************************/
            //开启事务
            connectionInvsa = invSaDao.startThreadConnection();
            savePointInvsa = connectionInvsa.setSavePoint(savePointInvsaName);
            invSaDao.setAutoCommit(connectionInvsa, false);
            // The header row is overwritten in place; the update count is not checked.
            invSaDao.update(invSale);

            /*********************************************销售单明细*************************************************/
            //开启事务
            connectionInvSaleItem = inventrySaDao.startThreadConnection();
            savePointInvSaleItem = connectionInvSaleItem.setSavePoint(savePointInvSaleItemName);
            inventrySaDao.setAutoCommit(connectionInvSaleItem, false);

            /***********************************************库存表**************************************************/
            //开启事务
            connectionInventory = inventoryDao.startThreadConnection();
            savePointInventory = connectionInventory.setSavePoint(savePointInventoryName);
            inventoryDao.setAutoCommit(connectionInventory, false);
            //反核销售库存
            int result = 0;
            int result_1 = 0;
            int result_3 = 0;
            int result_5 = 0;
            // Puts back stock for the lines still stored for this invoice: each referenced
            // inventory row gets the sum of that invoice's line quantities added to it. The
            // statement has to run before the old lines are deleted below, because its subqueries
            // read those rows, and when no inventory row is updated the whole update aborts.
            result_1 = inventoryDao.updateRaw("update Inventory set qty=qty+(select sum(s.qty) from Inventrysa s where s.invtryId = Inventory.id and s.invSaId =" + invSale.getId() + ") where Inventory.id in (select invtryId from Inventrysa s where s.invSaId =" + invSale.getId() + ")");
            if (result_1 <= 0) {
                throw new Exception();
            }


            //删除销售单明细
            DeleteBuilder deleteBuilder = inventrySaDao.deleteBuilder();
            deleteBuilder.where().eq("invSaId", invSale.getId());
            deleteBuilder.delete();

            //保存销售详单
            for (InventrySa invSaleItem : invSaleDetails) {
                result_5 = inventrySaManager.add(invSaleItem);
                if (result_5 != 1) {
                    throw new Exception();
                }

                //调整库存
                String qty = "qty+" + invSaleItem.getQty().negate().toPlainString();
                result = inventoryManager.updateFields(invSaleItem.getInvtryId(), new String[]{"qty"}, new String[]{qty});
                if (result != 1) {
                    throw new Exception();
                }
            }
            // Receivables are looked up by the old bill number, because the edit may have changed
            // the number; whether one exists decides between update, insert and delete below.
            List<Bubal> bubals = bubalDao.queryForEq("number", oldInvSale.getBillNo());
            boolean isExistBubal = false;
            if (bubals != null && bubals.size() > 0) {
                isExistBubal = true;
            }

            //开启事务
            connectionBubal = bubalDao.startThreadConnection();
            savePointBubal = connectionInvSaleItem.setSavePoint(savePointbubalName);
            bubalDao.setAutoCommit(connectionBubal, false);

            //应收帐处理-判断 之前应收帐是否存在
            if (invSale.getAmount().abs().compareTo(invSale.getRpAmount().abs()) > 0) {


                Bubal bubal = new Bubal();
                bubal.setAmount(invSale.getAmount().subtract(invSale.getRpAmount()));
                bubal.setBuid(invSale.getContack().getId());
                bubal.setNumber(invSale.getBillNo());
                bubal.setDate(invSale.getCreateDate());
                bubal.setTranstype(BubalTransType.SALES_OPENING_BALANCE.toString());
                //应收帐的类型为加-增加欠款
                bubal.setType(BubalType.ADD.value);
                bubal.setRemark("销售货品");
                if (isExistBubal) {

                    // Finds the row by its old number and gives it the new values, including the
                    // new bill number from invSale.
                    result = bubalBiz.updateByNumber(oldInvSale.getBillNo(), bubal);

                } else {

                    result = bubalBiz.insert(bubal);

                }

                if (result != 1) {
                    throw new Exception();
                }

            } else {
                // 不存在不处理-，存在则删除
                if (isExistBubal) {
                    result = bubalBiz.deleteByNumber(oldInvSale.getBillNo());
                    if (result != 1) {
                        throw new Exception();
                    }

                }

            }

            //开启事务
            connectionContack = contackDao.startThreadConnection();
            savePointContack = connectionContack.setSavePoint(savePointContackName);
            contackDao.setAutoCommit(connectionContack, false);
            //保存联系人
            result_3 = ContackService.saveContack(invSale.getContack()).getNumLinesChanged();


            //联系人ID发生改变
            if (!oldInvSale.getContack().getId().equals(invSale.getContack().getId())) {
                BigDecimal oldDebt = oldInvSale.getAmount().subtract(oldInvSale.getRpAmount());
                //调整欠款
                String oldDebtStr = oldDebt.compareTo(BigDecimal.ZERO) >= 0 ? "debt-" + oldDebt.toPlainString() : "debt+" + oldDebt.negate().toPlainString();

                //恢复之前联系人欠款为 原来联系人
                ContackService.updateColumns(oldInvSale.getContack().getId(), new String[]{"debt"}, new String[]{oldDebtStr});

            }


            //开启事务-商品成本
            connectionCost = costDao.startThreadConnection();
            savePointCost = connectionCost.setSavePoint(savePointcostName);
            costDao.setAutoCommit(connectionCost, false);
            //移除之前的成本记录
            if (!costService.removeSale(oldInvSale, invSaleDetails)) {
                throw new Exception();
            }
            //添加新的成本记录
            if (!costService.addSale(invSale, invSaleDetails)) {
                throw new Exception();
            }

            //提交事务
            connectionInvsa.commit(savePointInvsa);
            connectionInventory.commit(savePointInventory);
            connectionInvSaleItem.commit(savePointInvSaleItem);

            //应收帐
            if (savePointBubal != null) {
                connectionBubal.commit(savePointBubal);
            }

            connectionContack.commit(savePointContack);

            connectionCost.commit(savePointCost);

            return 1;

        } catch (Exception e) {
            // Rolls back every savepoint that was reached, then returns -1; rollback errors are
            // printed and do not stop the remaining rollbacks.
            e.printStackTrace();
            //回滚事务
            if (connectionInvsa != null && savePointInvsa != null) {
                try {
                    connectionInvsa.rollback(savePointInvsa);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            if (connectionInventory != null && savePointInventory != null) {
                try {
                    connectionInventory.rollback(savePointInventory);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionInvSaleItem != null && savePointInvSaleItem != null) {
                try {
                    connectionInvSaleItem.rollback(savePointInvSaleItem);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionBubal != null && savePointBubal != null) {
                try {
                    connectionBubal.rollback(savePointBubal);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionContack != null && savePointContack != null) {
                try {
                    connectionContack.rollback(savePointContack);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionCost != null && savePointCost != null) {
                try {
                    connectionCost.rollback(savePointCost);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            return -1;
        } finally {
            // Runs on every exit path and restores auto-commit on each DAO used above.
            invSaDao.setAutoCommit(true);
            inventoryDao.setAutoCommit(true);
            inventrySaDao.setAutoCommit(true);
            bubalDao.setAutoCommit(true);
            contackDao.setAutoCommit(true);
            costDao.setAutoCommit(true);
        }
    }

    /**
     * @return Report
     * @Description 根据指定时间段生成销售报表
     */
    public final Report buildReport(SearchFilter searchFilter) {

        List<InvSa> currentList = null;
        List<InvSa> prevList = null;
        try {
            // The previous period has the same length and ends just before this one starts: bounds
            // 1000 to 1999 give amt 1000 and a previous period of 0 to 999. The +1 is there
            // because both bounds are inclusive, so the two ranges do not share the boundary
            // millisecond.
            currentList = queryByFilter(searchFilter);
            //现以上一个时间段上（例如上一周,上一月等）
            long amt = (searchFilter.getTimeIntervalE() - searchFilter.getTimeIntervalS() + 1);
            // Only the time bounds are copied into this filter; the contact and remark of
            // searchFilter are not set on it.
            SearchFilter prevSearchFilter = new SearchFilter();
            prevSearchFilter.setTimeIntervalS(searchFilter.getTimeIntervalS() - amt);
            prevSearchFilter.setTimeIntervalE(searchFilter.getTimeIntervalE() - amt);

            prevList = queryByFilter(prevSearchFilter);

        } catch (SQLException e) {
            e.printStackTrace();
            prevList = null;
            currentList = null;
        }

        Report report = new Report();
        report.setStartDate(new Date(searchFilter.getTimeIntervalS()));
        report.setEndDate(new Date(searchFilter.getTimeIntervalE()));
        Report currentReport = new Report();
        Report prevReport = new Report();
        // Four cases depending on which periods have invoices: amounts are summed over each
        // non-empty list, the report amount is the current total (zero when the current period is
        // empty), and the growth rate comes from calcChangeRate of current against previous. When
        // both periods are empty the rate is set to zero directly.
        if (!isNullOrEmpty(currentList) && !isNullOrEmpty(prevList)) {
            int saleSize = currentList.size();
            int salePrevSize = prevList.size();
            BigDecimal rate = BigDecimal.ZERO;
            for (int i = 0; i < saleSize; i++) {
                InvSa inSale = currentList.get(i);
                currentReport.setAmount(currentReport.getAmount().add(inSale.getAmount()));
            }
            for (int i = 0; i < salePrevSize; i++) {
                InvSa inSalePre = prevList.get(i);
                prevReport.setAmount(prevReport.getAmount().add(inSalePre.getAmount()));
            }
            report.setAmount(currentReport.getAmount());
            rate = calcChangeRate(currentReport.getAmount(), prevReport.getAmount());
            report.setGrowthRate(rate);
        } else if (!isNullOrEmpty(currentList) && isNullOrEmpty(prevList)) {
            int saleSize = currentList.size();
            BigDecimal rate = BigDecimal.ZERO;
            for (int i = 0; i < saleSize; i++) {
                InvSa inSale = currentList.get(i);
                currentReport.setAmount(currentReport.getAmount().add(inSale.getAmount()));
            }

            report.setAmount(currentReport.getAmount());
            rate = calcChangeRate(currentReport.getAmount(), prevReport.getAmount());
            report.setGrowthRate(rate);
        } else if (isNullOrEmpty(currentList) && !isNullOrEmpty(prevList)) {
            int salePrevSize = prevList.size();
            BigDecimal rate = BigDecimal.ZERO;

            for (int i = 0; i < salePrevSize; i++) {
                InvSa inSalePre = prevList.get(i);
                prevReport.setAmount(prevReport.getAmount().add(inSalePre.getAmount()));
            }
            report.setAmount(BigDecimal.ZERO);
            rate = calcChangeRate(currentReport.getAmount(), prevReport.getAmount());
            report.setGrowthRate(rate);
        } else if (isNullOrEmpty(currentList) && isNullOrEmpty(prevList)) {
            report.setAmount(BigDecimal.ZERO);
            report.setGrowthRate(BigDecimal.ZERO);
        }
        return report;

    }

    /**
     * @return ReportDataset<SaleReport>
     * @Description 根据过滤条件生成数据
     */
    public final ReportDataset<SaleReport> querySaleReport(SearchFilter searchFilter, String keyWord) throws SQLException, ParseException {
        ResultSet<SaleReport> lstSaleReport = null;

        ReportDataset<SaleReport> reportData = new ReportDataset<SaleReport>();
        // The bounds are formatted as text and placed inside SQLite datetime() calls in each query
        // below.
        String tsStart = DateUtils.formatDateTime(searchFilter.getTimeIntervalS());
        String tsEnd = DateUtils.formatDateTime(searchFilter.getTimeIntervalE());

        // All stock cost is recalculated before any aggregation, so the stockcost rows read below
        // reflect the current invoices; this runs on every report request.
        StockCostService stockCostService = new StockCostService(databaseHelper);
        stockCostService.recalculateAll();

        // 关键字以参数方式传入
        String[] keyWordArgs = TextUtils.isEmpty(keyWord) ? new String[0] : new String[]{"%" + keyWord + "%", "%" + keyWord + "%"};

        // Every branch reads only stockcost rows whose BillType is '出货' and computes profit as
        // sale total minus outbound cost, with a null sum counted as 0. This branch groups by
        // product and lists the highest profit first.
        if ("SALE_PRODUCT".equals(searchFilter.getType())) {
            String rawSql = "select sum(OutCount),sum(SaleAmount),inventory.name,sum(OutAmount),ifnull(sum(SaleAmount),0)-ifnull(sum(OutAmount),0) profit,inventory.unit,ProductID " +
                    " from stockcost  inner join "
                    + " inventory on inventory.id = stockcost.ProductID "
                    + " WHERE BillType='出货'  AND BillDate  BETWEEN datetime('" + tsStart + "')  AND datetime('" + tsEnd + "') ";
            if (!TextUtils.isEmpty(keyWord)) {
                rawSql += " and (inventory.name like ? or inventory.barCode like ?)";
            }
            rawSql += " GROUP BY stockcost.ProductID order by profit desc";
            // The row mapper receives the columns in the order of this select list, so reordering
            // the columns changes what it reads.
            GenericRawResults<SaleReport> result = invSaDao.queryRaw(rawSql, new SaleQuantityRowMapper(this, searchFilter), keyWordArgs);
            List<SaleReport> saleQuantityList = null;
            // Results are read in full and then closed; an empty list replaces a null list.
            if (result != null) {
                saleQuantityList = result.getResults();
                result.close();
                if (saleQuantityList == null) {
                    saleQuantityList = new ArrayList<SaleReport>();
                }
            }
            lstSaleReport = new ResultSet<SaleReport>();
            lstSaleReport.datas = saleQuantityList;
            lstSaleReport.offset = 0;
            lstSaleReport.limit = Integer.MAX_VALUE;

            // 按客户统计 (注意是out,in,profit):
        } else if ("SALE_CUSTOMER".equals(searchFilter.getType())) {
            // Groups by customer (CompanyID joined to contack) and lists the highest profit first;
            // the keyword matches the contact name or phone.
            String rawSql = "select ifnull(sum(SaleAmount),0),contack.name,sum(OutAmount),ifnull(sum(SaleAmount),0)-ifnull(sum(OutAmount),0) profit,CompanyID " +
                    " from stockcost  inner join contack " +
                    " on contack.id = stockcost.CompanyID " +
                    " WHERE BillType='出货' " +
                    " AND BillDate  BETWEEN datetime('" + tsStart + "') " +
                    " AND datetime('" + tsEnd + "') ";
            if (!TextUtils.isEmpty(keyWord)) {
                rawSql += " and (contack.name like ? or contack.phone like ?)";
            }
            rawSql += " GROUP BY stockcost.CompanyID order by profit desc";
            GenericRawResults<SaleReport> result = invSaDao.queryRaw(rawSql, new SaleCustomerRowMapper(this, searchFilter), keyWordArgs);
            List<SaleReport> saleCustomerList = null;
            if (result != null) {
                saleCustomerList = result.getResults();
                result.close();
                if (saleCustomerList == null) {
                    saleCustomerList = new ArrayList<SaleReport>();
                }
            }

            lstSaleReport = new ResultSet<SaleReport>();
            lstSaleReport.datas = saleCustomerList;
            lstSaleReport.offset = 0;
            lstSaleReport.limit = Integer.MAX_VALUE;


        } else if ("SALE_CUSTOMER_DETAIL".equals(searchFilter.getType())) {
            // One customer's rows, grouped per bill line and ordered by bill date and creation
            // date; the left join keeps stockcost rows that have no matching inventory row when no
            // keyword is given.
            String rawSql = "select sum(SaleAmount),BillDate,sum(OutAmount),ifnull(sum(SaleAmount),0)-ifnull(sum(OutAmount),0)," +
                    "BillCode  from stockcost " +
                    " left join inventory " +
                    " on inventory.id = stockcost.ProductID " +
                    " WHERE BillType='出货' " +
                    " AND BillDate  BETWEEN datetime('" + tsStart + "') " +
                    " AND datetime('" + tsEnd + "') " +
                    " and stockcost.CompanyID=" + searchFilter.getContackId();

            if (!TextUtils.isEmpty(keyWord)) {
                rawSql += " and (inventory.name like ? or inventory.barCode like ?)";
            }
            rawSql += " GROUP BY stockcost.BillItemID order by BillDate,CreateDate asc";
            GenericRawResults<SaleReport> result = invSaDao.queryRaw(rawSql, new SaleBillRowMapper(this, searchFilter), keyWordArgs);
            List<SaleReport> saleBillList = null;
            if (result != null) {
                saleBillList = result.getResults();
                result.close();
                if (saleBillList == null) {
                    saleBillList = new ArrayList<SaleReport>();
                }
            }
            lstSaleReport = new ResultSet<SaleReport>();
            lstSaleReport.datas = saleBillList;
            lstSaleReport.offset = 0;
            lstSaleReport.limit = Integer.MAX_VALUE;


        } else if ("SALE_PRODUCT_DETAIL".equals(searchFilter.getType())) {
            // One product's rows, grouped per customer and ordered by date; the keyword matches
            // the customer name or phone.
            String rawSql = "select ifnull(sum(SaleAmount),0),BillDate,contack.name,sum(OutAmount),ifnull(sum(SaleAmount),0)-ifnull(sum(OutAmount),0) " +
                    " from stockcost  inner join contack " +
                    " on contack.id = stockcost.CompanyID " +
                    " WHERE BillType='出货' " +
                    " AND BillDate  BETWEEN datetime('" + tsStart + "')  AND datetime('" + tsEnd + "') " +
                    " and stockcost.ProductID=" + searchFilter.getCommodityId();

            if (!TextUtils.isEmpty(keyWord)) {
                rawSql += " and (contack.name like ? or contack.phone like ?)";
            }
            rawSql += " GROUP BY stockcost.CompanyID order by BillDate,CreateDate asc";
            GenericRawResults<SaleReport> result = invSaDao.queryRaw(rawSql, new SaleCustomerDetailRowMapper(this, searchFilter), keyWordArgs);
            List<SaleReport> saleCustomerDetailList = null;
            if (result != null) {
                saleCustomerDetailList = result.getResults();
                result.close();
                if (saleCustomerDetailList == null) {
                    saleCustomerDetailList = new ArrayList<SaleReport>();
                }
            }

            lstSaleReport = new ResultSet<SaleReport>();
            lstSaleReport.datas = saleCustomerDetailList;
            lstSaleReport.offset = 0;
            lstSaleReport.limit = Integer.MAX_VALUE;


        }

        TrendDataset trendDataSet = null;
        //自定义的没有趋势图
        if (!TrendType.Custom.equals(searchFilter.getTrendType())) {
            StockCostService s = new StockCostService(databaseHelper);
            trendDataSet = s.buildTrendDataset(searchFilter);
        }

        reportData.resultSet = lstSaleReport;
        reportData.trendSet = trendDataSet;

        //统计总数
        int dataSize = lstSaleReport.datas.size();
        for (int i = 0; i < dataSize; i++) {
            reportData.totalAmount = reportData.totalAmount.add(lstSaleReport.datas.get(i).getAmount());
            reportData.totalCost = reportData.totalCost.add(lstSaleReport.datas.get(i).getCost());
            reportData.totalProfit = reportData.totalProfit.add(lstSaleReport.datas.get(i).getProfit());
        }

        return reportData;
    }

    // 当日最新的单据编号,没有则以000结尾
    public final String nextBillNo(int year, int month, int day) {
        // Builds the same day prefix as billNoDayPrefix. The newest-created invoice whose number
        // starts with it is returned unchanged, and when there is none the result is the prefix
        // plus "000", for example month 3 day 7 gives "XSD-" + year + "0307-000". A query failure
        // is printed and handled like no match.
        StringBuilder nextSaleBillPrefix = new StringBuilder("XSD-");
        nextSaleBillPrefix.append(year).append(month < 10 ? "0" + month : month).append(day < 10 ? "0" + day : day).append("-");
        InvSa saleBill = null;
        try {
            saleBill = invSaDao.queryBuilder().orderBy("createDate", false).where().like("billNo", nextSaleBillPrefix + "%")
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (saleBill == null) {
            return nextSaleBillPrefix.append("000").toString();
        } else {
            return saleBill.getBillNo();
        }
    }

    public final List<InvSa> listSales(String searchDate, String searchInventory, Long contackId) {
        List<InvSa> list = new ArrayList<InvSa>();

        String[] args = new String[0];
        // The joins to lines and inventory are added only for an inventory-name search, and the
        // name is passed as a bound parameter.
        StringBuffer hql = new StringBuffer("select a.* from invsa a ");
        if (searchInventory != null && !"".equals(searchInventory)) {
            hql.append(" inner join inventrysa b on a.id=b.invSaId inner join inventory c on c.id=b.invTryId ");
        }
        hql.append(" where 1=1 ");
        if (searchInventory != null && !"".equals(searchInventory)) {
            hql.append(" and c.name like ?");
            args = new String[]{"%" + searchInventory + "%"};
        }
        // The contact id is appended directly to the SQL text as a number.
        if (contackId != null) {
            hql.append(" and a.contack_id=" + contackId);
        }

        GenericRawResults<String[]> rawResults = null;

        // The period filters compare bill numbers, not createDate, using the year, month and day
        // encoded in the number.
        Calendar cal = Calendar.getInstance();
        Calendar calBegin;
        Calendar calEnd;
        int monthYear = cal.get(Calendar.MONTH) + 1;
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        if ("本日".equals(searchDate)) {
            StringBuilder billNo = new StringBuilder(" and a.billNo like 'XSD-");
            billNo.append(cal.get(Calendar.YEAR))
                    .append(monthYear < 10 ? "0" + monthYear : monthYear)
                    .append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)
                    .append("-%'");
            hql.append(billNo.toString());
        } else if ("本周".equals(searchDate)) {
            // This week is taken as three days back to four days ahead of today, and the Calendar
            // arithmetic rolls over month and year ends.
            calBegin = Calendar.getInstance();
            calEnd = Calendar.getInstance();
            //前推3天
            calBegin.add(Calendar.DATE, -3);
            //后推4天
            calEnd.add(Calendar.DATE, +4);

            StringBuilder billNoBegin = new StringBuilder(" and a.billNo between '");
            billNoBegin.append(billNoDayPrefix(calBegin.get(Calendar.YEAR), calBegin.get(Calendar.MONTH)+1, calBegin.get(Calendar.DAY_OF_MONTH)));

            StringBuilder billNoEnd = new StringBuilder("' and '");
            billNoEnd.append(billNoDayPrefix(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH)+1, calEnd.get(Calendar.DAY_OF_MONTH)));

            billNoEnd.append("'");
            hql.append(billNoBegin.toString()).append(billNoEnd.toString());
        } else if ("本月".equals(searchDate)) {
            StringBuilder billNo = new StringBuilder(" and a.billNo like 'XSD-");
            billNo.append(cal.get(Calendar.YEAR))
                    .append(monthYear < 10 ? "0" + monthYear : monthYear)
                    .append("%'");
            hql.append(billNo.toString());
        } else if ("本年".equals(searchDate)) {
            hql.append(" and a.billNo like 'XSD-" + cal.get(Calendar.YEAR) + "%'");
        } else if ("本季".equals(searchDate)) {
            // The range runs from the quarter's first month prefix to three months later; a
            // quarter starting in month 10 gives "XSD-"+year+"10" to "XSD-"+year+"13", and as
            // strings every October to December number falls between them.
            calBegin = CalendarUtils.getQuarterStart();
            StringBuilder billNoBegin = new StringBuilder(" and a.billNo between '");
            billNoBegin.append(billNoMonthPrefix(calBegin.get(Calendar.YEAR), calBegin.get(Calendar.MONTH)+1));

            StringBuilder billNoEnd = new StringBuilder("' and '");
                           billNoEnd.append(billNoMonthPrefix(calBegin.get(Calendar.YEAR), (calBegin.get(Calendar.MONTH)+1)+3));
            billNoEnd.append("'");
            hql.append(billNoBegin.toString()).append(billNoEnd.toString());
        } else if ("全部".equals(searchDate)) {
        }

        // Newest bill numbers first, which follows the encoded date order.
        hql.append(" order by a.billNo desc ");

        rawResults = invSaDao.queryRaw(hql.toString(), args);

        // "select a.*" gives the columns in table order, which differs between hosts, so each
        // column is found by its name.
        List<String> cols = Arrays.asList(rawResults.getColumnNames());
        Iterator<String[]> ite = rawResults.iterator();
        while (ite.hasNext()) {
            // Each row becomes an InvSa with a contact that holds only its id. The createDate text
            // must match the microsecond pattern; when parsing fails, the error is logged and the
            // date is left unset.
            String[] strs = ite.next();
            InvSa invsa = new InvSa();
            invsa.setAmount(new BigDecimal(strs[cols.indexOf("amount")]));
            invsa.setBillNo(strs[cols.indexOf("billNo")]);
            Contack contack = new Contack();
            contack.setId(Long.valueOf(strs[cols.indexOf("contack_id")]));
            invsa.setContack(contack);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
                invsa.setCreateDate(sdf.parse(strs[cols.indexOf("createDate")]));
            } catch (ParseException e) {
                Log.e(TAG, "日期转换失败");
                e.printStackTrace();
            }
            invsa.setDescription(strs[cols.indexOf("description")]);
            invsa.setId(Long.valueOf(strs[cols.indexOf("id")]));
            invsa.setRpAmount(new BigDecimal(strs[cols.indexOf("rpAmount")]));
            invsa.setTotalAmount(new BigDecimal(strs[cols.indexOf("totalAmount")]));
            invsa.setTransType(Long.valueOf(strs[cols.indexOf("transType")]));
            list.add(invsa);
        }
        // Fills in each contact's remaining fields from the contack table, at one query per
        // invoice.
        for (InvSa invSa : list) {
            databaseHelper.getContackDao().refresh(invSa.getContack());
        }

        return list;
    }

    /**
     * 删除销售单及明细
     */
    public final int deleteWithDetails(InvSa invsa, List<InventrySa> invsaList) {
        // Same triple pattern, but here the inventory step runs first, before the header is
        // deleted.
        String savePointInvsaName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInvsa = null;
        Savepoint savePointInvsa = null;

        String savePointInvSaleItemName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInvSaleItem = null;
        Savepoint savePointInvSaleItem = null;

        String savePointContackName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionContack = null;
        Savepoint savePointContack = null;

        String savePointbubalName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionBubal = null;
        Savepoint savePointBubal = null;

        String savePointcostName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionCost = null;
        Savepoint savePointCost = null;

        String savePointInventoryName = String.valueOf(System.currentTimeMillis());
        DatabaseConnection connectionInventory = null;
        Savepoint savePointInventory = null;

        //初始化各种业务类,以及Dao对像
        InventrySaBiz invSaleItemManager = new InventrySaBiz(databaseHelper);
        RuntimeExceptionDao<InventrySa, Long> invSaleItemDao = invSaleItemManager.invSaDao;

        ContackService ContackService = new ContackService(databaseHelper);
        RuntimeExceptionDao<Contack, Long> contackDao = databaseHelper.getContackDao();

        BubalBiz bubalBiz = new BubalBiz(databaseHelper);
        RuntimeExceptionDao<Bubal, Long> bubalDao = bubalBiz.bubalDao;

        StockCostService2 stockCostService2 = new StockCostService2(databaseHelper);
        RuntimeExceptionDao<StockCost, Integer> costDao = stockCostService2.stockCostDao;

        InventoryDao inventoryManager = new InventoryDao(databaseHelper);
        RuntimeExceptionDao<Inventory, Long> inventoryDao = inventoryManager.inventoryDao;

        try {

            UpdateBuilder<Inventory, Long> updateBuilder;

            //开启事务-库存
            connectionInventory = inventoryDao.startThreadConnection();
            savePointInventory = connectionInventory.setSavePoint(savePointInventoryName);
            inventoryDao.setAutoCommit(connectionInventory, false);

            //调整库存
            for (InventrySa invSaleItem : invsaList) {
                // Each line's inventory row must be updated exactly once; a missing item aborts
                // the delete.
                updateBuilder = inventoryDao.updateBuilder();
                updateBuilder.where().eq("id", invSaleItem.getInvtryId());
                // The exact inverse of insertWithDetails: the line quantity (negative on a return)
                // is added back.
                String qty = "qty+(" + invSaleItem.getQty().toPlainString() + ")";
                updateBuilder.updateColumnExpression("qty", qty);

                if (!(updateBuilder.update() == 1)) throw new Exception();
            }

            //开启事务-销售单
            connectionInvsa = invSaDao.startThreadConnection();
            savePointInvsa = connectionInvsa.setSavePoint(savePointInvsaName);
            invSaDao.setAutoCommit(connectionInvsa, false);
            //删除销售单
            int result = invSaDao.delete(invsa);
            if (result != 1) {
                throw new Exception();
            }

            //开启事务-销售单明细
            connectionInvSaleItem = invSaleItemDao.startThreadConnection();
            savePointInvSaleItem = connectionInvSaleItem.setSavePoint(savePointInvSaleItemName);
            invSaleItemDao.setAutoCommit(connectionInvSaleItem, false);
            //删除销售明细
            DeleteBuilder<InventrySa, Long> deleteBuilder = invSaleItemDao.deleteBuilder();
            deleteBuilder.where().eq("invSaId", invsa.getId());
            result = deleteBuilder.delete();
            if (result <= 0) {
                throw new Exception();
            }


            //开启事务
            connectionContack = contackDao.startThreadConnection();
            savePointContack = connectionContack.setSavePoint(savePointContackName);
            contackDao.setAutoCommit(connectionContack, false);

            //联系人处理
            BigDecimal debt = invsa.getAmount().subtract(invsa.getRpAmount());
            //调整欠款
            String mDebt = debt.compareTo(BigDecimal.ZERO) >= 0 ? "debt-" + debt.toPlainString() : "debt+" + debt.negate().toPlainString();

            //恢复之前联系人欠款为 原来
            ContackService.updateColumns(invsa.getContack().getId(), new String[]{"debt"}, new String[]{mDebt});


            //应收帐
            if (invsa.getAmount().abs().compareTo(invsa.getRpAmount().abs()) > 0) {

                //开启事务
                connectionBubal = bubalDao.startThreadConnection();
                savePointBubal = connectionInvSaleItem.setSavePoint(savePointbubalName);
                bubalDao.setAutoCommit(connectionBubal, false);

                //删除应收帐
                result = bubalBiz.deleteByNumber(invsa.getBillNo());
                if (result != 1) {
                    throw new Exception();
                }
            }

            //开启事务-商品成本
            connectionCost = costDao.startThreadConnection();
            savePointCost = connectionCost.setSavePoint(savePointcostName);
            costDao.setAutoCommit(connectionCost, false);
            //移除成本
            if (!stockCostService2.removeSale(invsa, invsaList)) {
                throw new Exception();
            }

            //提交事务
            connectionInventory.commit(savePointInventory);
            connectionInvsa.commit(savePointInvsa);
            connectionInvSaleItem.commit(savePointInvSaleItem);
            connectionContack.commit(savePointContack);
            //应收帐
            if (invsa.getAmount().abs().compareTo(invsa.getRpAmount().abs()) > 0) {
                connectionBubal.commit(savePointBubal);
            }
            connectionCost.commit(savePointCost);
            return 1;
        } catch (Exception e) {
            // Each savepoint that was reached is rolled back, rollback errors are printed, and the
            // method returns -1.
            e.printStackTrace();
            //回滚事务
            if (connectionInvsa != null && savePointInvsa != null) {
                try {
                    connectionInvsa.rollback(savePointInvsa);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            if (connectionInvSaleItem != null && savePointInvSaleItem != null) {
                try {
                    connectionInvSaleItem.rollback(savePointInvSaleItem);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionContack != null && savePointContack != null) {
                try {
                    connectionContack.rollback(savePointContack);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionBubal != null && savePointBubal != null) {
                try {
                    connectionBubal.rollback(savePointBubal);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (connectionCost != null && savePointCost != null) {
                try {
                    connectionCost.rollback(savePointCost);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            if (connectionInventory != null && savePointInventory != null) {
                try {
                    connectionInventory.rollback(savePointInventory);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            return -1;
        } finally {
            //恢复事务管理模式
            invSaDao.setAutoCommit(true);
            invSaleItemDao.setAutoCommit(true);
            contackDao.setAutoCommit(true);
            bubalDao.setAutoCommit(true);
            costDao.setAutoCommit(true);
            inventoryDao.setAutoCommit(true);
        }
    }
}
