/*
 * Posted after a successful category rename. It puts the edited row view back into its normal
 * state with toggleNormal, reaching the activity through the task and then the listener.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

final class CategoryRenameUiUpdater implements Runnable {

	final CategoryRenameTask host;

	private final View view;

	private final int position;

	CategoryRenameUiUpdater(CategoryRenameTask categoryRenameTask,
			View itemView, int mPosition) {

		host = categoryRenameTask;
		view = itemView;
		position = mPosition;
	}

	@Override
	public final void run() {
		host.host.host.toggleNormal(view, position);
	}
}
