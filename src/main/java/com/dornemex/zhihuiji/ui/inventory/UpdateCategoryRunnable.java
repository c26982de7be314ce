/*
 * Calls renameAssist with assist and the category now at position in the list. If exactly one row
 * changes, that category becomes titleAssist, hasUpdateParent is set and a title update is posted
 * through the activity's handler. Any other result leaves all of these unchanged.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

import com.dornemex.zhihuiji.model.assist.Assist;

/**
 * Renames the category at position (assist holds its old name) and, on success, updates the title.
 */
final class UpdateCategoryRunnable implements Runnable {

	final CategorySaveListener outer;
	private final Assist assist;
	private final int position;
	private final View view;

	UpdateCategoryRunnable(CategorySaveListener outer, Assist assist, int position, View view) {
		this.outer = outer;
		this.assist = assist;
		this.position = position;
		this.view = view;
	}

	@Override
	public void run() {
		int rs;
		rs = outer.activity.assistBiz.renameAssist(assist, outer.activity.catelist.get(position));
		if (rs == 1) {
			outer.activity.titleAssist = outer.activity.catelist.get(position);
			outer.activity.hasUpdateParent = true;
			outer.activity.handler.post(new ActionBarTitleUpdater(this, view, position));
		}
	}
}
