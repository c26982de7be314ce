package com.dornemex.zhihuiji.ui.report;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

/** Tea: 2 x 5 bought yesterday, 3 x 10 today, 1 sold today. */
@RunWith(RobolectricTestRunner.class)
public class ProductReportTest {
    private ReportTestData data;
    private ActivityController<ReportProductListActivity> controller;

    @Before
    public void setUp() {
        data = new ReportTestData();
        data.purchase(ReportTestData.day(-1), data.tea, 2, 5, 10);
        data.purchase(ReportTestData.day(0), data.tea, 3, 10, 30);
        data.sale(ReportTestData.day(0), data.tea, 1, 20, 20);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        data.release();
    }

    private ListView open(ReportType type, long start, long end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportProductListActivity.class)
                .putExtra("ReportType", type).putExtra("start_date", start).putExtra("end_date", end)
                .putExtra("id_detail", (long) data.tea.getId());
        controller = Robolectric.buildActivity(ReportProductListActivity.class, intent).setup();
        return (ListView) controller.get().findViewById(R.id.lv_report_Product_List);
    }

    @Test
    public void stockShowsOpeningInOutAndClosingPerProduct() throws Exception {
        // two products without any stock rows must stay two rows
        for (String name : new String[] {"茶盘", "茶壶"}) {
            Inventory inv = new Inventory();
            inv.setId(System.nanoTime());
            inv.setName(name);
            inv.setQty(BigDecimal.ZERO);
            data.helper.getInventoryDao().create(inv);
        }
        final ListView list = open(ReportType.PRODUCT, ReportTestData.todayStart(), ReportTestData.todayEnd());
        ReportTestData.await(() -> list.getAdapter().getCount() == 5);
        assertEquals("2", ReportTestData.headerItem(list, 0));
        assertEquals("3", ReportTestData.headerItem(list, 2));
        assertEquals("1", ReportTestData.headerItem(list, 4));
        assertEquals("4", ReportTestData.headerItem(list, 6));
        assertEquals("￥32.00", ReportTestData.headerItem(list, 7));

        controller.get().onDateChanged(null, ReportTestData.todayStart() - ReportTestData.DAY, ReportTestData.todayEnd());
        ReportTestData.await(() -> "5".equals(ReportTestData.headerItem(list, 2)));
        assertEquals("0", ReportTestData.headerItem(list, 0));
        assertEquals("￥40.00", ReportTestData.headerItem(list, 3));
    }

    @Test
    public void detailShowsOneProductsMovesAndBalances() throws Exception {
        final ListView list = open(ReportType.PRODUCT_DETAIL, ReportTestData.todayStart(), ReportTestData.todayEnd());
        ReportTestData.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("2", ReportTestData.headerItem(list, 0));
        assertEquals("2", ReportTestData.headerItem(list, 0));
        assertEquals("3", ReportTestData.headerItem(list, 2));
        assertEquals("1", ReportTestData.headerItem(list, 4));
        assertEquals("4", ReportTestData.headerItem(list, 6));
        assertEquals("￥32.00", ReportTestData.headerItem(list, 7));
    }
}
