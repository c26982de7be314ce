/*
 * Shows the purchase detail report for one product or one supplier, chosen by the caller's intent
 * extras. initView reads the mode, date range, id and name, and picks the matching adapter.
 * setDefaultValues then starts the first query. startReportThread packs the range, trend type, id
 * and search text into a SearchFilter and sends it to the processing handler. That callback runs a
 * raw SQL query in product mode, or ContackService.queryPurchaseDetails in supplier mode, and
 * posts a ReportDataset to the UI handler, which shows or hides the trend chart and fills the
 * header totals and the list.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.GenericRawResults;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.youshang.view.chart.LineView;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.invpu.InvPuBiz;
import com.dornemex.zhihuiji.business.invpu.ProductContactRowMapper;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.global.TrendDataset;
import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ProductReport;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;
import com.dornemex.zhihuiji.ui.view.ReportAdapter;
import com.dornemex.zhihuiji.ui.view.ReportListViewWithHeader;

import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportInvPuListDetailActivity extends BaseReportFragmentActivity
		implements OnClickListener {

	private static final String TAG = "ReportInvPuListActivity";

	/**
	 * Stored as the result set limit and matching the 2147483647 limit written into the product
	 * SQL, so the detail list is not paged.
	 */
	private static final int REPORT_ITEM_LIMIT = Integer.MAX_VALUE;

	private static final int MSG_REPORT_BY_PRODUCT = 1;

	private static final int MSG_REPORT_BY_SUPPLIER = 2;

	/**
	 * The UI message codes reuse the query codes, so one value names a mode on both handlers; the
	 * two are told apart only by which handler receives the message.
	 */
	private static final int MSG_UI_REPORT_BY_PRODUCT = MSG_REPORT_BY_PRODUCT;

	private static final int MSG_UI_REPORT_BY_SUPPLIER = MSG_REPORT_BY_SUPPLIER;

	private String mName;

	private InvPuBiz mInvPuBiz;

	private ContackService mContackBiz;

	/**
	 * 报表类型开关：true-商品 ; false-客户
	 */
	private boolean mReportByProduct;

	/**
	 * 搜索框
	 */
	private EditText etSearchBox;

	/**
	 * 趋势图布局
	 */
	private LinearLayout trendLnlyt;

	/**
	 * 趋势图
	 */
	private LineView trendView;

	/**
	 * 报表列表
	 */
	private ReportListViewWithHeader reportListView;

	/**
	 * Current range in epoch milliseconds; each startReportThread call overwrites it, so later
	 * queries and the trend type use the last chosen range.
	 */
	long mStartDate, mEndDate;

	/**
	 * Commodity id in product mode and contact id in supplier mode; it is -1 when the extra is
	 * absent, which in product mode gives an empty report because the query needs an id above 0.
	 */
	private long mId;

	/**
	 * Inflates the trend header with no parent and keeps references to the chart and its
	 * container, which the UI callback later fills or hides; it must run after mReportByProduct is
	 * read, because the label choice depends on it.
	 */
	private View createHeaderView() {
		View headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.report_header_procuct_trend, null);

		trendLnlyt = (LinearLayout) headerView
				.findViewById(R.id.ll_report_header_pt_tend);

		trendView = (LineView) headerView
				.findViewById(R.id.lv_report_header_pt_tend);

		// by contack
		if (!mReportByProduct) {
			// In supplier mode the first header label (the quantity) is replaced with the
			// total-quantity title. The product layout keeps its default label.
			TextView tvTitle = (TextView) headerView
					.findViewById(R.id.tv_report_header_pt_header1_label1);
			tvTitle.setText(R.string.report_header_tv_sum_amount);
		}

		return headerView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up its views; initView, setDefaultValues
		// and bindEvents run in this order because each uses fields set by the one before, such as
		// etSearchBox, which startReportThread reads.
		setContentView(R.layout.activity_report_invpu_detail);

		initView();
		setDefaultValues();
		bindEvents();
		YSApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		YSApplication.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 初始化UI
	 */
	@Override
	protected void initView() {
		// 搜索框
		etSearchBox = (EditText) findViewById(R.id.et_search_box);

		// 报表列表
		reportListView = (ReportListViewWithHeader) findViewById(R.id.lv_report_invpu);

		// intent -- get vars
		Bundle bundle = getIntent().getExtras();
		// Product mode is the default when the extra is missing, and the date range falls back to
		// the DateUtils defaults.
		mReportByProduct = bundle.getBoolean("report_product_type", true);
		mStartDate = bundle.getLong("start_date", DateUtils.getDefaultStartDate());
		mEndDate = bundle.getLong("end_date", DateUtils.getDefaultEndDate());
		mId = bundle.getLong("id", -1);
		mName = bundle.getString("name");

		// actionbar title
		setActionBarTitle(mName);

		// 该报表的Header部分只有一种布局，只需设置一次
		View headerView = createHeaderView();
		// Zero totals show until the first dataset arrives.
		reportListView.addHeaderView(headerView);

		// init header items
		reportListView.setHeaderItems("0.00", "0.00");
		if (mReportByProduct) {
			Logger.info(TAG, "Report with product.");

			// search hint
			etSearchBox.setHint(getString(R.string.report_search_hint_product));

			// The adapter starts empty; rows arrive later through setReports in the update
			// methods.
			ReportAdapter<ProductReport> reportAdapter = new ReportAdapter<ProductReport>(
					this, new ArrayList<ProductReport>(),
					ReportType.PURCHASE_PRODUCT_DETAIL);
			reportListView.setAdapter(reportAdapter);

		} else {
			Logger.info(TAG, "Report with supplier.");

			// search hint
			etSearchBox
					.setHint(getString(R.string.report_search_hint_contact));

			ReportAdapter<ContackReport> reportAdapter = new ReportAdapter<ContackReport>(
					this, new ArrayList<ContackReport>(),
					ReportType.PURCHASE_SUPPLIER_DETAIL);
			reportListView.setAdapter(reportAdapter);
		}

	}

	/**
	 * 设置初始值
	 */
	@Override
	protected void setDefaultValues() {
		// 时间控件恢复时间范围的成员变量
		setTimeInterval(mStartDate, mEndDate);

		// set trend lable
		trendView.setTitle(getString(R.string.report_invpu_list_trend_label));

		// 实例化
		mInvPuBiz = new InvPuBiz(getHelper());
		// Both services share the helper from the base activity; mInvPuBiz serves product mode and
		// mContackBiz serves supplier mode.
		mContackBiz = new ContackService(getHelper());

		// click
		reportListView.setOnItemClickListener(new InvPuDetailItemClickLogger(
				this));

		// 开启线程，查询该商品或客户的收货单信息
		startReportThread(mStartDate, mEndDate);
	}

	/**
	 * 绑定事件
	 */
	@Override
	protected void bindEvents() {
		// 搜索框-监听“搜索”键
		etSearchBox
				.setOnEditorActionListener(new InvPuDetailEditorActionHandler(
						this));

		// 搜索框-监听文本变化事件
		etSearchBox.addTextChangedListener(new InvPuDetailTextWatcher(this));
	}

	/**
	 * 开始查询报表
	 * 
	 * @param startDate
	 *            :最小时间
	 * @param endDate
	 *            :最大时间
	 */
	final void startReportThread(long startDate, long endDate) {
		Logger.debug(TAG, "Report Interval: [" + new Date(startDate) + ", "
				+ new Date(endDate) + "]");

		// 成员变量记录时间控件当前的时间
		this.mStartDate = startDate;
		this.mEndDate = endDate;

		// The callback takes its criteria only from msg.obj, so everything the query needs has to
		// be packed into this filter.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setTimeIntervalS(startDate); // 起始时间
		searchFilter.setTimeIntervalE(endDate); // 截止时间

		// 图表: 趋势图标
		searchFilter.setTrendType(DateSelectorView
				.getTrendType(this.mStartDate, this.mEndDate)); // 趋势图标-时间区间

		// The mode chooses the message code, the filter type and which id field is set: the
		// commodity id for products, the contact id for suppliers.
		int msg = 0;

		// true-商品
		if (mReportByProduct) {
			msg = MSG_REPORT_BY_PRODUCT;

			// 类型(商品)
			searchFilter.setType("PURCHASE_PRODUCT");

			// 商品id
			searchFilter.setCommodityId(mId);
		}
		// false-客户
		else {
			msg = MSG_REPORT_BY_SUPPLIER;

			// 类型(客户)
			searchFilter.setType("PURCHASE_SUPPLIER");

			// 客户id
			searchFilter.setContackId(mId);
		}

		// 搜索框触发事件
		if (null != etSearchBox.getText()) {
			// 搜索关键字
			searchFilter.setKeyword(etSearchBox.getText().toString());
		}

		// 开启线程
		Message message = new Message();
		// This code selects which branch of procHandlerCallback runs the query.
		message.what = msg;
		message.obj = searchFilter;
		getProcHandler().sendMessage(message);
	}

	/**
	 * 搜索查询开启的线程的回调
	 */
	@Override
	protected boolean procHandlerCallback(Message msg) {
		switch (msg.what) {
		case MSG_REPORT_BY_PRODUCT:
			SearchFilter sfProduct = (SearchFilter) msg.obj;
			try {
				ResultSet<ProductReport> resultSet = null;

				// 查询条件：时间区间
				StringBuffer where = new StringBuffer();
				// Both bounds are formatted date-times spliced into SQLite datetime() calls, and
				// BETWEEN includes both ends of the range.
				String startTime = DateUtils.formatDateTime(sfProduct
						.getTimeIntervalS());
				String endTime = DateUtils.formatDateTime(sfProduct
						.getTimeIntervalE());
				where.append("(invpu.date between  datetime(\"");
				where.append(startTime).append("\") and ");
				where.append("datetime(\"");
				where.append(endTime).append("\"))");

				// With no valid commodity id an empty ResultSet is used, and it falls through to
				// the empty dataset below.
				if (sfProduct.getCommodityId() <= 0) {
					resultSet = new ResultSet<ProductReport>();
				} else {
					// 关键字：客户名(模糊搜索)、客户电话(精确)，以参数方式传入
					List<String> args = new ArrayList<String>();
					String keyword = sfProduct.getKeyword();
					// Example: keyword "li" appends (contack.name like ? or contack.phone=?) with
					// the args "%li%" and "li", so it matches names containing li or a phone equal
					// to li. The keyword is bound as an argument, not spliced into the SQL text.
					if (!TextUtils.isEmpty(keyword)) {
						where.append(" and (");
						where.append("contack.name like ?");
						where.append(" or ");
						where.append("contack.phone=?");
						where.append(")");
						args.add("%" + keyword + "%");
						args.add(keyword);
					}
					// Joins bill, bill line, inventory and contact rows for the one commodity
					// within the range; ProductContactRowMapper turns each row into a
					// ProductReport.
					String sql = "SELECT inventory.id, inventory.name, inventory.barCode, inventrypu.mainQty, inventrypu.amount, invpu.date, contack.id AS contackId, contack.name AS contackName, contack.phone AS contackPhone FROM invpu, inventrypu, inventory, contack WHERE "
							+ where.toString()
							+ " AND invpu.id = inventrypu.billId AND inventrypu.invId = inventory.id AND invpu.buId = contack.id AND inventory.id = "
							+ sfProduct.getCommodityId()
							+ " ORDER BY totalAmount DESC limit 2147483647 offset 0";

					// 查询
					GenericRawResults<ProductReport> rawResults = mInvPuBiz.dao
							.queryRaw(sql, new ProductContactRowMapper(
									mInvPuBiz, sfProduct), args
									.toArray(new String[args.size()]));
					List<ProductReport> datas = null;
					// getResults reads every row before close releases the raw results.
					if (rawResults != null) {
						datas = rawResults.getResults();
						rawResults.close();
					}
					// resultSet stays null when isNullOrEmpty rejects the rows, which leaves the
					// dataset null below.
					if (!InvPuBiz.isNullOrEmpty(datas)) {
						resultSet = new ResultSet<ProductReport>();
						resultSet.datas = datas;
						resultSet.limit = REPORT_ITEM_LIMIT;
						resultSet.offset = 0;
					}
				}

				ReportDataset<ProductReport> dataset = null;
				if (null != resultSet
						&& !InvPuBiz.isNullOrEmpty(resultSet.datas)) {
					TrendDataset trendDataset = null;
					// 趋势图不为-时间自定义
					if (!TrendType.Custom.equals(sfProduct.getTrendType())) {
						StockCostService stockCostService = new StockCostService(
								mInvPuBiz.databaseHelper);
						// 查询返回趋势图数据
						trendDataset = stockCostService
								.buildTrendDataset(sfProduct);
					}
					dataset = new ReportDataset<ProductReport>();
					int count = resultSet.datas.size();
					// Each row's quantity and amount are added to the dataset totals. If the
					// totals start at zero, rows with mainQty 3 and 2 and amounts 10.50 and 4.25
					// give totalQty 5 and totalAmount 14.75.
					for (int index = 0; index < count; index++) {
						ProductReport report = resultSet.datas.get(index);
						dataset.totalQty = dataset.totalQty.add(report
								.getMainQty());
						dataset.totalAmount = dataset.totalAmount.add(report
								.getAmount());
					}
					dataset.resultSet = resultSet;
					dataset.trendSet = trendDataset;
				}

				// 确保页面显示不为空
				if (dataset == null || dataset.resultSet == null
						|| dataset.resultSet.datas == null) {
					// This fallback lets updateViewByProductReport read resultSet.datas and the
					// totals without null checks.
					dataset = new ReportDataset<ProductReport>();
					dataset.resultSet = new ResultSet<ProductReport>();
					dataset.resultSet.datas = new ArrayList<ProductReport>();
				}

				// 显示到UI
				Message msgProduct = new Message();
				msgProduct.what = MSG_UI_REPORT_BY_PRODUCT;
				msgProduct.obj = dataset;
				getUiHandler().sendMessage(msgProduct);

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			break;
		case MSG_REPORT_BY_SUPPLIER:
			SearchFilter sfContack = (SearchFilter) msg.obj;
			try {
				// Supplier mode hands the query, totals and trend to ContackService; this method
				// only adds the empty fallback.
				ReportDataset<ContackReport> dataset = mContackBiz
						.queryPurchaseDetails(sfContack);
				// 确保页面不为空
				if (dataset == null || dataset.resultSet == null
						|| dataset.resultSet.datas == null) {
					dataset = new ReportDataset<ContackReport>();
					dataset.resultSet = new ResultSet<ContackReport>();
					dataset.resultSet.datas = new ArrayList<ContackReport>();
				}

				Message msgContack = new Message();
				msgContack.what = MSG_UI_REPORT_BY_SUPPLIER;
				msgContack.obj = dataset;
				getUiHandler().sendMessage(msgContack);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
		return super.procHandlerCallback(msg);
	}

	/**
	 * 其他地方调用、触发了时间选择控件
	 */
	@Override
	public void onDateChanged(View dateSelectView, long startDate, long endDate) {
		// 开启线程
		startReportThread(startDate, endDate);
	}

	@Override
	protected boolean uiHandlerCallback(Message msg) {
		switch (msg.what) {
		// 刷新UI - 按收货商品
		case MSG_UI_REPORT_BY_PRODUCT:
			@SuppressWarnings("unchecked")
			ReportDataset<ProductReport> productDataset = (ReportDataset<ProductReport>) msg.obj;
			TrendDataset pTrend = productDataset.trendSet;
			// A null trend set hides the whole chart container instead of drawing an empty chart.
			if (pTrend != null) {

				trendView.setData(pTrend.labels, pTrend.values, pTrend.legend);
				trendLnlyt.setVisibility(View.VISIBLE);
			} else {
				trendLnlyt.setVisibility(View.GONE);
			}
			updateViewByProductReport(productDataset);
			// The mode flag follows whichever dataset was just shown.
			mReportByProduct = true;
			break;
		// 刷新UI - 按供应商
		case MSG_UI_REPORT_BY_SUPPLIER:
			@SuppressWarnings("unchecked")
			ReportDataset<ContackReport> omDataset = (ReportDataset<ContackReport>) msg.obj;
			TrendDataset oTrend = omDataset.trendSet;
			if (oTrend != null) {

				trendView.setData(oTrend.labels, oTrend.values, oTrend.legend);
				trendLnlyt.setVisibility(View.VISIBLE);
			} else {
				trendLnlyt.setVisibility(View.GONE);
			}
			updateViewByContackReport(omDataset);
			mReportByProduct = false;
			break;
		}
		return super.uiHandlerCallback(msg);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		default:
			break;
		}
	}

	/**
	 * 刷新UI - 按供应商
	 * 
	 * @param dataset
	 */
	private void updateViewByContackReport(ReportDataset<ContackReport> dataset) {

		List<ContackReport> reports = dataset.resultSet.datas;
		// Quantity is shown unscaled, and the amount is rounded half up to two places; for example
		// 12.345 becomes "12.35" and 7 becomes "7.00".
		reportListView.setHeaderItems(
				// 采购数量
				dataset.totalQty.toPlainString(),
				// 采购总额
				dataset.totalAmount.setScale(2, RoundingMode.HALF_UP)
						.toPlainString());

		reportListView.setReports(reports);
	}

	/**
	 * 刷新UI - 按收货商品
	 * 
	 * @param dataset
	 */
	private void updateViewByProductReport(ReportDataset<ProductReport> dataset) {
		List<ProductReport> reports = dataset.resultSet.datas;

		reportListView.setHeaderItems(
				// 采购数量
				dataset.totalQty.toPlainString(),
				// 采购总额
				dataset.totalAmount.setScale(2, RoundingMode.HALF_UP)
						.toPlainString());

		// setReports replaces the list with this dataset's rows, which is an empty list when the
		// fallback was used.
		reportListView.setReports(reports);
	}
}
