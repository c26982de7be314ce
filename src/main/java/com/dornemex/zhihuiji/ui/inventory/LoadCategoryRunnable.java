/*
 * Off the UI thread, loads the children of the last parent in the activity's parent chain into the
 * shared category list. A null result becomes an empty list, and an adapter refresh is then posted
 * to the UI thread.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.assist.Assist;

import java.util.ArrayList;

final class LoadCategoryRunnable implements Runnable {

	final ProductSelectCategoryActivity activity;

	LoadCategoryRunnable(ProductSelectCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cateList = activity.assistBiz.queryByField("parentId", activity.parentList.get(activity.parentList.size() - 1));
		if (null == activity.cateList) {
			activity.cateList = new ArrayList<Assist>();
		}
		activity.runOnUiThread(new NotifyCategoryRunnable(this));
	}
}
