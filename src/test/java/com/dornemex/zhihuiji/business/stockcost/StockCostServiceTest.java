/*
 * Checks StockCostService.recalculateAll against a moving average cost and a stock report built on
 * the result. A second case has stock driven negative and then a zero-quantity purchase, which
 * must still finish. Stock and bills come from TestShop, and the cost rows are read back by bill
 * number.
 */
package com.dornemex.zhihuiji.business.stockcost;

import static com.dornemex.zhihuiji.business.TestShop.assertAmount;
import static com.dornemex.zhihuiji.business.TestShop.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.report.StockReport;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockCostServiceTest {
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    @Test
    public void saleIsCostedAtTheMovingAveragePriceAndTheStockReportFollows() {
        Contack supplier = shop.contack("甲供应商", ContackType.SUPPLIER.value);
        Inventory tea = shop.product("绿茶", "10", "10");
        shop.purchase(supplier, tea, "10", "20", "200", day(-1));
        // Opening 10 at 10 = 100, plus yesterday's 10 at 20 = 200, gives 20 units worth 300, an
        // average of 15. Today's sale of 5 is therefore costed at 15.
        InvSa sale = shop.sale(shop.customer(), tea, "5", "30", "150", day(0));

        StockCostService service = new StockCostService(shop.helper);
        assertTrue(service.recalculateAll());
        StockCost cost = shop.helper.getStockCostDao().queryForEq("BillCode", sale.getBillNo()).get(0);
        assertAmount("15", cost.getOutPrice());
        // 5 × 15 = 75 goes out, leaving 15 units worth 300 - 75 = 225.
        assertAmount("75", cost.getOutAmount());
        assertAmount("15", cost.getLastCount());
        assertAmount("225", cost.getLastAmount());

        SearchFilter today = new SearchFilter();
        today.setTimeIntervalS(DateUtils.getTodayStart());
        today.setTimeIntervalE(DateUtils.getTodayEnd());
        StockReport report = service.buildStockReport(today);
        assertAmount("15", report.getTotalQty());
        assertAmount("225", report.getAmount());
        // Compared with yesterday's closing value of 300, (225 - 300) / 300 = -25 percent.
        assertAmount("-25", report.getGrowthRate());
    }

    /**
     * The timeout turns a recalculation that never ends into a test failure.
     */
    @Test(timeout = 60000)
    public void zeroQuantityPurchaseOnNegativeStockDoesNotLoopForever() {
        Contack supplier = shop.contack("甲供应商", ContackType.SUPPLIER.value);
        Inventory tea = shop.product("绿茶", "0", "1");
        // Opening stock is 0, so this sale of 3 takes it to -3 before the zero-quantity purchase
        // today.
        shop.sale(shop.customer(), tea, "3", "5", "15", day(-1));
        shop.purchase(supplier, tea, "0", "1", "0", day(0));

        assertTrue(new StockCostService(shop.helper).recalculateAll());
        // One cost row each for the opening stock, the sale and the purchase.
        assertEquals(3, shop.helper.getStockCostDao().countOf());
    }
}
