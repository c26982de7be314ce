/*
 * Handles a row click in CategoryActivity with three outcomes, checked in order. A default
 * category only shows a not-editable toast, and the row at position 0 switches into edit mode. Any
 * other row opens another CategoryActivity that receives this entry as its parent.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class CategoryItemClickListener2 implements View.OnClickListener {

	final CategoryActivity host;

	private final int position;

	private final View view;

	CategoryItemClickListener2(CategoryActivity categoryActivity, int position,
			View view) {
		host = categoryActivity;
		this.position = position;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {

		// The default check comes first, so a default category at position 0 is never put into
		// edit mode.
		if (host.isDefaultCategory(host.catelist.get(position))) {

			host.showToast("系统默认分类，不可编辑 ");

		} else if (position == 0) {

			host.toggleEdit(view, position);

		} else {
			// open the sub-categories of this category
			Intent intent = new Intent(host, CategoryActivity.class);
			// The cast to Serializable throws if the entry's runtime class does not implement it.
			intent.putExtra("parent", (Serializable) host.catelist.get(position));
			// The child screen's result returns to this activity tagged with request code 804.
			host.startActivityForResult(intent, 804);
		}
	}
}
