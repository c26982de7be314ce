/*
 * Same in-use check as CategoryDeleteClickListener, but after a delete the activity stays open and
 * only redraws its list. An in-use category needs confirmation through
 * CategoryRemoveConfirmListener. An unused one is deleted at once, and refreshListLayout runs only
 * when deleteCategory returns true.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

final class CategoryRemoveClickListener implements View.OnClickListener {

	final CategoryActivity host;

	private final int position;

	CategoryRemoveClickListener(CategoryActivity categoryActivity, int position) {
		host = categoryActivity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (host.assistBiz.isAssistUsed(host.catelist.get(position))) {

			DialogBuilder dialogBuilder = new DialogBuilder(host);
			dialogBuilder.title = host.getString(R.string.dialog_title);
			// The warning tells the user that linked products will use the default category; this
			// class itself does not reassign them.
			dialogBuilder.message = "存在关联商品，删除后，商品将使用默认分类";
			dialogBuilder.setPositiveButton(
					host.getString(R.string.dialog_ok),
					new CategoryRemoveConfirmListener(this, position))
					.setNegativeButton(host.getString(R.string.dialog_cancel),
							new CategoryRemoveCancelListener(this));
			dialogBuilder.show();

		} else if (host.deleteCategory(host.catelist.get(position))) {
			host.refreshListLayout();
		}

	}
}
