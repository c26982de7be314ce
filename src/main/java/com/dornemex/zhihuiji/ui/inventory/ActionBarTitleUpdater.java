/*
 * Resets the activity's action-bar title to the name of its titleAssist, then returns the given
 * row view at position to its normal state; both calls reach the same activity through host.outer.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

final class ActionBarTitleUpdater implements Runnable {

	final UpdateCategoryRunnable host;

	private final View view;

	private final int position;

	ActionBarTitleUpdater(UpdateCategoryRunnable updateCategoryRunnable,
			View itemView, int mPosition) {
		host = updateCategoryRunnable;
		view = itemView;
		position = mPosition;
	}

	@Override
	public final void run() {
		host.outer.activity.setActionBarTitle(host.outer.activity.titleAssist
				.getName());
		host.outer.activity.toggleNormal(view, position);
	}
}
