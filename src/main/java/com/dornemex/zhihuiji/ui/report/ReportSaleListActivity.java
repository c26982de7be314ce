/*
 * Shows a sale report list for one of four sale report kinds passed in the intent, with a header
 * of totals and an optional trend chart. onCreate reads dates, kind and detail id from extras,
 * then builds views, sets defaults and binds events in that order. Each query runs in a
 * SaleDataLoadTask thread that reads this activity's fields and posts the dataset back as
 * MSG_REFRESH. The UI handler turns that message into header totals, the trend chart and list
 * rows. Date changes and search typing both reload through requestData.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.youshang.view.chart.LineView;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.salereport.SaleInvoiceManager;
import com.dornemex.zhihuiji.model.global.TrendDataset;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.SaleReport;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;
import com.dornemex.zhihuiji.ui.view.ReportAdapter;
import com.dornemex.zhihuiji.ui.view.ReportListViewWithHeader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ReportSaleListActivity extends BaseReportFragmentActivity {
	
	/**
	 * The what value SaleDataLoadTask posts with a finished dataset, matched in uiHandlerCallback.
	 */
	private static final int MSG_REFRESH = 1;
	
	private LineView trendView;
	private LinearLayout trendLnlyt;
	
	private EditText searchEdt;
	
	private View topView;
	
	ReportListViewWithHeader reportView;
	
	SaleInvoiceManager invSaBiz;
	
	/**
	 * Range bounds from the intent or from date changes; package-private because SaleDataLoadTask
	 * reads them on its worker thread.
	 */
	long mStartDate;
	long mEndDate;
	
	/**
	 * Taken from the "ReportType" extra; it picks the header layout, search hint, row selector and
	 * the filter type sent to the query.
	 */
	ReportType reportType;
	/**
	 * Customer or commodity id used only by the two detail kinds; 0 when the extra is absent.
	 */
	long id_detail;
	
	/**
	 * SALE_CUSTOMER gets the summary header and the other three sale kinds get the detail header
	 * with a state column. Any other kind gets null. trendLnlyt and trendView are only looked up
	 * here.
	 */
	private View buildTopView() {
		View view = null;
		if (reportType == ReportType.SALE_CUSTOMER) {
			view = LayoutInflater.from(getBaseContext()).inflate(
					R.layout.report_sale_top_header, null);
			trendLnlyt = (LinearLayout) view.findViewById(R.id.trend_lnlyt);
			trendView = (LineView) view.findViewById(R.id.trend_view);
		} else if (reportType == ReportType.SALE_CUSTOMER_DETAIL
				|| reportType == ReportType.SALE_PRODUCT_DETAIL
				|| reportType == ReportType.SALE_PRODUCT) {
			view = LayoutInflater.from(getBaseContext()).inflate(
					R.layout.report_sale_top_detail_header, null);
			TextView stateTv = (TextView) view.findViewById(R.id.state_tv);
			trendLnlyt = (LinearLayout) view.findViewById(R.id.trend_lnlyt);
			trendView = (LineView) view.findViewById(R.id.trend_view);
			// Customer detail labels the column "document number", product detail labels it
			// "customer", and product labels it "sales volume".
			if (reportType == ReportType.SALE_CUSTOMER_DETAIL) {
				stateTv.setText("单据号");
			}
			if (reportType == ReportType.SALE_PRODUCT_DETAIL) {
				stateTv.setText("客户");
			} else if (reportType == ReportType.SALE_PRODUCT) {
				stateTv.setText("销量");
			}
		}
		return view;
	}
	
	/**
	 * The start and end dates are spelled out in the list header only when the range label equals
	 * the custom_date text; otherwise the tip is hidden.
	 */
	private void dateRangeTip() {
		String label = DateSelectorView.getRangeLabel(getContext(), mStartDate, mEndDate);
		if (getResources().getString(R.string.custom_date).equalsIgnoreCase(label)) {
			reportView.showHeaderTip(getString(R.string.tip_date_range, DateUtils.formatDate(mStartDate), DateUtils.formatDate(mEndDate)));
		} else {
			reportView.hideHeaderTip();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YSApplication.addActivity(this);
		
		setContentView(R.layout.activity_report_sale_list);
		
		Intent intent = getIntent();
		// Falls back to DateUtils defaults when the caller passed no dates.
		mStartDate = intent.getLongExtra("start_date", DateUtils.getDefaultStartDate());
		mEndDate = intent.getLongExtra("end_date", DateUtils.getDefaultEndDate());
		
		reportType = (ReportType) intent.getSerializableExtra("ReportType");
		id_detail = intent.getLongExtra("id_detail", 0);
		
		// initView must run first, because setDefaultValues and bindEvents use reportView,
		// searchEdt and the header views it finds.
		initView();
		setDefaultValues();
		bindEvents();
	}

	private void initTitleBar() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("titleName");
		setActionBarTitle(title);
	}
	
	/**
	 * Each call starts a new thread. condition is the search text, or null for the first load, and
	 * the result comes back later as MSG_REFRESH.
	 */
	final void requestData(String condition) {
		new Thread(new SaleDataLoadTask(this, condition)).start();
	}
	
	private void setSearchHint() {
		// Product summary and customer detail lists search commodities, while product detail and
		// customer summary lists search customers; any other kind keeps the layout's hint.
		if (reportType == ReportType.SALE_CUSTOMER_DETAIL
				|| reportType == ReportType.SALE_PRODUCT) {
			searchEdt.setHint(R.string.hint_search_commodity);
		} else if (reportType == ReportType.SALE_PRODUCT_DETAIL
				|| reportType == ReportType.SALE_CUSTOMER) {
			searchEdt.setHint(R.string.hint_search_customer);
		}
	}
	
	private void updateList(ReportDataset<SaleReport> dataSet) {
		reportView.setReports(dataSet.resultSet.datas);
	}
	
	@Override
	protected void setDefaultValues() {
		initTitleBar();
		
		invSaBiz = new SaleInvoiceManager(getHelper());
		
		reportView.addHeaderView(topView);
		
		trendView.setTitle(getString(R.string.title_trend));
		
		// The adapter starts empty; updateList fills it when the first query returns.
		ArrayList<SaleReport> arrayList = new ArrayList<SaleReport>();
		ReportAdapter<SaleReport> reportAdpter = new ReportAdapter<SaleReport>(this, arrayList, reportType);
		reportView.setAdapter(reportAdpter);
		
		// The query starts only after the adapter is set, so its result has a list to fill.
		requestData(null);
		
		dateRangeTip();
		
		setSearchHint();
	}
	
	private void updateTopView(ReportDataset<SaleReport> dataSet) {
		// Each total is rounded to two places half-up, e.g. 12.345 becomes 12.35. toPlainString
		// keeps large or tiny values out of exponent notation.
		BigDecimal totalAmount = dataSet.totalAmount;
		totalAmount = totalAmount.setScale(2, RoundingMode.HALF_UP);
		BigDecimal totalCost = dataSet.totalCost;
		totalCost = totalCost.setScale(2, RoundingMode.HALF_UP);
		BigDecimal totalProfit = dataSet.totalProfit;
		totalProfit = totalProfit.setScale(2, RoundingMode.HALF_UP);
		reportView.setHeaderItems("￥" + totalAmount.toPlainString(), "￥"
				+ totalCost.toPlainString(), "￥" + totalProfit.toPlainString());
		
		TrendDataset trendDataSet = dataSet.trendSet;
		// A dataset with no trend set hides the whole trend area instead of showing an empty
		// chart.
		if (trendDataSet != null) {
			trendView.setData(trendDataSet.labels, trendDataSet.values, trendDataSet.legend);
			trendLnlyt.setVisibility(View.VISIBLE);
		} else {
			trendLnlyt.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void bindEvents() {
		super.bindEvents();
		reportView.setOnItemClickListener(new SaleReportItemClickListener(this));
		
		// Only the two summary kinds get the pressed-state row selector.
		if (reportType == ReportType.SALE_CUSTOMER
				|| reportType == ReportType.SALE_PRODUCT) {
			reportView.setSelector(R.drawable.report_bg_item_selector);
		}
		
		searchEdt.addTextChangedListener(new SaleSearchTextWatcher(this));
	}
	
	@Override
	protected boolean uiHandlerCallback(Message msg) {
		switch (msg.what) {
		case MSG_REFRESH: {
			// Unchecked cast; SaleDataLoadTask posts a ReportDataset<SaleReport> with what 1.
			@SuppressWarnings("unchecked")
			ReportDataset<SaleReport> dataSet = (ReportDataset<SaleReport>) msg.obj;
			updateTopView(dataSet);
			updateList(dataSet);
			break;
		}
		default:
			break;
		}
		// Runs after local handling, so the base class sees every message and decides the return
		// value.
		return super.uiHandlerCallback(msg);
	}
	
	@Override
	protected void onDestroy() {
		YSApplication.removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	public void onDateChanged(View view, long startDate, long endDate) {
		// The current search text is kept, so the new range reloads with the same filter, and the
		// header tip then follows the new range.
		mStartDate = startDate;
		mEndDate = endDate;
		requestData(searchEdt.getText().toString());
		dateRangeTip();
	}
	
	@Override
	protected void initView() {
		reportView = (ReportListViewWithHeader) findViewById(R.id.lv_report);
		searchEdt = (EditText) findViewById(R.id.edt_search);
		topView = buildTopView();
	}
	
}
