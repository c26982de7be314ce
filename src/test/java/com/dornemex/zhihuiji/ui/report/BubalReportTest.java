package com.dornemex.zhihuiji.ui.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dornemex.zhihuiji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The supplier is owed 10 from yesterday and 20 from today. */
@RunWith(RobolectricTestRunner.class)
public class BubalReportTest {
    private ReportTestData data;
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        data = new ReportTestData();
        data.purchase(ReportTestData.day(-1), data.tea, 2, 5, 0);
        data.purchase(ReportTestData.day(0), data.tea, 3, 10, 10);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        data.release();
    }

    private static Intent today(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("ReportType", ReportType.PAYABLE)
                .putExtra("start_date", ReportTestData.todayStart())
                .putExtra("end_date", ReportTestData.todayEnd());
    }

    @Test
    public void payablesShowOpeningAddedAndEndingBalances() throws Exception {
        ActivityController<ReportBubalMainActivity> c =
                Robolectric.buildActivity(ReportBubalMainActivity.class, today(ReportBubalMainActivity.class)).setup();
        controller = c;
        final ListView list = (ListView) c.get().findViewById(R.id.reportListView);
        ReportTestData.await(() -> "30".equals(ReportTestData.headerItem(list, 3)));
        assertEquals("10", ReportTestData.headerItem(list, 0));
        assertEquals("20", ReportTestData.headerItem(list, 1));
        assertEquals(2, list.getAdapter().getCount());

        c.get().onDateChanged(null, ReportTestData.todayStart() - ReportTestData.DAY, ReportTestData.todayStart() - 1);
        ReportTestData.await(() -> "10".equals(ReportTestData.headerItem(list, 3)));
        assertEquals("0", ReportTestData.headerItem(list, 0));
    }

    @Test
    public void detailListsOneSuppliersEntries() throws Exception {
        Intent intent = today(ReportBubalListDetailActivity.class)
                .putExtra("id", (long) data.supplier.getId()).putExtra("name", "甲供应商");
        ActivityController<ReportBubalListDetailActivity> c =
                Robolectric.buildActivity(ReportBubalListDetailActivity.class, intent).setup();
        controller = c;
        final ListView list = (ListView) c.get().findViewById(R.id.reportListView);
        ReportTestData.await(() -> "30".equals(ReportTestData.headerItem(list, 3)));
        assertEquals("10", ReportTestData.headerItem(list, 0));
        assertEquals(2, list.getAdapter().getCount());
    }
}
