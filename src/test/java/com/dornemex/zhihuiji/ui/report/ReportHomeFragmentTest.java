/*
 * Hosts the report home fragment in a bare FragmentActivity. It checks that the sale and purchase
 * tiles show the sums for the range picked in the title bar: first the default monthly load, then
 * today, then yesterday.
 */
package com.dornemex.zhihuiji.ui.report;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportHomeFragmentTest {
    private ReportTestData data;

    @After
    public void tearDown() {
        data.release();
    }

    @Test
    public void tilesShowTheRangesSumsAndTheDateSelectorReloadsThem() throws Exception {
        data = new ReportTestData();
        data.purchase(ReportTestData.day(0), data.tea, 3, 10, 30);
        data.purchase(ReportTestData.day(-1), data.tea, 2, 5, 10);
        data.sale(ReportTestData.day(0), data.tea, 2, 20, 40);
        FragmentActivity host = data.start(FragmentActivity.class, new Intent());
        final ReportHomeFragment fragment = new ReportHomeFragment();
        // The commit is asynchronous; the first await idles the main looper, which runs the commit
        // and the fragment's first load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();

        // the first load is this month's; then the title bar's selector picks a day
        ReportTestData.await(() -> "40.00".equals(amount(fragment, R.id.sale_report_item_view))
                && !"0.00".equals(amount(fragment, R.id.purchase_report_item_view)));
        ReportTestData.findText(fragment.titleBar, "今天").performClick();
        ReportTestData.await(() -> "30.00".equals(amount(fragment, R.id.purchase_report_item_view)));
        assertEquals("今天报表", ((TextView) fragment.titleBar.findViewById(R.id.titleBtn)).getText().toString());

        ReportTestData.findText(fragment.titleBar, "昨天").performClick();
        ReportTestData.await(() -> "10.00".equals(amount(fragment, R.id.purchase_report_item_view)));
        assertEquals("0.00", amount(fragment, R.id.sale_report_item_view));
        // Picking yesterday also sets endDate to the last millisecond before today.
        assertEquals(ReportTestData.todayStart() - 1, fragment.endDate);
    }

    /**
     * Reads one tile's figure from its inner reportData text.
     */
    private static String amount(ReportHomeFragment fragment, int tile) {
        return ((TextView) fragment.getView().findViewById(tile).findViewById(R.id.reportData)).getText().toString();
    }
}
