/*
 * Caches the name text view of a unit row. It reuses the category row's view id because both lists
 * inflate the same item layout.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class UnitViewHolder {

	private final ProductSelectUnitActivity activity;

	TextView nameText;

	public UnitViewHolder(ProductSelectUnitActivity activity, View view) {
		this.activity = activity;
		nameText = (TextView) view.findViewById(R.id.category_name);
	}

}
