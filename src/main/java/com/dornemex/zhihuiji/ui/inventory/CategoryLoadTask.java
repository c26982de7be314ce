package com.dornemex.zhihuiji.ui.inventory;

/**
 * Loads the shown level's categories off the UI thread.
 */
final class CategoryLoadTask implements Runnable {
	final CategoryActivity host;

	CategoryLoadTask(CategoryActivity categoryActivity) {
		host = categoryActivity;
	}

	@Override
	public final void run() {
		host.loadCateData();
	}
}
