/*
 * Runnable that loads stock report data for the product report screen and hands the result to the
 * activity's UI handler. The activity's report type picks the branch. PRODUCT runs one grouped
 * query giving a row per inventory item and sums eight count and amount totals over those rows.
 * PRODUCT_DETAIL lists one product's stockcost bills in the date range and takes opening and
 * closing balances from two single-row queries. An optional keyword narrows both branches by name
 * or barcode, and the filled ReportDataset is posted as message 1.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Message;
import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.stockcost.StockAmountPairRowMapper;
import com.dornemex.zhihuiji.business.stockcost.StockBillRowMapper;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.business.stockcost.StockQtyPairRowMapper;
import com.dornemex.zhihuiji.business.stockcost.StockReportRowMapper;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.StockReport;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

final class ProductReportLoader implements Runnable {
    /**
     * Source of the date range, report type, intent extras, stock service and UI handler read
     * during run.
     */
    final ReportProductListActivity activity;
    /**
     * Search text; null or empty means no name or barcode filter is added.
     */
    private final String keyword;

    ProductReportLoader(ReportProductListActivity activity, String keyword) {
        super();
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        // Stays null if the summary query returns no results object; a null results list is
        // replaced by an empty one.
        List list = null;
        // Loop index shared by both branches; only one branch runs per call, so it starts at 0
        // either way.
        int i = 0;
        SearchFilter filter = new SearchFilter();
        filter.setTimeIntervalS(this.activity.mStartDate);
        filter.setTimeIntervalE(this.activity.mEndDate);
        // Only these two report types set a filter type, and the branches below are chosen by that
        // string.
        if(this.activity.reportType == ReportType.PRODUCT) {
            filter.setType("PRODUCT");
        }
        else if(this.activity.reportType == ReportType.PRODUCT_DETAIL) {
            filter.setType("PRODUCT_DETAIL");
            // The product id comes from the id_detail extra that ProductItemClickHandler puts on
            // the intent; a missing extra gives 0.
            filter.setCommodityId(this.activity.getIntent().getLongExtra("id_detail", 0L));
        }

        try {
            StockCostService stockCostService = this.activity.stockBiz;
            String keyword = this.keyword;
            ReportDataset dataset = new ReportDataset<>();
            if("PRODUCT".equals(filter.getType())) {
                String startDate = DateUtils.formatDateTime(filter.getTimeIntervalS());
                String endDate = DateUtils.formatDateTime(filter.getTimeIntervalE());
                // recalculateAll runs on a new StockCostService over the same database helper
                // before stockcost is read. Each query in this class is preceded by such a call.
                new StockCostService(stockCostService.databaseHelper).recalculateAll();
                // Bills of type 期初 are joined regardless of date. ss1 and ss2 take per-product
                // balances before the start and end dates, from each product's row with the highest
                // SortID; ss3 averages LastPrice within the range.
                String sql = "SELECT inventory.name,inventory.id,sum(stockcost.InCount),sum(stockcost.OutCount),sum(stockcost.InAmount),sum(stockcost.OutAmount),ss1.qccount,ss2.qmcount,ss1.qcamount,ss2.qmamount,ss3.avgprice  FROM inventory  LEFT JOIN stockcost  ON (stockcost.ProductID = inventory.id  AND (stockcost.BillDate  BETWEEN datetime('"
                        + startDate + "')  AND datetime('" + endDate
                        + "')  OR stockcost.BillType='期初'))  LEFT JOIN (SELECT s.pid as pid,s.qccount as qccount,s.qcamount qcamount,max(s.sid)  from (select  ProductID pid, LastCount qccount, LastAmount qcamount, SortID sid  from stockcost  where  BillDate < datetime('"
                        + startDate
                        + "')  ORDER BY SortID asc) s GROUP BY s.pid ) ss1  ON ss1.pid = inventory.id  LEFT JOIN (SELECT s.pid as pid,s.qmcount as qmcount,s.qmamount qmamount,max(s.sid)  from (select ProductID pid,LastCount qmcount,LastAmount qmamount, SortID sid  from stockcost  where  BillDate < datetime('"
                        + endDate
                        + "')  ORDER BY SortID asc) s GROUP BY s.pid) ss2  ON ss2.pid = inventory.id  LEFT JOIN (SELECT stockcost.ProductID pid,avg(stockcost.LastPrice) avgprice  FROM stockcost  WHERE  stockcost.BillDate  BETWEEN datetime('"
                        + startDate + "')  and datetime('" + endDate
                        + "') GROUP BY stockcost.ProductID) ss3  ON ss3.pid = inventory.id  WHERE 1 = 1 ";
                // Keyword matching uses bound parameters; with no keyword the argument array stays
                // empty and the SQL has no placeholders.
                StringBuffer buffer = new StringBuffer();
                buffer.append(sql);
                String[] keywordArgs = new String[0];
                if(!TextUtils.isEmpty(keyword)) {
                    buffer.append(" and (inventory.name like ? or inventory.barCode like ?) ");
                    // For keyword "ab" both arguments become "%ab%", matching any name or barcode
                    // containing ab.
                    keywordArgs = new String[] {"%" + keyword + "%", "%" + keyword + "%"};
                }

                // Grouping by inventory.id yields one row per inventory item, and the LEFT JOINs
                // keep items that have no stockcost rows.
                StringBuffer query = buffer.append(" GROUP BY inventory.id order by stockcost.BillDate,stockcost.SortID asc ");
                // StockReportRowMapper builds one StockReport per row; the results are closed as
                // soon as they have been read.
                GenericRawResults results = stockCostService.stockCostDao.queryRaw(query.toString(),
                        new StockReportRowMapper(stockCostService), keywordArgs);
                if(results != null) {
                    list = results.getResults();
                    results.close();
                    if(list == null) {
                        list = new ArrayList<>();
                    }
                }

                ResultSet set = new ResultSet<>();
                set.datas = list;
                dataset.resultSet = set;
                int size = set.datas.size();
                // Each row's opening, closing, in and out figures are added onto the dataset's
                // totals. Example: two rows with in counts 5 and 3 add 8 to inCountTotal.
                for(; i < size; i++) {
                    dataset.openAmountTotal = dataset.openAmountTotal.add(((StockReport) set.datas.get(i)).getOpenAmount());
                    dataset.openCountTotal = dataset.openCountTotal.add(((StockReport) set.datas.get(i)).getOpenCount());
                    dataset.endAmountTotal = dataset.endAmountTotal.add(((StockReport) set.datas.get(i)).getEndAmount());
                    dataset.endCountTotal = dataset.endCountTotal.add(((StockReport) set.datas.get(i)).getEndCount());
                    dataset.inAmountTotal = dataset.inAmountTotal.add(((StockReport) set.datas.get(i)).getInAmount());
                    dataset.inCountTotal = dataset.inCountTotal.add(((StockReport) set.datas.get(i)).getInCount());
                    dataset.outAmountTotal = dataset.outAmountTotal.add(((StockReport) set.datas.get(i)).getOutAmount());
                    dataset.outCountTotal = dataset.outCountTotal.add(((StockReport) set.datas.get(i)).getOutCount());
                }
            }
            else if("PRODUCT_DETAIL".equals(filter.getType())) {
                String startDate = DateUtils.formatDateTime(filter.getTimeIntervalS());
                String endDate = DateUtils.formatDateTime(filter.getTimeIntervalE());
                new StockCostService(stockCostService.databaseHelper).recalculateAll();
                // Selects one product's bills inside the inclusive date range, with the product id
                // placed directly in the SQL. Joining inventory lets the keyword filter test this
                // product's name and barcode.
                String sql = "SELECT stockcost.InCount,stockcost.OutCount,stockcost.InAmount,stockcost.OutAmount,stockcost.LastCount,stockcost.LastAmount,stockcost.BillCode,stockcost.BillDate  FROM stockcost  LEFT JOIN inventory  ON inventory.id = stockcost.ProductID  WHERE stockcost.ProductID = "
                        + filter.getCommodityId() + " and stockcost.BillDate  BETWEEN datetime('" + startDate
                        + "')  and datetime('" + endDate + "') ";
                StringBuffer buffer = new StringBuffer();
                buffer.append(sql);
                String[] keywordArgs = new String[0];
                if(!TextUtils.isEmpty(keyword)) {
                    buffer.append(" and (inventory.name like ? or inventory.barCode like ?) ");
                    keywordArgs = new String[] {"%" + keyword + "%", "%" + keyword + "%"};
                }

                // Rows come back in date order, with ties broken by ascending SortID.
                StringBuffer query = buffer.append(" order by stockcost.BillDate,stockcost.SortID asc ");
                // The loop below casts each mapped row to StockReport.
                GenericRawResults results = stockCostService.stockCostDao.queryRaw(query.toString(),
                        new StockBillRowMapper(stockCostService), keywordArgs);
                List detailRows;
                if(results != null) {
                    detailRows = results.getResults();
                    results.close();
                }
                else {
                    detailRows = null;
                }

                // A missing result set becomes an empty list, so the size check and the loop run
                // over no bills.
                List rows = detailRows == null ? new ArrayList<>() : detailRows;
                ResultSet set = new ResultSet<>();
                set.datas = rows;
                dataset.resultSet = set;

                // Opening balance: last stock entry before the start date
                String openDate = DateUtils.formatDateTime(filter.getTimeIntervalS());
                new StockCostService(stockCostService.databaseHelper).recalculateAll();
                // Sorting by SortID descending with limit 0,1 picks the latest stockcost row
                // before the start date. Its LastCount and LastAmount become the opening balance.
                String openSql = "select LastCount,LastAmount  from stockcost  where ProductID = " + filter.getCommodityId()
                        + " and BillDate < datetime('" + openDate + "') order by SortID desc limit 0,1";
                GenericRawResults openResults = stockCostService.stockCostDao.queryRaw(openSql, new StockQtyPairRowMapper(stockCostService));
                List openRows;
                if(openResults != null) {
                    openRows = openResults.getResults();
                    openResults.close();
                }
                else {
                    openRows = null;
                }

                BigDecimal[] openValues;
                // With no earlier row, a two-slot array of nulls is used, and those nulls become
                // zero below.
                if(openRows != null && !openRows.isEmpty() && openRows.get(0) != null) {
                    openValues = (BigDecimal[]) openRows.get(0);
                }
                else {
                    openValues = new BigDecimal[2];
                }

                // Closing balance: last stock entry before the end date
                String closeDate = DateUtils.formatDateTime(filter.getTimeIntervalE());
                new StockCostService(stockCostService.databaseHelper).recalculateAll();
                // Same lookup as the opening balance but bounded by the end date, giving the
                // closing balance.
                String endSql = "select LastCount,LastAmount  from stockcost  where ProductID = " + filter.getCommodityId()
                        + " and BillDate < datetime('" + closeDate + "') order by SortID desc limit 0,1";
                GenericRawResults endResults = stockCostService.stockCostDao.queryRaw(endSql, new StockAmountPairRowMapper(stockCostService));
                List endRows;
                if(endResults != null) {
                    endRows = endResults.getResults();
                    endResults.close();
                }
                else {
                    endRows = null;
                }

                BigDecimal[] endValues;
                if(endRows != null && !endRows.isEmpty() && endRows.get(0) != null) {
                    endValues = (BigDecimal[]) endRows.get(0);
                }
                else {
                    endValues = new BigDecimal[2];
                }

                // Index 0 holds the count and index 1 the amount. Example: a product whose first
                // bill falls inside the range has no earlier row, so its opening count and amount
                // are both 0.
                dataset.openCountTotal = openValues[0] == null ? BigDecimal.ZERO : openValues[0];
                dataset.openAmountTotal = openValues[1] == null ? BigDecimal.ZERO : openValues[1];
                dataset.endCountTotal = endValues[0] == null ? BigDecimal.ZERO : endValues[0];
                dataset.endAmountTotal = endValues[1] == null ? BigDecimal.ZERO : endValues[1];
                // Only in and out totals are summed from the bill rows here; opening and closing
                // come from the balance queries, and null figures count as zero.
                int size = set.datas.size();
                for(; i < size; i++) {
                    dataset.inAmountTotal = dataset.inAmountTotal.add(((StockReport) set.datas.get(i)).getInAmount()
                            == null ? BigDecimal.ZERO : ((StockReport) set.datas.get(i)).getInAmount());
                    dataset.inCountTotal = dataset.inCountTotal.add(((StockReport) set.datas.get(i)).getInCount()
                            == null ? BigDecimal.ZERO : ((StockReport) set.datas.get(i)).getInCount());
                    dataset.outAmountTotal = dataset.outAmountTotal.add(((StockReport) set.datas.get(i)).getOutAmount()
                            == null ? BigDecimal.ZERO : ((StockReport) set.datas.get(i)).getOutAmount());
                    dataset.outCountTotal = dataset.outCountTotal.add(((StockReport) set.datas.get(i)).getOutCount()
                            == null ? BigDecimal.ZERO : ((StockReport) set.datas.get(i)).getOutCount());
                }
            }

            // Message 1 carries the finished dataset to the activity's UI handler.
            Message message = new Message();
            message.what = 1;
            message.obj = dataset;
            this.activity.getUiHandler().sendMessage(message);
        }
        catch(SQLException e) {
            e.printStackTrace();
        }
    }
}
