/*
 * Shows a stock report of opening, purchase, sale and closing quantities and costs for a date
 * range and report type passed in the intent. onCreate reads the extras before initView,
 * setDefaultValues and bindEvents, because setDefaultValues uses them for the range, title and
 * adapter before it calls loadData. loadData starts a new thread running ProductReportLoader with
 * the search key. A MSG_REFRESH message on the UI handler carries a ReportDataset that fills the
 * eight header totals and the list. A date change updates the range, title and tip, then reloads.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.StockReport;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;
import com.dornemex.zhihuiji.ui.view.ReportAdapter;
import com.dornemex.zhihuiji.ui.view.ReportListViewWithHeader;

import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 库存简易界面
 * 
 * 继承BaseReportFragmentActivity,实现周期选择
 */
public class ReportProductListActivity extends BaseReportFragmentActivity {
	/**
	 * This can be null if the caller omits the ReportType extra; it picks the adapter layout and
	 * decides whether PRODUCT rows get the special selector.
	 */
	ReportType reportType;
	// 开始时间
	long mStartDate;
	// 结束时间
	long mEndDate;
	// 顶部统计数据控件布局
	private View topView;
	// 报表列表控件
	ReportListViewWithHeader reportView;
	// 加载数据的线程
	private Thread loadThread;
	private EditText searchEdt;
	/**
	 * Only MSG_REFRESH is handled in uiHandlerCallback; any other code falls to default.
	 */
	private static final int MSG_LOADDATA = 2;
	private static final int MSG_REFRESH = 1;
	// 步骤1.5.2:数据操作类
	StockCostService stockBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_product);
		YSApplication.addActivity(this);

		Intent intent = getIntent();
		// 步骤1.1-接收传值-开始时间
		this.mStartDate = intent.getLongExtra("start_date",
				DateUtils.getDefaultStartDate());
		// 步骤1.2-接收传值-结束时间
		this.mEndDate = intent.getLongExtra("end_date",
				DateUtils.getDefaultEndDate());
		// 步骤1.3-接收传值-报表类型(枚举类)
		this.reportType = (ReportType) intent.getSerializableExtra("ReportType");

		// 步骤2-控件初始化
		initView();
		// 步骤3-设置默认值
		setDefaultValues();
		// 步骤4-绑定事件
		bindEvents();
	}

	@Override
	protected void onDestroy() {
		YSApplication.removeActivity(this);
		super.onDestroy();
	}

	/** 绑定各种监听 */
	@Override
	protected void bindEvents() {
		// The base binding runs first. The special selector is set only for ReportType.PRODUCT,
		// and other types keep the list's default.
		super.bindEvents();
		// 步骤4.1-绑定搜索文本变化监听
		searchEdt.addTextChangedListener(new ProductListTextWatcher(this));

		// 步骤4.2-绑定列表项点击监听
		reportView.setOnItemClickListener(new ProductItemClickHandler(this));

		// 步骤4.3-如果是报表-商品库存明细，点击列表项设置不同背景样式
		if (this.reportType == ReportType.PRODUCT)
			reportView.setSelector(R.drawable.report_selector_LinearLayout1);
	}

	/** 设置初始值 */
	@Override
	protected void setDefaultValues() {
		// 步骤3.1-创建StockCostBiz实例:由父类提供数据库帮助类实例
		stockBiz = new StockCostService(getHelper());

		// 步骤3.2-VIEW - 设定开始、结束时间（传递给父类时间选择控件）
		setTimeInterval(mStartDate, mEndDate);

		// 步骤3.3-VIEW - 设置标题栏提示
		setActionBarTitle(getString(R.string.report_product_list_title,
				DateSelectorView.getRangeLabel(getContext(), this.mStartDate,
						this.mEndDate)));

		// 步骤3.4-VIEW - 添加报表顶部
		reportView.addHeaderView(topView);

		// 步骤3.6-VIEW - 设置报表列表适配器：传入报表列表数据
		ReportAdapter<StockReport> reportAdapter = new ReportAdapter<StockReport>(
				this, new ArrayList<StockReport>(), this.reportType);
		// The adapter starts with an empty list, and rows come through setReports when MSG_REFRESH
		// arrives.
		reportView.setAdapter(reportAdapter);

		// 步骤3.7-开启数据加载线程
		loadData(null);

		// 步骤3.8-报表范围提示
		dateRangeTip();

		// 步骤3.9-设置搜索栏提示语
		setSearchHint();
	}

	/** 初始化视图 */
	@Override
	protected void initView() {
		// 步骤2.1-控件初始化-报表列表
		reportView = (ReportListViewWithHeader) findViewById(R.id.lv_report_Product_List);
		// 步骤2.2-控件初始化-搜索文本框
		searchEdt = (EditText) findViewById(R.id.et_search_box);
		// 步骤2.3-控件填充-报表顶部(各种统计数字)
		topView = LayoutInflater.from(this).inflate(
				R.layout.report_header_product_list, null);
	}

	/**
	 * 开启线程加载报表数据
	 * 
	 * @param searchkey
	 *            :搜索关键字
	 */
	public void loadData(String searchkey) {
		// 开启获取数据的线程
		this.loadThread = new Thread(new ProductReportLoader(this, searchkey));
		// Each call starts a fresh thread, and loadThread holds only the newest one.
		loadThread.start();
	}

	/**
	 * 接收到了"时间选择控件被选择的时间变化事件"
	 */
	@Override
	public void onDateChanged(View dateSelectView, long startDate, long endDate) {
		// 步骤1-修改时间开、结成员变量，标题栏，时间控件
		this.mStartDate = startDate;
		// The range fields are updated before the title, tip and reload use them. The reload
		// passes the current search text, so a search filter is kept across range changes.
		this.mEndDate = endDate;
		setTimeInterval(this.mStartDate, this.mEndDate);
		setActionBarTitle(getString(
				R.string.report_product_list_title,
				DateSelectorView.getRangeLabel(getContext(), this.mStartDate,
						this.mEndDate)));
		// 步骤2-获取数据
		loadData(searchEdt.getText().toString());
		// 步骤3-UI提示：如果选择的日期范围是"自定义" ，更新界面提示
		dateRangeTip();
	}

	@Override
	protected boolean uiHandlerCallback(Message msg) {
		switch (msg.what) {
		// 刷新报表
		case MSG_REFRESH:
			@SuppressWarnings("unchecked")
			ReportDataset<StockReport> dataset = (ReportDataset<StockReport>) msg.obj;
			// The header totals are set before the list rows, and both read the same dataset.
			setTopValues(dataset);
			reportView.setReports(dataset.resultSet.datas);
			break;
		default:
			break;
		}
		return super.uiHandlerCallback(msg);
	}

	// 方法集------------------------------------------------------------------

	/** 设置顶部的值（各种总额统计） */
	private void setTopValues(ReportDataset<StockReport> dataset) {
		// Eight values in a fixed order: counts are unscaled, and costs get a ￥ prefix and are
		// rounded half up to two places, so an endAmountTotal of 1500 shows as "￥1500.00".
		reportView.setHeaderItems(
				// 1.期初库存数量
				dataset.openCountTotal.toPlainString(),
				// 2.期初库存成本
				"￥"
						+ dataset.openAmountTotal.setScale(2,
								RoundingMode.HALF_UP).toPlainString(),
				// 3.采购数量
				dataset.inCountTotal.toPlainString(),
				// 4.采购成本
				"￥"
						+ dataset.inAmountTotal.setScale(2, RoundingMode.HALF_UP)
								.toPlainString(),
				// 5.销售数量
				dataset.outCountTotal.toPlainString(),
				// 6.销售成本
				"￥"
						+ dataset.outAmountTotal.setScale(2,
								RoundingMode.HALF_UP).toPlainString(),

				// 7.期末库存数量
				dataset.endCountTotal.toPlainString(),
				"￥"
				// 8.期末库存成本
						+ dataset.endAmountTotal.setScale(2,
								RoundingMode.HALF_UP).toPlainString());
	}

	/** 报表范围提示 */
	private void dateRangeTip() {
		// 传入时间范围 得到 日期范围标签
		String dateRangeLabel = DateSelectorView.getRangeLabel(getContext(),
				this.mStartDate, this.mEndDate);
		// 如果是自定义标签
		if (getResources().getString(R.string.custom_date)
				.equalsIgnoreCase(dateRangeLabel)) {
			// 显示自定义时间范围
			reportView.showHeaderTip(getString(R.string.report_out_date_range,
					DateUtils.formatDate(this.mStartDate),
					DateUtils.formatDate(this.mEndDate)));
		}
		// 不是自定义标签 隐藏自定义提示
		else {
			// Only a label equal to the custom_date string, case ignored, shows the start-to-end
			// tip. Any preset label reaches this branch, which removes a tip left from an earlier
			// custom range.
			reportView.hideHeaderTip();
		}

	}

	/** 设置搜索栏提示语 */
	private void setSearchHint() {
		// 搜索栏提示
		searchEdt.setHint(R.string.report_search_hint_stock);

	}
}
