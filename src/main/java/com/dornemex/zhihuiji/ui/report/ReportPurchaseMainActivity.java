/*
 * Hosts the purchase report screen. Two tab buttons switch a PurchaseReportFragment between
 * product and supplier mode, and the base activity's date selector sets the range.
 * setDefaultValues reads the range from the intent, sets the title and installs the fragment, so
 * it must run after initView has found the buttons. Tab clicks and date changes both go through
 * startReportThread, which asks the fragment for a report and then records the range so later tab
 * switches reuse it.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;

/**
 * 采购管理主界面
 * 
 */
public class ReportPurchaseMainActivity extends BaseReportFragmentActivity
		implements OnClickListener {
	private static final String TAG = "ReportPurchaseMainActivity";

	private Button btnProduct;

	private Button btnSupplier;

	private FrameLayout chartContainer;

	/**
	 * 报表类型开关：true-商品 ; false-客户
	 */
	private boolean mReportByProduct;

	private long mStartDate;
	private long mEndDate;

	/**
	 * Created once in setDefaultValues and kept, because startReportThread sends every request to
	 * this same instance.
	 */
	private PurchaseReportFragment mReportContent;

	/**
	 * 报表Content 显示入口
	 * 
	 * @param fragment
	 */
	public void replaceContent(Fragment fragment) {
		// The arguments are rebuilt from the current fields, mode included, and replace any bundle
		// set on the fragment earlier.
		Bundle data = new Bundle();
		data.putBoolean("report_type", mReportByProduct);
		data.putLong("start_date", mStartDate);
		data.putLong("end_date", mEndDate);
		fragment.setArguments(data);

		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fl_report_content, fragment);
		// The fragment takes the place of any in fl_report_content, a restored one included, and
		// is committed.
		ft.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_purchase_main);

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

	@Override
	protected void initView() {
		btnProduct = (Button) findViewById(R.id.btn_report_product);
		btnSupplier = (Button) findViewById(R.id.btn_report_supplier);
		chartContainer = (FrameLayout) findViewById(R.id.fl_report_content);
	}

	@Override
	protected void setDefaultValues() {
		// 默认：商品tab被选中
		mReportByProduct = true;
		// The tab highlight is set before the fragment is added; mode true is also what
		// replaceContent passes as report_type.
		tabStyleChanged(mReportByProduct);

		Intent intent = getIntent();

		// 开始时间、结束时间： 传参初始化
		this.mStartDate = intent.getLongExtra("start_date",
				DateUtils.getDefaultStartDate());
		this.mEndDate = intent.getLongExtra("end_date",
				DateUtils.getDefaultEndDate());

		// 时间选择控件恢复时间范围的成员变量
		setTimeInterval(this.mStartDate, this.mEndDate);

		// 标题栏时间范围
		setActionBarTitle(getString(R.string.report_purchase_action_bar_title,
				DateSelectorView.getRangeLabel(getContext(), this.mStartDate,
						this.mEndDate)));

		// 创建 Content fragment
		mReportContent = new PurchaseReportFragment();

		// 传递参数 开始时间、结束时间
		Bundle data = new Bundle();
		data.putLong("start_date", this.mStartDate);
		data.putLong("end_date", this.mEndDate);
		mReportContent.setArguments(data);

		// 呈现技巧：fragment-transaction
		replaceContent(mReportContent);

	}

	@Override
	protected void bindEvents() {
		btnProduct.setOnClickListener(this);
		btnSupplier.setOnClickListener(this);
		// 默认获得焦点的控件
		btnProduct.requestFocus();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {

		// 商品表
		case R.id.btn_report_product:
			// 若商品选项卡未被选择
			if (!mReportByProduct) {
				// Reached only when switching away from supplier mode; a click on the tab already
				// selected skips the reload.
				mReportByProduct = true;// 把mReportByProduct置true
				tabStyleChanged(mReportByProduct);// 设置按钮样式

				// 开线程请求刷新数据
				startReportThread(mStartDate, mEndDate);
			}
			break;

		// 供货商
		case R.id.btn_report_supplier:
			// 若供货商未被选择
			if (mReportByProduct) {
				mReportByProduct = false;// 把mReportByProduct置false
				tabStyleChanged(mReportByProduct);

				// 开线程请求刷新数据
				startReportThread(mStartDate, mEndDate);
			}
			break;
		default:
			break;
		}
	}

	private void tabStyleChanged(boolean reportByProduct) {
		// Exactly one of the two buttons is marked selected at any time.
		if (reportByProduct) {
			// 按照收货商品报表
			btnProduct.setSelected(true);
			btnSupplier.setSelected(false);
		} else {
			// 按照供货商报表
			btnProduct.setSelected(false);
			btnSupplier.setSelected(true);
		}
	}

	/**
	 * 启动报表查询
	 * 
	 * @param startDate
	 * @param endDate
	 */
	private void startReportThread(long startDate, long endDate) {
		// 商品
		if (mReportByProduct) {
			// Code 1 requests the product report and code 2 the supplier report, each with the
			// range passed in.
			mReportContent.requestReport(1, startDate, endDate);
		} // 收货商
		else {
			mReportContent.requestReport(2, startDate, endDate);
		}
		// 记录当前时间范围
		this.mStartDate = startDate;
		// The range is stored after the request, so later tab switches resend this same range.
		this.mEndDate = endDate;

	}

	@Override
	public void onDateChanged(View dateSelectView, long startDate, long endDate) {
		// The title shows the new range before the request starts.
		setActionBarTitle(getString(
				R.string.report_purchase_action_bar_title,
				DateSelectorView.getRangeLabel(getContext(), startDate, endDate)));
		startReportThread(startDate, endDate);
	}

	@Override
	protected boolean uiHandlerCallback(Message msg) {
		return super.uiHandlerCallback(msg);
	}
}
