/*
 * Runs a search with the box's current text when the keyboard's search action fires; an empty box
 * lists all industries. Returning false leaves the event unconsumed, so the editor's default
 * handling also runs.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class IndustrySearchActionListener implements TextView.OnEditorActionListener {

	final IndustryListActivity activity;

	IndustrySearchActionListener(IndustryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = v.getText().toString();
			activity.doSearch(keyword);
		}
		return false;
	}

}
