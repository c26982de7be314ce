/*
 * Item-click handler for the list in ReportBubalListDetailActivity that, as written, only logs the
 * clicked position under a fixed tag.
 */
package com.dornemex.zhihuiji.ui.report;

import android.widget.AdapterView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener2;

final class BubalDetailItemListener extends AdapterItemClickListener2 {
	
	/**
	 * Held for the listener's lifetime; handleItemClick does not read it.
	 */
	final ReportBubalListDetailActivity activity;
	
	BubalDetailItemListener(ReportBubalListDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleItemClick(AdapterView<?> parent, int position) {
		Logger.log("ReportBubalMainActivity", "position: "
				+ position);
	}
}
