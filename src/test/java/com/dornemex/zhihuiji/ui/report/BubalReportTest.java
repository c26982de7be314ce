/*
 * Exercises the payable report screens on one supplier's purchases. Each check waits for the
 * background load to fill the list header, then reads its cells: item 0 is the opening balance,
 * item 1 the amount added and item 3 the ending balance.
 */
package com.dornemex.zhihuiji.ui.report;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dornemex.zhihuiji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The supplier is owed 10 from yesterday and 20 from today. */
@RunWith(RobolectricTestRunner.class)
public class BubalReportTest {
    private ReportTestData data;

    @Before
    public void setUp() {
        data = new ReportTestData();
        data.purchase(ReportTestData.day(-1), data.tea, 2, 5, 0);
        data.purchase(ReportTestData.day(0), data.tea, 3, 10, 10);
    }

    @After
    public void tearDown() {
        data.release();
    }

    /**
     * Today's range with the payable report type; both tests open their screen with it.
     */
    private static Intent payableToday() {
        return ReportTestData.today().putExtra("ReportType", ReportType.PAYABLE);
    }

    @Test
    public void payablesShowOpeningAddedAndEndingBalances() throws Exception {
        ReportBubalMainActivity a = data.start(ReportBubalMainActivity.class, payableToday());
        final ListView list = (ListView) a.findViewById(R.id.reportListView);
        // Opening 10 from yesterday plus 20 added today gives the ending 30. The count of 2 is the
        // header and one supplier row.
        ReportTestData.await(() -> "30".equals(ReportTestData.headerItem(list, 3)));
        assertEquals("10", ReportTestData.headerItem(list, 0));
        assertEquals("20", ReportTestData.headerItem(list, 1));
        assertEquals(2, list.getAdapter().getCount());

        // With only yesterday in range, nothing lies before it, so opening is 0 and the ending
        // balance is the 10 left unpaid then.
        a.onDateChanged(null, ReportTestData.todayStart() - ReportTestData.DAY, ReportTestData.todayStart() - 1);
        ReportTestData.await(() -> "10".equals(ReportTestData.headerItem(list, 3)));
        assertEquals("0", ReportTestData.headerItem(list, 0));
    }

    @Test
    public void detailListsOneSuppliersEntries() throws Exception {
        ReportBubalListDetailActivity a = data.start(ReportBubalListDetailActivity.class, payableToday()
                .putExtra("id", (long) data.supplier.getId()).putExtra("name", "甲供应商"));
        final ListView list = (ListView) a.findViewById(R.id.reportListView);
        // The detail screen uses the same header cells and sums the same two bills for this
        // supplier.
        ReportTestData.await(() -> "30".equals(ReportTestData.headerItem(list, 3)));
        assertEquals("10", ReportTestData.headerItem(list, 0));
        assertEquals(2, list.getAdapter().getCount());
    }
}
