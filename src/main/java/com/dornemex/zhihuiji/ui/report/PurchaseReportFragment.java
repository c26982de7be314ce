/*
 * Shows purchase totals for a date range as a pie chart and a list, broken down either by product
 * or by contact. requestReport stores the range and posts a search filter to the inherited
 * background handler. handleBackgroundMessage queries the database and posts a ReportDataset to
 * the UI handler. handleUiMessage turns that dataset into SimpleReport rows with fractional
 * shares, and drawPieChart renders them. The stored startDate, endDate and isProductReport are
 * shared with the item and footer click listeners, which pass them on to the screens they open.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.GenericRawResults;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.sdk.common.util.NumberUtils;
import com.dornemex.youshang.view.chart.PieChart2;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.invpu.InvPuBiz;
import com.dornemex.zhihuiji.business.invpu.ProductSummaryRowMapper;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ProductReport;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.SimpleReport;
import com.dornemex.zhihuiji.ui.base.BaseFragment;
import com.dornemex.zhihuiji.ui.view.ReportListView;
import com.dornemex.zhihuiji.ui.view.SimpleReportAdapter;
import com.dornemex.zhihuiji.ui.widget.ColorPalette;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PurchaseReportFragment extends BaseFragment {

	/**
	 * True while the product breakdown is on screen. It is set after each UI render, and both
	 * click listeners read it to choose the mode of the screen they open.
	 */
	boolean isProductReport;
	private TextView titleView, totalAmountView, labelView, totalQtyView;

	private LinearLayout chartContainer;
	private ReportListView listView;

	/**
	 * Current report range in epoch milliseconds, kept so the click listeners can hand the same
	 * range to the screens they open.
	 */
	long startDate;
	long endDate;

    private InvPuBiz purchaseBusiness;

    private ContackService contactBusiness;

	/**
	 * Converts a per-contact dataset into chart rows. Each contact's share is its amount divided
	 * by the dataset total, at four decimals with half-even rounding: 250 of 1000 gives 0.2500. A
	 * null dataset, result set or row list is replaced by an empty one, so an empty chart and list
	 * are still drawn.
	 */
	private void showContactReport(ReportDataset<ContackReport> report) {
		if (report == null || report.resultSet == null	|| report.resultSet.datas == null) {
			report = new ReportDataset<ContackReport>();
			report.resultSet = new ResultSet<ContackReport>();
			report.resultSet.datas = new ArrayList<ContackReport>();
		}
		List<ContackReport> datas = report.resultSet.datas;
        final int size = datas.size();
        List<SimpleReport> reports = new ArrayList<SimpleReport>();
        for (int i = 0; i < size; i++) {
            ContackReport contactReport = datas.get(i);
            BigDecimal percent = contactReport.getTotalAmount().divide(
                    report.totalAmount, 4, BigDecimal.ROUND_HALF_EVEN);
            contactReport.setPercent(percent);

            SimpleReport sr = new SimpleReport();
            sr.setId(contactReport.getContackId());
            sr.setText(contactReport.getContackname());
            sr.setPercent(contactReport.getPercent());
            sr.setStartDate(contactReport.getStartDate());
            sr.setEndDate(contactReport.getEndDate());
            reports.add(sr);
        }
        // Header totals come from the dataset itself, not from adding up the rows shown.
        totalAmountView.setText(NumberUtils.format(report.totalAmount, "0.00"));
        totalQtyView.setText(NumberUtils.format(report.totalQty, "0.00"));
		drawPieChart(reports);
	}

	/**
	 * 画饼图
	 */
	private void drawPieChart(List<SimpleReport> reports) {
		// Each row's colour is the palette entry at its index modulo the palette length, so
		// colours repeat once the palette runs out.
		final int[] colors = ColorPalette.colors;
        final int size = reports.size();
        double[] percents = new double[size];
        double percentSum = 0F;
        for (int i = 0; i < size; i++) {
            reports.get(i).setColor(colors[i % colors.length]);
            // 第6项起不再单独显示，剩余比例归为“其他”
            if (i == 5) {
                // The remainder is one minus the first five shares: 0.4, 0.2, 0.1, 0.1 and 0.1 sum
                // to 0.9, so the appended 'other' row gets 0.1. Slice six shows that remainder
                // instead of the sixth row's own share. The loop stops here, so any later slots in
                // percents stay 0.
                double pT = 1 - percentSum;
                SimpleReport other = new SimpleReport();
                other.setText(getString(R.string.other));
                other.setPercent(new BigDecimal(pT));
                reports.add(other);
                percents[i] = pT;
                break;
            }
            // A row without a percentage keeps a zero slice and adds nothing to the running sum.
            if (reports.get(i).getPercent() != null) {
                percents[i] = reports.get(i).getPercent().doubleValue();
                percentSum += reports.get(i).getPercent().doubleValue();
            }
        }
		// With the fragment detached there is no activity to build views with, so only the row
		// colours are applied.
		if (getActivity() != null) {
			chartContainer.removeAllViews();
			PieChart2 pieChart = new PieChart2(getActivity(), percents, (byte) 0);
			chartContainer.addView(pieChart);

			SimpleReportAdapter adapter = new SimpleReportAdapter(getActivity(),
					reports);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Background message 1 runs the product query and UI message 1 shows its result;
	 * handleBackgroundMessage and handleUiMessage dispatch them separately. Value 2 serves both
	 * sides of the contact report.
	 */
	private static final int MSG_REQ_REPORT = 1;
	private static final int MSG_SHOW_PRODUCT_RPT = 1;
	private static final int MSG_SHOW_CONTACT_RPT = 2;

	/**
	 * type selects the background query: MSG_REQ_REPORT for products, MSG_SHOW_CONTACT_RPT for
	 * contacts. The range is stored before posting, so the listeners already see it while the
	 * query runs.
	 */
	public void requestReport(int type, long startDate, long endDate) {
	    Logger.log("ReportPurchaseMainFragment", "Report Interval: [" + new Date(startDate) + ", " + new Date(endDate) + "]");
	    this.startDate = startDate;
	    this.endDate = endDate;
	    SearchFilter filter = new SearchFilter();
	    filter.setTimeIntervalS(startDate);
	    filter.setTimeIntervalE(endDate);
	    filter.setType("PURCHASE");
		Message msg = new Message();
		msg.what = type;
		msg.obj = filter;
		backgroundHandler.sendMessage(msg);
	}

    @Override
    protected void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.report_current_subtype);
        totalAmountView = (TextView) rootView.findViewById(R.id.report_total_amount);
        labelView = (TextView) rootView.findViewById(R.id.report_label);
        totalQtyView = (TextView) rootView.findViewById(R.id.report_total_qty);
        chartContainer = (LinearLayout) rootView.findViewById(R.id.report_chart_container);
        listView = (ReportListView) rootView.findViewById(R.id.report_list_view);

        titleView.setText(R.string.purchase_product);
        labelView.setText(R.string.label_purchase);
    }

    @Override
    protected boolean handleUiMessage(Message msg) {
        switch(msg.what) {
            case MSG_SHOW_CONTACT_RPT:
                ReportDataset<ContackReport> report = (ReportDataset<ContackReport>) msg.obj;
                showContactReport(report);
                isProductReport = false;
                break;
            // Product shares are computed here from the rows. Negative amounts are dropped, and
            // each kept amount is parked in the percent field. It is then divided by the sum of
            // kept amounts, so 300 and 100 become 0.7500 and 0.2500.
            case MSG_SHOW_PRODUCT_RPT:
                ReportDataset<ProductReport> report1 = (ReportDataset<ProductReport>) msg.obj;
                if (report1 == null || report1.resultSet == null || report1.resultSet.datas == null) {
                    report1 = new ReportDataset<ProductReport>();
                    report1.resultSet = new ResultSet<ProductReport>();
                    report1.resultSet.datas = new ArrayList<ProductReport>();
                }
                List<ProductReport> datas1 = report1.resultSet.datas;
                int size = datas1.size();
                BigDecimal totalAmount = BigDecimal.ZERO;
                List<SimpleReport> reports = new ArrayList<SimpleReport>();
                for (int i = 0; i < size; i++) {
                    ProductReport productReport = datas1.get(i);
                    BigDecimal amount = productReport.getAmount();
                    if (amount.compareTo(BigDecimal.ZERO) < 0) {
                        continue;
                    }
                    productReport.setPercent(amount);
                    totalAmount = totalAmount.add(amount);

                    SimpleReport sr = new SimpleReport();
                    sr.setId(productReport.getInventoryId());
                    sr.setText(productReport.getInventoryName());
                    sr.setPercent(productReport.getPercent());
                    sr.setStartDate(productReport.getStartDate());
                    sr.setEndDate(productReport.getEndDate());
                    reports.add(sr);
                }
                for (int i = 0, size1 = reports.size(); i < size1; i++) {
                    BigDecimal percent = reports.get(i).getPercent().divide(
                            totalAmount, 4, BigDecimal.ROUND_HALF_EVEN);
                    reports.get(i).setPercent(percent);
                }
                // Header totals use the range-wide sums from sumTotals, which can exceed the sum
                // of the charted rows.
                totalAmountView.setText(NumberUtils.format(report1.totalAmount, "0.00"));
                totalQtyView.setText(NumberUtils.format(report1.totalQty, "0.00"));
                drawPieChart(reports);
                isProductReport = true;
                break;
        }
        return super.handleUiMessage(msg);
    }

    @Override
    protected boolean handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQ_REPORT:
                SearchFilter filter = (SearchFilter) msg.obj;
                try {
                    // Builds the date-range condition and an optional keyword condition. The
                    // keyword values go into args so they bind to the two placeholders in the same
                    // order.
                    StringBuffer where = new StringBuffer();
                    String start = DateUtils.formatDateTime(filter.getTimeIntervalS());
                    String end = DateUtils.formatDateTime(filter.getTimeIntervalE());
                    List<String> args = new ArrayList<String>();
                    where.append("(invpu.date between  datetime(\"");
                    where.append(start).append("\") and ");
                    where.append("datetime(\"");
                    where.append(end).append("\"))");
                    if (!TextUtils.isEmpty(filter.getKeyword())) {
                        // 关键字作为参数绑定，不直接拼入SQL
                        where.append(" and (");
                        where.append("inventory.name like ?");
                        where.append(" or ");
                        where.append("inventory.barCode like ?");
                        where.append(")");
                        args.add("%" + filter.getKeyword() + "%");
                        args.add("%" + filter.getKeyword() + "%");
                    }
                    // Groups purchase lines with a positive amount by inventory item and keeps the
                    // five largest totals. With at most five rows, drawPieChart never adds an
                    // 'other' slice for products.
                    String sql = "select inventory.id, inventory.name, inventory.barCode, sum(inventrypu.mainQty) as mainTotalQty, count(inventrypu.mainQty) as billCount, invpu.date,sum(inventrypu.amount) as totalAmount from invpu, inventrypu, inventory where inventrypu.amount>0 and "
                            + where.toString()
                            + " and invpu.id=inventrypu.billId and inventrypu.invId=inventory.id group by inventrypu.invId order by totalAmount desc limit 5 offset 0";
                    GenericRawResults results = purchaseBusiness.dao.queryRaw(sql,
                            new ProductSummaryRowMapper(purchaseBusiness, filter),
                            args.toArray(new String[args.size()]));
                    List rows;
                    if (results != null) {
                        rows = results.getResults();
                        // All rows are read before the raw results are closed.
                        results.close();
                    } else {
                        rows = null;
                    }
                    ResultSet<ProductReport> resultSet;
                    // No rows yields a null report, and the UI side then draws an empty chart and
                    // list.
                    if (!InvPuBiz.isNullOrEmpty(rows)) {
                        resultSet = new ResultSet<ProductReport>();
                        resultSet.datas = rows;
                        resultSet.offset = 0;
                        resultSet.limit = 5;
                    } else {
                        resultSet = null;
                    }
                    ReportDataset<ProductReport> report;
                    if (resultSet != null && !InvPuBiz.isNullOrEmpty(resultSet.datas)) {
                        // [0]: 总数量, [1]: 总金额
                        String[] totals = purchaseBusiness.sumTotals(filter);
                        if (TextUtils.isEmpty(totals[0])) {
                            totals[0] = "0";
                        }
                        if (TextUtils.isEmpty(totals[1])) {
                            totals[1] = "0";
                        }
                        report = new ReportDataset<ProductReport>();
                        report.totalQty = new BigDecimal(totals[0]);
                        report.totalAmount = new BigDecimal(totals[1]);
                        report.resultSet = resultSet;
                    } else {
                        report = null;
                    }
                    Message msg1 = new Message();
                    msg1.what = MSG_SHOW_PRODUCT_RPT;
                    msg1.obj = report;
                    this.uiHandler.sendMessage(msg1);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                break;
            case MSG_SHOW_CONTACT_RPT:
                SearchFilter filter2 = (SearchFilter) msg.obj;
                try {
                    // The contact dataset arrives with its totals already set; shares are computed
                    // later in showContactReport.
                    ReportDataset<ContackReport> report = contactBusiness
                            .queryTopPurchases(filter2);
                    Message msg1 = new Message();
                    msg1.what = MSG_SHOW_CONTACT_RPT;
                    msg1.obj = report;
                    this.uiHandler.sendMessage(msg1);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.handleBackgroundMessage(msg);
    }

    @Override
    protected void initData() {
        // Both services must exist before the request, because the background query uses them. The
        // arguments must carry start_date and end_date, and a missing key reads as 0.
        purchaseBusiness = new InvPuBiz(getHelper());
        contactBusiness = new ContackService(getHelper());
        Bundle arr1 = getArguments();
        long stt1 = arr1.getLong("start_date");
        long end1 = arr1.getLong("end_date");
        // The first report shown is always the product breakdown.
        isProductReport = true;
        requestReport(MSG_REQ_REPORT, stt1, end1);
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(new PurchaseReportItemClickListener(this));
        listView.setOnFooterClickListener(new ReportFooterClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_purchase_fragment, container,
                false);
        // Views are bound before initData, since its request ends in a UI message that writes to
        // them.
        initViews(view);
        initData();
        bindListeners();
        return view;
    }
}
