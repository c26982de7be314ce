/*
 * Checks that an InvPuBiz purchase moves stock, supplier debt, the payable ledger and the cost
 * table, and that delete reverses each of them. It also checks that the purchase reports from
 * ContactService total across suppliers. When a supplier is chosen, both the detail rows and their
 * trend keep to that supplier. Bills are entered through TestShop.purchase, and the results are
 * read back by bill number.
 */
package com.dornemex.zhihuiji.business.invpu;

import static com.dornemex.zhihuiji.business.TestShop.assertAmount;
import static com.dornemex.zhihuiji.business.TestShop.day;
import static org.junit.Assert.assertEquals;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvPuBizTest {
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    @Test
    public void purchaseMovesStockSupplierDebtLedgerAndCostAndDeletingUndoesThem() {
        Contack supplier = shop.contack("甲供应商", ContackType.SUPPLIER.value);
        Inventory tea = shop.product("绿茶", "0", "0");

        // Paying 12 on 5 × 4 = 20 leaves stock 0 + 5 = 5 and supplier debt 20 - 12 = 8.
        InvPu bill = shop.purchase(supplier, tea, "5", "4", "12", day(0));
        assertAmount("5", shop.qty(tea));
        assertAmount("8", shop.debt(supplier));
        List<Bubal> payable = shop.helper.getBubalDao().queryForEq("number", bill.getBillNo());
        assertEquals(1, payable.size());
        // The ledger row carries only the unpaid 8, while the cost row below carries the full 20.
        assertAmount("8", payable.get(0).getAmount());
        assertEquals(BubalTransType.PURCHASE_OPENING_BALANCE.toString(), payable.get(0).getTranstype());
        List<StockCost> costs = shop.helper.getStockCostDao().queryForEq("BillCode", bill.getBillNo());
        assertEquals(1, costs.size());
        assertEquals("进货", costs.get(0).getBillType());
        assertAmount("5", costs.get(0).getInCount());
        assertAmount("20", costs.get(0).getInAmount());

        // Deleting must undo all four effects: stock and debt back to 0, the ledger and cost rows
        // gone, and no purchase bill left.
        new InvPuBiz(shop.helper).delete(bill);
        assertAmount("0", shop.qty(tea));
        assertAmount("0", shop.debt(supplier));
        assertEquals(0, shop.helper.getBubalDao().queryForEq("number", bill.getBillNo()).size());
        assertEquals(0, shop.helper.getStockCostDao().queryForEq("BillCode", bill.getBillNo()).size());
        assertEquals(0, shop.helper.getInvPuDao().countOf());
    }

    @Test
    public void purchaseReportsSumPerSupplierAndTheDetailTrendKeepsToItsSupplier() throws Exception {
        Contack first = shop.contack("甲供应商", ContackType.SUPPLIER.value);
        Contack second = shop.contack("丙供应商", ContackType.SUPPLIER.value);
        Inventory tea = shop.product("绿茶", "0", "0");
        // Both bills are paid in full (20 and 100), so only amounts and quantities are at stake
        // here, not debt.
        shop.purchase(first, tea, "5", "4", "20", day(0));
        shop.purchase(second, tea, "10", "10", "100", day(0));

        SearchFilter filter = new SearchFilter();
        filter.setTimeIntervalS(DateUtils.getTodayStart());
        filter.setTimeIntervalE(DateUtils.getTodayEnd());
        filter.setTrendType(TrendType.Date);
        ContackService service = new ContackService(shop.helper);
        ReportDataset<ContackReport> all = service.queryPurchaseReport(filter);
        assertEquals(2, all.resultSet.datas.size());
        // Across suppliers: 20 + 100 = 120 in amount and 5 + 10 = 15 in quantity.
        assertAmount("120", all.totalAmount);
        assertAmount("15", all.totalQty);

        // The type and contact id together narrow the details to the first supplier.
        filter.setType("PURCHASE_SUPPLIER");
        filter.setContackId(first.getId());
        ReportDataset<ContackReport> detail = service.queryPurchaseDetails(filter);
        assertEquals(1, detail.resultSet.datas.size());
        assertAmount("20", detail.totalAmount);
        // The trend values add up to 20, not 120, showing that the trend is filtered by supplier
        // as well as the rows.
        double trendTotal = 0;
        for (double v : detail.trendSet.values) {
            trendTotal += v;
        }
        assertEquals(20.0, trendTotal, 0.001);
    }
}
