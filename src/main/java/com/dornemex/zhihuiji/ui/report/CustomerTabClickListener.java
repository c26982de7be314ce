/*
 * Switches the sale statistics screen to the customer tab. It marks the customer button selected
 * and the product button unselected, records the tab in currentTag, and has the fragment reload
 * customer data for the stored range.
 */
package com.dornemex.zhihuiji.ui.report;

import android.view.View;

final class CustomerTabClickListener implements View.OnClickListener {
	
	final ReportSaleMainActivity activity;
	
	CustomerTabClickListener(ReportSaleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.tabCustomerBtn.setSelected(true);
		activity.tabProductBtn.setSelected(false);
		// currentTag must change here so a later onDateChanged reloads the customer tab and not
		// the previous one.
		activity.currentTag = ReportSaleMainActivity.MSG_REFLESH_DATA_CUSTOMER;
		activity.saleFragment.refreshTab(
				ReportSaleMainActivity.MSG_REFLESH_DATA_CUSTOMER,
				activity.mStartDate, activity.mEndDate);
	}
}
