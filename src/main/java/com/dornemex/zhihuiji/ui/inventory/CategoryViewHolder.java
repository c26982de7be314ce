/*
 * Caches the name text view of one category row, so the adapter looks it up once per inflated
 * view.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class CategoryViewHolder {

	private final ProductSelectCategoryActivity activity;

	TextView nameText;

	public CategoryViewHolder(ProductSelectCategoryActivity activity, View view) {
		this.activity = activity;
		nameText = (TextView) view.findViewById(R.id.category_name);
	}
}
