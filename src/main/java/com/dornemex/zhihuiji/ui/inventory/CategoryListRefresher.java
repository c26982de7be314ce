package com.dornemex.zhihuiji.ui.inventory;

/**
 * Redraws the category rows on the UI thread after a load.
 */
final class CategoryListRefresher implements Runnable {
	final CategoryActivity host;

	CategoryListRefresher(CategoryActivity categoryActivity) {
		host = categoryActivity;
	}

	@Override
	public final void run() {
		host.refreshListLayout();
	}
}
