/*
 * Checks receivable and payable reports from BubalBiz after sales, a purchase and a collection,
 * all entered through TestShop and ContackService. Yesterday the first customer bought 10 × 10 =
 * 100. Today the first customer bought 5 × 10 = 50 and the second 2 × 10 = 20, a supplier was owed
 * 7 × 10 = 70, and the first customer paid 30. Every figure asserted below follows from those five
 * entries over today's range.
 */
package com.dornemex.zhihuiji.business.bubal;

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
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.report.BubalReport;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.model.report.ReportDataset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class BubalBizTest {
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    @Test
    public void receivablesGiveOpeningAddedPaidAndEndingPerCustomer() throws Exception {
        Contack first = shop.contack("乙客户", ContackType.CUSTOMER.value);
        Contack second = shop.contack("丁客户", ContackType.CUSTOMER.value);
        Inventory tea = shop.product("绿茶", "100", "1");
        shop.sale(first, tea, "10", "10", "0", day(-1));
        shop.sale(first, tea, "5", "10", "0", day(0));
        shop.sale(second, tea, "2", "10", "0", day(0));
        // Nothing paid, so the supplier's payable ends at 70, as the SUPPLIER report below shows.
        shop.purchase(shop.contack("甲供应商", ContackType.SUPPLIER.value), tea, "7", "10", "0", day(0));
        // a collection of 30 from the first customer
        Bubal payment = new Bubal();
        payment.setNumber("SKD-1");
        payment.setBuid(first.getId());
        payment.setDate(day(0));
        payment.setAmount(new BigDecimal("30"));
        Contack paying = shop.helper.getContackDao().queryForId(first.getId());
        // As with a sale, the caller lowers the debt itself before the service saves both the
        // payment and the contact; 150 - 30 leaves 120.
        paying.setDebt(paying.getDebt().subtract(payment.getAmount()));
        assertEquals(1, new ContackService(shop.helper).createBubalAndUpdateContack(payment, paying));

        SearchFilter filter = new SearchFilter();
        filter.setTimeIntervalS(DateUtils.getTodayStart());
        filter.setTimeIntervalE(DateUtils.getTodayEnd());
        BubalBiz biz = new BubalBiz(shop.helper);

        // The range is today only, so yesterday's 100 counts as opening and only today's bills
        // count as added.
        ReportDataset<BubalReport> report = biz.queryContackReport(ContackType.CUSTOMER.value, filter);
        assertEquals(2, report.resultSet.datas.size());
        BubalReport row = report.resultSet.datas.get(0);
        assertEquals("乙客户", row.getContackName());
        // For the first customer: opening 100, added 50, paid 30, ending 100 + 50 - 30 = 120.
        assertAmount("100", row.getOpeningBalance());
        assertAmount("50", row.getAddAmount());
        assertAmount("30", row.getPayment());
        assertAmount("120", row.getEndingBalance());
        // Totals add the second customer's 0 opening and 20 added: 100 + 0, 50 + 20 = 70, and
        // ending 120 + 20 = 140.
        assertAmount("100", report.totalOpeningBalance);
        assertAmount("70", report.totalAddAmount);
        assertAmount("30", report.totalPayment);
        assertAmount("140", report.totalEndingBalance);
        assertAmount("70", biz.queryContackReport(ContackType.SUPPLIER.value, filter).totalEndingBalance);

        // With a contact id set, the details list only that customer's entries for the day, each
        // carrying a running balance.
        filter.setContackId(first.getId());
        ReportDataset<BubalReport> details = biz.queryBubalDetails(ContackType.CUSTOMER.value, filter);
        assertEquals(2, details.resultSet.datas.size());
        // The running balance goes 100 + 50 = 150 after today's sale, then 150 - 30 = 120 after
        // SKD-1.
        assertAmount("150", details.resultSet.datas.get(0).getEndingBalance());
        assertEquals("SKD-1", details.resultSet.datas.get(1).getBubalNo());
        assertAmount("120", details.resultSet.datas.get(1).getEndingBalance());
        assertAmount("100", details.totalOpeningBalance);
        assertAmount("120", details.totalEndingBalance);

        // home tile: 140 owed by 2 customers, up 40% on the 100 owed this morning
        SearchFilter tile = new SearchFilter();
        tile.setTimeIntervalS(DateUtils.getTodayStart());
        tile.setTimeIntervalE(DateUtils.getTodayEnd());
        tile.setTranstype(BubalTransType.SALES_OPENING_BALANCE.toString());
        // The tile sums what customers owe at the end of today and compares it with the opening
        // figure: (140 - 100) / 100 = 40 percent growth, spread over 2 customers.
        Report home = biz.buildReport(ContackType.CUSTOMER.value, tile);
        assertAmount("140", home.getAmount());
        assertAmount("2", home.getTotalQty());
        assertAmount("40", home.getGrowthRate());
    }
}
