/*
 * Reloads the sale report list whenever the search text changes, passing the full current text as
 * the query condition; the other two callbacks do nothing.
 */
package com.dornemex.zhihuiji.ui.report;

import android.text.Editable;
import android.text.TextWatcher;

final class SaleSearchTextWatcher implements TextWatcher {
	
	final ReportSaleListActivity activity;
	
	SaleSearchTextWatcher(ReportSaleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
		
	}
	
	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}
	
	@Override
	public final void onTextChanged(CharSequence charseq, int start, int before,
			int count) {
		// Every change, including each keystroke or a cleared field, starts a new query thread.
		activity.requestData(charseq.toString());
	}
}
