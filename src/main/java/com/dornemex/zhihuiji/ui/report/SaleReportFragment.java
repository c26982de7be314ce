/*
 * Shows a sale breakdown by product or by customer as a pie chart, a matching list and totals.
 * initData reads the arguments and starts a ReportDataLoader thread. handleUiMessage treats what 2
 * as product data and 3 as customer data, writes amount and cost, and rebuilds the chart and list.
 * For both kinds the pie values and list rows stop at six entries, the sixth being the remainder
 * of the first five, so index i in each refers to the same entry. refreshTab lets the host switch
 * kind and range.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.sdk.common.util.NumberUtils;
import com.dornemex.youshang.view.chart.PieChart2;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ProductReport;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.SimpleReport;
import com.dornemex.zhihuiji.ui.base.BaseFragment;
import com.dornemex.zhihuiji.ui.view.ReportListView;
import com.dornemex.zhihuiji.ui.view.SimpleReportAdapter;
import com.dornemex.zhihuiji.ui.widget.ColorPalette;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SaleReportFragment extends BaseFragment {
	
	/**
	 * The only what values handleUiMessage accepts: 2 for product data, 3 for customer data.
	 */
	private final int productMsg = 2;
	private final int customerMsg = 3;
	
	InventoryDao productBiz;
	ContackService contackBiz;
	
	/**
	 * Range for the next load, set from the arguments and then by refreshTab.
	 */
	long startDate;
	long endDate;
	
	/**
	 * Kind of the next load; only SALE_PRODUCT and SALE_CUSTOMER produce chart and list entries.
	 */
	ReportType reportType;
	
	private TextView amountView;
	private TextView costView;
	
	private LinearLayout chartContainer;
	
	ReportListView reportListView;
	
	/**
	 * Each call starts a new loader thread for the given kind.
	 */
	private void loadReport(ReportType reportType) {
		new Thread(new ReportDataLoader(this, reportType)).start();
	}
	
	// @formatter:off 如果外部的reports有多于5个，必须先按大小顺序排序！
	// @formatter:on
	private static double[] computePercents(ReportType reportType,
			List<? extends Report> reports) {
		double[] percents = null;
		// Null reports give an empty array, so the pie gets no values.
		if (reports == null) {
			percents = new double[0];
		} else {
			// Up to five reports give one value each, and more than five give six values. Any kind
			// other than the two sale summaries leaves those slots at zero.
			int size = reports.size() > 5 ? 6 : reports.size();
			percents = new double[size];
			BigDecimal calc = BigDecimal.ZERO;
			if (reportType == ReportType.SALE_CUSTOMER) {
				for (int i = 0; i < percents.length; i++) {
					// Slot 5 takes 1 minus the first five percents, e.g. 0.3, 0.2, 0.15, 0.1 and
					// 0.05 leave 0.2; the rest of the reports are not read.
					if (i == 5) {
						percents[i] = BigDecimal.ONE.subtract(calc)
								.doubleValue();
						break;
					} else {
						percents[i] = ((ContackReport) reports.get(i))
								.getPercent().doubleValue();
						calc = calc.add(((ContackReport) reports.get(i))
								.getPercent());
					}
				}
			} else if (reportType == ReportType.SALE_PRODUCT) {
				for (int i = 0; i < percents.length; i++) {
					if (i == 5) {
						percents[i] = BigDecimal.ONE.subtract(calc)
								.doubleValue();
						break;
					} else {
						percents[i] = ((ProductReport) reports.get(i))
								.getPercent().doubleValue();
						calc = calc.add(((ProductReport) reports.get(i))
								.getPercent());
					}
				}
			}
		}
		return percents;
	}
	
	// @formatter:off 如果外部的reports有多于5个，必须先按大小顺序排序！
	// @formatter:on
	private static List<SimpleReport> buildSimpleReports(ReportType reportType,
			List<? extends Report> reports) {
		List<SimpleReport> simpleReports = null;
		// Null reports give an empty list, matching the empty pie array.
		if (reports == null) {
			simpleReports = new ArrayList<SimpleReport>();
		} else {
			simpleReports = new ArrayList<SimpleReport>(reports.size());
			BigDecimal calc = BigDecimal.ZERO;
			if (reportType == ReportType.SALE_CUSTOMER) {
				for (int i = 0; i < reports.size(); i++) {
					SimpleReport simpleReport = new SimpleReport();
					simpleReport.setId(((ContackReport) reports.get(i))
							.getContackId());
					// Colors cycle through the palette by index, wrapping with the modulo when
					// there are more rows than colors.
					simpleReport
							.setColor(ColorPalette.colors[i
									% ColorPalette.colors.length]);
					simpleReport
							.setEndDate(((ContackReport) reports.get(i))
									.getEndDate());
					// The sixth row becomes "Other" with the remaining percent and ends the loop,
					// though it keeps the sixth report's id and end date.
					if (i == 5) {
						simpleReport.setPercent(BigDecimal.ONE
								.subtract(calc));
						simpleReport.setText("其它");
						simpleReports.add(simpleReport);
						break;
					} else {
						calc = calc.add(((ContackReport) reports
								.get(i)).getPercent());
						simpleReport
								.setPercent(((ContackReport) reports.get(i))
										.getPercent());
						simpleReport
								.setText(((ContackReport) reports.get(i))
										.getContackname());
						simpleReports.add(simpleReport);
					}
				}
			} else if (reportType == ReportType.SALE_PRODUCT) {
				for (int i = 0; i < reports.size(); i++) {
					SimpleReport simpleReport = new SimpleReport();
					simpleReport.setId(((ProductReport) reports
							.get(i)).getInventoryId());
					simpleReport
							.setColor(ColorPalette.colors[i
									% ColorPalette.colors.length]);
					simpleReport
							.setEndDate(((ProductReport) reports.get(i))
									.getEndDate());
					if (i == 5) {
						simpleReport.setPercent(BigDecimal.ONE
								.subtract(calc));
						simpleReport.setText("其它");
						simpleReports.add(simpleReport);
						break;
					} else {
						calc = calc.add(((ProductReport) reports
								.get(i)).getPercent());
						simpleReport
								.setPercent(((ProductReport) reports.get(i))
										.getPercent());
						simpleReport
								.setText(((ProductReport) reports.get(i))
										.getInventoryName());
						simpleReports.add(simpleReport);
					}
				}
			}
		}
		return simpleReports;
	}
	
	@Override
	protected void initViews(View contentView) {
		chartContainer = (LinearLayout) contentView
				.findViewById(R.id.pie_container);
		reportListView = (ReportListView) contentView
				.findViewById(R.id.simple_report_listview);
		amountView = (TextView) contentView.findViewById(R.id.tv_amount);
		costView = (TextView) contentView.findViewById(R.id.tv_cost);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected boolean handleUiMessage(Message msg) {
		// The base class sees the message first; any what other than 2 or 3 then returns false
		// untouched.
		super.handleUiMessage(msg);
		
		ReportType _reportType = null;

		if(msg.what == productMsg){
			_reportType = ReportType.SALE_PRODUCT ;
		}else if(msg.what == customerMsg){
			_reportType = ReportType.SALE_CUSTOMER ;
		}else{
			return false;
		}
		
		// Unchecked cast; msg.obj is assumed to be a ReportDataset whose resultSet.datas holds
		// reports of the matching kind.
		ReportDataset<Report> dataSet = (ReportDataset<Report>) msg.obj;

		ResultSet rs = dataSet.resultSet;
		
		// Totals are formatted with the pattern "0.00".
		amountView.setText(NumberUtils.format(dataSet.totalAmount, "0.00"));
		costView.setText(NumberUtils.format(dataSet.totalCost, "0.00"));

		// The fragment may be detached when the message arrives; then only the totals change and
		// the chart and list stay as they were.
		if(getActivity()!=null){
			PieChart2 pieChart = new PieChart2(getActivity(), computePercents(_reportType, rs.datas), (byte) 0);
			// Old views are removed so a reload replaces the chart instead of stacking a second
			// one.
			chartContainer.removeAllViews();
			chartContainer.addView(pieChart);
			reportListView.setAdapter(new SimpleReportAdapter(getContext(),
					buildSimpleReports(_reportType, rs.datas)));
		}
		return false;
	}
	
	/**
	 * Stores the range, maps the tab id to a kind and reloads. An unknown tab id keeps the
	 * previous kind but still reloads with the new dates.
	 */
	public final void refreshTab(int tabType, long startDate, long endDate){
		this.startDate = startDate ;
		this.endDate = endDate ;
		switch(tabType){
		case ReportSaleMainActivity.MSG_REFLESH_DATA_PRODUCT:
			reportType = ReportType.SALE_PRODUCT ;
			break ;
		case ReportSaleMainActivity.MSG_REFLESH_DATA_CUSTOMER:
			reportType = ReportType.SALE_CUSTOMER ;
			break ;
		}
		loadReport(reportType) ;
	}
	
	@Override
	protected void initData() {
		contackBiz = new ContackService(getHelper());
		productBiz = new InventoryDao(getHelper());
		// Needs arguments set by the host; a missing "reportType" leaves the kind null, while the
		// dates fall back to defaults.
		reportType = (ReportType) getArguments().getSerializable("reportType");
		Bundle bundle = getArguments();
		startDate = bundle.getLong("start_date", DateUtils.getDefaultStartDate());
		endDate = bundle.getLong("end_date", DateUtils.getDefaultEndDate());
		loadReport(reportType);
	}
	
	@Override
	protected void bindListeners() {
		reportListView
				.setOnItemClickListener(new ReportItemClickListener(this));
		reportListView
				.setOnFooterClickListener(new ReportDetailClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are found before initData starts the load, because its result writes into them;
		// listeners are bound last.
		View saleReportView = inflater.inflate(
				R.layout.fragment_sale_report_main, container, false);
		initViews(saleReportView);
		initData();
		bindListeners();
		return saleReportView;
	}
}
