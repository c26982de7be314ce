package com.dornemex.zhihuiji.ui.inventory;

/**
 * Runs the save on the UI thread, because it reads the form's fields and finishes the activity.
 */
final class SaveProductUiRunnable implements Runnable {
	private final SaveProductRunnable outer;

	SaveProductUiRunnable(SaveProductRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.doSaveNewProduct();
	}
}
