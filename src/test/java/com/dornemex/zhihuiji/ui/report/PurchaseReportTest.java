/*
 * Covers the purchase reports: the summary screen with its date selector, supplier tab and
 * drill-down; the per-product list with its date change and search box; and the single-product
 * detail. Each check waits until the background load writes the expected total, then reads the
 * quantity beside it. For today, tea's 30 and the cups' 4 give 34.00 over 4 units; yesterday holds
 * only tea's 10.00 over 2 units.
 */
package com.dornemex.zhihuiji.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.dornemex.zhihuiji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Purchases: today 3 x 10 of tea and 1 x 4 of cups, yesterday 2 x 5 of tea. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReportTest {
    /**
     * Yesterday runs from its first millisecond to the millisecond before today starts.
     */
    private static final long Y_START = ReportTestData.todayStart() - ReportTestData.DAY;
    private static final long Y_END = ReportTestData.todayStart() - 1;
    private ReportTestData data;

    @Before
    public void setUp() {
        data = new ReportTestData();
        data.purchase(ReportTestData.day(0), data.tea, 3, 10, 30);
        data.purchase(ReportTestData.day(0), data.cup, 1, 4, 4);
        data.purchase(ReportTestData.day(-1), data.tea, 2, 5, 10);
    }

    @After
    public void tearDown() {
        data.release();
    }

    @Test
    public void summaryTotalsFollowTheRangeAndTheSupplierTab() throws Exception {
        final ReportPurchaseMainActivity a = data.start(ReportPurchaseMainActivity.class, ReportTestData.today());
        ReportTestData.await(() -> "34.00".equals(ReportTestData.text(a, R.id.report_total_amount)));
        assertEquals("4.00", ReportTestData.text(a, R.id.report_total_qty));

        // the action-bar item opens the date selector; its "昨天" label picks yesterday
        RoboMenu menu = new RoboMenu(a);
        // The menu is built and its first item selected through the panel callbacks the framework
        // calls, so the activity's own handler opens the date container.
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
        ReportTestData.findText(a.findViewById(R.id.llt_date_container), "昨天").performClick();
        ReportTestData.await(() -> "10.00".equals(ReportTestData.text(a, R.id.report_total_amount)));
        assertEquals("2.00", ReportTestData.text(a, R.id.report_total_qty));

        // The supplier tab keeps the range picked before, so the total stays at yesterday's 10.00
        // once the supplier's row appears.
        a.findViewById(R.id.btn_report_supplier).performClick();
        ReportTestData.await(() -> ReportTestData.findText(a.findViewById(R.id.report_list_view), "甲供应商") != null);
        assertEquals("10.00", ReportTestData.text(a, R.id.report_total_amount));

        // the supplier's row opens its purchase detail, whose first header cell is the quantity
        ((ViewGroup) a.findViewById(R.id.report_list_view)).getChildAt(0).performClick();
        ActivityController<ReportInvPuListDetailActivity> detail = Robolectric.buildActivity(
                ReportInvPuListDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        String label = ReportTestData.text(detail.get(), R.id.tv_report_header_pt_header1_label1);
        detail.pause().stop().destroy();
        assertEquals("合计数量", label);
        // Recreating the summary from saved state must still leave exactly one fragment.
        assertEquals(1, data.turnAndCountFragments());
    }

    @Test
    public void listShowsOneRowPerProductWithTotals() throws Exception {
        ReportInvPuListActivity a = data.start(ReportInvPuListActivity.class, ReportTestData.today());
        final ListView list = (ListView) a.findViewById(R.id.reportListViewWithHeader);
        ReportTestData.await(() -> "34.00".equals(ReportTestData.headerItem(list, 1)));
        // Three rows: the header, tea and cup. Item 0 is the quantity 3 + 1 and item 1 the amount
        // 30 + 4.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("4", ReportTestData.headerItem(list, 0));

        a.onDateChanged(null, Y_START, Y_END);
        ReportTestData.await(() -> "10.00".equals(ReportTestData.headerItem(list, 1)));
        // Only tea was bought yesterday, so the header and one product row remain.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aSearchReTotalsTheList() throws Exception {
        ReportInvPuListActivity a = data.start(ReportInvPuListActivity.class, ReportTestData.today());
        final ListView list = (ListView) a.findViewById(R.id.reportListViewWithHeader);
        ((EditText) a.findViewById(R.id.etSearchBox)).setText("杯");
        // Typing alone re-filters the list. Only the cup's name 茶杯 contains 杯, so the header and
        // its row remain, with 1 unit and 4.00.
        ReportTestData.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", ReportTestData.headerItem(list, 0));
        assertEquals("4.00", ReportTestData.headerItem(list, 1));
    }

    @Test
    public void detailOfOneProductSumsItsLines() throws Exception {
        ReportInvPuListDetailActivity a = data.start(ReportInvPuListDetailActivity.class, ReportTestData.today()
                .putExtra("id", (long) data.tea.getId()).putExtra("name", "绿茶")
                .putExtra("report_product_type", true));
        final ListView list = (ListView) a.findViewById(R.id.lv_report_invpu);
        ReportTestData.await(() -> "30.00".equals(ReportTestData.headerItem(list, 1)));
        assertEquals("3", ReportTestData.headerItem(list, 0));

        // Widening the range to include yesterday adds the 2 at 5, giving 40.00, with the header
        // plus two lines.
        a.onDateChanged(null, Y_START, ReportTestData.todayEnd());
        ReportTestData.await(() -> "40.00".equals(ReportTestData.headerItem(list, 1)));
        assertEquals(3, list.getAdapter().getCount());
    }
}
