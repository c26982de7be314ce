/*
 * Hosts the sale statistics screen: product and customer tab buttons over a single
 * SaleReportFragment that shows the selected breakdown. setDefaultValues reads the date range and
 * titles the action bar with its label. It then selects the product tab and attaches the fragment
 * with SALE_PRODUCT arguments. Tab listeners and date changes update state here and call
 * saleFragment.refreshTab with the selected tab and the stored dates.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.base.BaseFragment;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;

public class ReportSaleMainActivity extends BaseReportFragmentActivity {
	
	private static final String TAG = ReportSaleMainActivity.class
			.getSimpleName();
	
	/**
	 * Tab ids kept in currentTag; SaleReportFragment.refreshTab maps 201 to SALE_PRODUCT and 202
	 * to SALE_CUSTOMER.
	 */
	public static final int MSG_REFLESH_DATA_PRODUCT = 201;
	public static final int MSG_REFLESH_DATA_CUSTOMER = 202;
	
	Button tabProductBtn;
	Button tabCustomerBtn;
	
	/**
	 * Current range, package-private so the tab listeners can pass it to refreshTab.
	 */
	long mStartDate;
	long mEndDate;
	
	/**
	 * Selected tab id; onDateChanged reloads whichever tab this names.
	 */
	int currentTag;
	SaleReportFragment saleFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sale_report);
		// initView must come before setDefaultValues, which selects tabProductBtn, and before
		// bindEvents, which attaches listeners to both buttons.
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
	public void onDateChanged(View view, long startDate, long endDate) {
		mStartDate = startDate;
		mEndDate = endDate;
		// The title shows the new range label before the fragment reloads.
		setActionBarTitle(getString(R.string.lbl_title_sale_stat, DateSelectorView.getRangeLabel(getContext(), mStartDate, mEndDate)));
		// saleFragment is created in setDefaultValues, so a date change before that would have no
		// fragment to refresh.
		saleFragment.refreshTab(currentTag, mStartDate, mEndDate);
	}
	
	@Override
	protected void initView() {
		tabProductBtn = (Button) findViewById(R.id.btn_tab_product);
		tabCustomerBtn = (Button) findViewById(R.id.btn_tab_customer);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void setDefaultValues() {
		Intent intent = getIntent();
		// Falls back to DateUtils defaults when the intent carries no dates.
		mStartDate = intent.getLongExtra("start_date", DateUtils.getDefaultStartDate());
		mEndDate = intent.getLongExtra("end_date", DateUtils.getDefaultEndDate());
		
		// Hands the range to the base activity before the title is built from it.
		setTimeInterval(mStartDate, mEndDate);
		
		String timeInterval = DateSelectorView.getRangeLabel(getContext(), mStartDate, mEndDate);
		setActionBarTitle(getString(R.string.lbl_title_sale_stat, timeInterval));
		
		// The product tab starts selected, matching the SALE_PRODUCT argument given to the
		// fragment below.
		tabProductBtn.setSelected(true);
		currentTag = MSG_REFLESH_DATA_PRODUCT;
		
		saleFragment = new SaleReportFragment();
		Bundle bundle = new Bundle();
		// The fragment reads these keys in initData; its reportType comes only from "reportType".
		bundle.putLong("start_date", mStartDate);
		bundle.putLong("end_date", mEndDate);
		bundle.putSerializable("reportType", ReportType.SALE_PRODUCT);
		saleFragment.setArguments(bundle);
		changeFragment(saleFragment);
	}
	
	private void changeFragment(BaseFragment fragment) {
		// Begins a fragment transaction, puts the fragment in content_container in place of any
		// restored one and commits it.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_container, fragment);
		transaction.commit();
	}
	
	@Override
	protected void bindEvents() {
		tabProductBtn.setOnClickListener(new ProductTabClickListener(this));
		tabCustomerBtn.setOnClickListener(new CustomerTabClickListener(this));
	}
}
