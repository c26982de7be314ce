/*
 * Checks how SaleInvoiceManager saves sales and returns, lists them, deletes them and reports on
 * them. A sale or return moves stock, customer debt, one ledger row and one cost row, all found by
 * bill number. Deleting with the bill's detail lines must undo each of those effects. The report
 * section traces amount, cost at the purchase price and profit per product, the weekly trend, and
 * the home tile's growth figure.
 */
package com.dornemex.zhihuiji.business.salereport;

import static com.dornemex.zhihuiji.business.TestShop.assertAmount;
import static com.dornemex.zhihuiji.business.TestShop.day;
import static org.junit.Assert.assertEquals;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.business.invsa.InventrySaBiz;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.bubal.BubalType;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.SaleReport;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaleInvoiceManagerTest {
    private final TestShop shop = new TestShop();
    /**
     * Built once per test from the shop's helper, so it shares the database and the helper's
     * lifetime.
     */
    private final SaleInvoiceManager manager = new SaleInvoiceManager(shop.helper);

    @After
    public void tearDown() {
        shop.release();
    }

    /**
     * Ledger rows keep the bill number in "number", while cost rows keep it in "BillCode".
     */
    private List<Bubal> ledger(InvSa bill) {
        return shop.helper.getBubalDao().queryForEq("number", bill.getBillNo());
    }

    private List<StockCost> costs(InvSa bill) {
        return shop.helper.getStockCostDao().queryForEq("BillCode", bill.getBillNo());
    }

    private int delete(InvSa bill) {
        // Deleting needs the bill's own detail lines, so they are re-read by invSaId; success
        // returns 1.
        return manager.deleteWithDetails(bill, new InventrySaBiz(shop.helper).queryByField("invSaId", bill.getId()));
    }

    @Test
    public void saleAndReturnMoveStockDebtLedgerAndCostAndDeletingUndoesThem() {
        Contack customer = shop.customer();
        Inventory tea = shop.product("绿茶", "10", "2");

        // Stock 10 with 3 sold leaves 7. 15 charged with 10 paid leaves a debt of 5, which is also
        // the ledger amount, added as ADD.
        InvSa sale = shop.sale(customer, tea, "3", "5", "10", day(0));
        assertAmount("7", shop.qty(tea));
        assertAmount("5", shop.debt(customer));
        List<Bubal> receivable = ledger(sale);
        assertEquals(1, receivable.size());
        assertAmount("5", receivable.get(0).getAmount());
        assertEquals(BubalType.ADD.value, receivable.get(0).getType());
        assertEquals(BubalTransType.SALES_OPENING_BALANCE.toString(), receivable.get(0).getTranstype());
        assertEquals(1, costs(sale).size());
        assertEquals("出货", costs(sale).get(0).getBillType());
        // The cost row records the quantity out (3) and the sale amount 3 × 5 = 15.
        assertAmount("3", costs(sale).get(0).getOutCount());
        assertAmount("15", costs(sale).get(0).getSaleAmount());

        // A return of 2 at price 5 puts stock back to 7 + 2 = 9, and with nothing paid the debt
        // falls to 5 - 10 = -5.
        InvSa ret = shop.sale(customer, tea, "-2", "5", "0", day(0));
        assertAmount("9", shop.qty(tea));
        assertAmount("-5", shop.debt(customer));
        assertAmount("-10", ledger(ret).get(0).getAmount());
        // A return keeps its own cost row as a negative quantity out, not as a quantity in.
        assertAmount("-2", costs(ret).get(0).getOutCount());

        // listSales reads "select a.*" by column name
        List<InvSa> listed = manager.listSales("全部", null, customer.getId());
        // The order of the two bills is not fixed, so the sale is picked out by id.
        assertEquals(2, listed.size());
        InvSa listedSale = listed.get(0).getId().equals(sale.getId()) ? listed.get(0) : listed.get(1);
        assertEquals(sale.getBillNo(), listedSale.getBillNo());
        assertAmount("15", listedSale.getAmount());
        assertAmount("10", listedSale.getRpAmount());
        assertEquals("乙客户", listedSale.getContack().getName());

        // The return is deleted first, restoring the state after the sale alone: stock 7, debt 5.
        assertEquals(1, delete(ret));
        assertAmount("7", shop.qty(tea));
        assertAmount("5", shop.debt(customer));
        assertEquals(0, ledger(ret).size());
        assertEquals(0, costs(ret).size());

        // Deleting the sale then brings stock back to the opening 10 and debt back to 0.
        assertEquals(1, delete(sale));
        assertAmount("10", shop.qty(tea));
        assertAmount("0", shop.debt(customer));
        assertEquals(0, ledger(sale).size());
        assertEquals(0, costs(sale).size());
    }

    @Test
    public void saleReportGivesAmountCostProfitAndTrendPerProduct() throws Exception {
        Contack customer = shop.customer();
        Inventory tea = shop.product("绿茶", "10", "2");
        // 4 × 5 = 20 is paid in full; cost is 4 at the purchase price of 2 = 8, so profit is 20 -
        // 8 = 12.
        shop.sale(customer, tea, "4", "5", "20", day(0));

        SearchFilter filter = new SearchFilter();
        filter.setTimeIntervalS(DateUtils.getTodayStart());
        filter.setTimeIntervalE(DateUtils.getTodayEnd());
        filter.setType("SALE_PRODUCT");
        filter.setTrendType(TrendType.Date);
        ReportDataset<SaleReport> report = manager.querySaleReport(filter, null);

        assertEquals(1, report.resultSet.datas.size());
        SaleReport row = report.resultSet.datas.get(0);
        assertEquals("绿茶", row.getProductName());
        assertAmount("20", row.getAmount());
        assertAmount("8", row.getCost());
        assertAmount("12", row.getProfit());
        assertAmount("12", report.totalProfit);
        // the trend spans the week, with today's profit under today's label
        assertEquals(7, report.trendSet.labels.length);
        // Labels are MM-dd, so today's slot is found by formatting day(0) the same way.
        int today = Arrays.asList(report.trendSet.labels).indexOf(new SimpleDateFormat("MM-dd").format(day(0)));
        assertEquals(12.0, report.trendSet.values[today], 0.001);

        // home tile: nothing yesterday, so +100%
        Report home = manager.buildReport(filter);
        assertAmount("20", home.getAmount());
        assertAmount("100", home.getGrowthRate());
        filter.setContackId(customer.getId());
        // The sale's own customer is chosen, so narrowing by contact still gives the full 20.
        assertAmount("20", manager.buildReport(filter).getAmount());

        // a day three weeks back has its profit under its own label
        shop.sale(customer, tea, "1", "5", "5", day(-21));
        filter.setTimeIntervalS(DateUtils.getStartOfDay(day(-21)));
        filter.setTimeIntervalE(DateUtils.getEndOfDay(day(-21)));
        report = manager.querySaleReport(filter, null);
        // The week shown follows the chosen day, so a date three weeks back gets its own label.
        int then = Arrays.asList(report.trendSet.labels).indexOf(new SimpleDateFormat("MM-dd").format(day(-21)));
        assertEquals(3.0, report.trendSet.values[then], 0.001);
    }
}
