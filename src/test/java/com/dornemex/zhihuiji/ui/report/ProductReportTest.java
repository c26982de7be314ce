/*
 * Checks the stock report in list and single-product form after tea is bought 2 at 5 yesterday and
 * 3 at 10 today, and 1 is sold today. Header cells are read once the background load has filled
 * them. Item 0 holds the opening quantity, 2 the quantity in, 3 the value in, 4 the quantity out,
 * 6 the closing quantity and 7 a closing value.
 */
package com.dornemex.zhihuiji.ui.report;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Tea: 2 x 5 bought yesterday, 3 x 10 today, 1 sold today. */
@RunWith(RobolectricTestRunner.class)
public class ProductReportTest {
    private ReportTestData data;

    @Before
    public void setUp() {
        data = new ReportTestData();
        data.purchase(ReportTestData.day(-1), data.tea, 2, 5, 10);
        data.purchase(ReportTestData.day(0), data.tea, 3, 10, 30);
        data.sale(ReportTestData.day(0), data.tea, 1, 20, 20);
    }

    @After
    public void tearDown() {
        data.release();
    }

    /**
     * Both report types get today's range and the tea's id under "id_detail".
     */
    private ReportProductListActivity open(ReportType type) {
        return data.start(ReportProductListActivity.class, ReportTestData.today()
                .putExtra("ReportType", type).putExtra("id_detail", (long) data.tea.getId()));
    }

    @Test
    public void stockShowsOpeningInOutAndClosingPerProduct() throws Exception {
        // two products without any stock rows must stay two rows
        for (String name : new String[] {"茶盘", "茶壶"}) {
            Inventory inv = new Inventory();
            // Successive nanoTime reads give each extra product its own id.
            inv.setId(System.nanoTime());
            inv.setName(name);
            inv.setQty(BigDecimal.ZERO);
            data.helper.getInventoryDao().create(inv);
        }
        ReportProductListActivity a = open(ReportType.PRODUCT);
        final ListView list = (ListView) a.findViewById(R.id.lv_report_Product_List);
        // Five adapter rows: the header, then tea, cup and the two products added above.
        ReportTestData.await(() -> list.getAdapter().getCount() == 5);
        assertEquals("2", ReportTestData.headerItem(list, 0));
        assertEquals("3", ReportTestData.headerItem(list, 2));
        assertEquals("1", ReportTestData.headerItem(list, 4));
        assertEquals("4", ReportTestData.headerItem(list, 6));
        // 32.00 matches the 4 units left at 8 each, the average of 10 + 30 paid for 5 units.
        assertEquals("￥32.00", ReportTestData.headerItem(list, 7));

        // From yesterday's start, nothing lies before the range, so opening drops to 0. The 5
        // units that come in are worth 10 + 30 = 40.
        a.onDateChanged(null, ReportTestData.todayStart() - ReportTestData.DAY, ReportTestData.todayEnd());
        ReportTestData.await(() -> "5".equals(ReportTestData.headerItem(list, 2)));
        assertEquals("0", ReportTestData.headerItem(list, 0));
        assertEquals("￥40.00", ReportTestData.headerItem(list, 3));
    }

    @Test
    public void detailShowsOneProductsMovesAndBalances() throws Exception {
        final ListView list = (ListView) open(ReportType.PRODUCT_DETAIL).findViewById(R.id.lv_report_Product_List);
        // Three rows: the header plus today's purchase and today's sale of tea.
        ReportTestData.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("2", ReportTestData.headerItem(list, 0));
        assertEquals("3", ReportTestData.headerItem(list, 2));
        assertEquals("1", ReportTestData.headerItem(list, 4));
        assertEquals("4", ReportTestData.headerItem(list, 6));
        assertEquals("￥32.00", ReportTestData.headerItem(list, 7));
    }
}
