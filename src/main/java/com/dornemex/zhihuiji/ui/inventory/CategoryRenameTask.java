/*
 * Runs renameAssist off the click thread with the pre-rename clone and the renamed list entry. A
 * return of 1 posts CategoryRenameUiUpdater through the activity's handler; any other return posts
 * nothing.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

import com.dornemex.zhihuiji.model.assist.Assist;

final class CategoryRenameTask implements Runnable {

	final CategoryRenameClickListener host;

	private final Assist assist;

	private final int position;

	private final View view;

	CategoryRenameTask(CategoryRenameClickListener categoryRenameClickListener,
			Assist assist, int position, View view) {

		host = categoryRenameClickListener;
		this.assist = assist;
		this.position = position;
		this.view = view;
	}

	@Override
	public final void run() {
		// The entry is re-read from catelist by position when the task runs, not captured at click
		// time.
		if (host.host.assistBiz.renameAssist(assist, host.host.catelist.get(position)) == 1) {
			host.host.handler.post(new CategoryRenameUiUpdater(this, view,
					position));
		}

	}
}
