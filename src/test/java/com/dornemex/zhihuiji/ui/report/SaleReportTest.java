/*
 * Checks the sales report screens against fixed data from ReportTestData. setUp records purchases
 * two days back and sales on the two days since, and tearDown calls release after every test. Each
 * test starts a screen for today and waits for the figures to appear before asserting. It then
 * moves the range to yesterday through onDateChanged, as a date picker would, and checks that the
 * figures follow. Cost is counted as sold quantity times bought unit price.
 */
package com.dornemex.zhihuiji.ui.report;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dornemex.zhihuiji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tea bought at 10; sold today 2 x 25 and 1 x 5 of cups, yesterday 1 x 30 of tea. */
@RunWith(RobolectricTestRunner.class)
public class SaleReportTest {
    /**
     * Yesterday as a closed range: from the start of yesterday up to the last millisecond before
     * today starts.
     */
    private static final long Y_START = ReportTestData.todayStart() - ReportTestData.DAY;
    private static final long Y_END = ReportTestData.todayStart() - 1;
    private ReportTestData data;

    @Before
    public void setUp() {
        data = new ReportTestData();
        // These purchases set every later cost: five teas at 10 and five cups at 2 apiece.
        data.purchase(ReportTestData.day(-2), data.tea, 5, 10, 50);
        data.purchase(ReportTestData.day(-2), data.cup, 5, 2, 10);
        data.sale(ReportTestData.day(-1), data.tea, 1, 30, 30);
        data.sale(ReportTestData.day(0), data.tea, 2, 25, 50);
        data.sale(ReportTestData.day(0), data.cup, 1, 5, 5);
    }

    @After
    public void tearDown() {
        data.release();
    }

    @Test
    public void summaryShowsAmountAndCostOfTheRange() throws Exception {
        final ReportSaleMainActivity a = data.start(ReportSaleMainActivity.class, ReportTestData.today());
        // Polled rather than asserted at once; 55.00 is 2 × 25 for tea plus 1 × 5 for a cup.
        ReportTestData.await(() -> "55.00".equals(ReportTestData.text(a, R.id.tv_amount)));
        // Cost of today's sales is 2 × 10 for tea plus 1 × 2 for the cup, read only once the
        // amount has appeared.
        assertEquals("22.00", ReportTestData.text(a, R.id.tv_cost));

        // The range change below is made while the customer tab is showing, and only after its
        // list has a row.
        a.findViewById(R.id.btn_tab_customer).performClick();
        ReportTestData.await(() -> ReportTestData.findText(a.findViewById(R.id.simple_report_listview), "乙客户") != null);
        a.onDateChanged(null, Y_START, Y_END);
        // Only yesterday's single tea sale remains: amount 30, cost 1 × 10.
        ReportTestData.await(() -> "30.00".equals(ReportTestData.text(a, R.id.tv_amount)));
        assertEquals("10.00", ReportTestData.text(a, R.id.tv_cost));
        // After the tab switch and the range change, the fixture's count must still be exactly one
        // fragment.
        assertEquals(1, data.turnAndCountFragments());
    }

    @Test
    public void listByProductShowsAmountCostAndProfit() throws Exception {
        ReportSaleListActivity a = data.start(ReportSaleListActivity.class, ReportTestData.today()
                .putExtra("ReportType", ReportType.SALE_PRODUCT).putExtra("titleName", "商品"));
        final ListView list = (ListView) a.findViewById(R.id.lv_report);
        // Header items are amount, cost and profit in that order, each with the currency sign.
        ReportTestData.await(() -> "￥55.00".equals(ReportTestData.headerItem(list, 0)));
        assertEquals("￥22.00", ReportTestData.headerItem(list, 1));
        // Profit is amount less cost: 55 − 22 = 33.
        assertEquals("￥33.00", ReportTestData.headerItem(list, 2));
        assertEquals(3, list.getAdapter().getCount());

        a.onDateChanged(null, Y_START, Y_END);
        ReportTestData.await(() -> "￥30.00".equals(ReportTestData.headerItem(list, 0)));
        // Yesterday's profit is 30 − 10 = 20; the cost item is not checked again.
        assertEquals("￥20.00", ReportTestData.headerItem(list, 2));
    }
}
