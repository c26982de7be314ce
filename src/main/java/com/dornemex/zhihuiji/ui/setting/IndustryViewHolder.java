/*
 * Caches the name and indicator views of one industry row, stored in the row's tag by
 * IndustryListAdapter.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.widget.TextView;

final class IndustryViewHolder {

	final IndustryListAdapter adapter;

	TextView nameView;

	TextView indicatorView;

	IndustryViewHolder(IndustryListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
