/*
 * Switches the sale statistics screen to the product tab. It selects the product button, clears
 * the customer one, stores the tab in currentTag and asks the fragment to reload product data for
 * the current range.
 */
package com.dornemex.zhihuiji.ui.report;

import android.view.View;

final class ProductTabClickListener implements View.OnClickListener {
	
	final ReportSaleMainActivity activity;
	
	ProductTabClickListener(ReportSaleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.tabProductBtn.setSelected(true);
		activity.tabCustomerBtn.setSelected(false);
		// Recorded so onDateChanged later reloads this same tab.
		activity.currentTag = ReportSaleMainActivity.MSG_REFLESH_DATA_PRODUCT;
		activity.saleFragment.refreshTab(
				ReportSaleMainActivity.MSG_REFLESH_DATA_PRODUCT,
				activity.mStartDate, activity.mEndDate);
	}
}
