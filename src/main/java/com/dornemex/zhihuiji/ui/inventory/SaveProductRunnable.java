/*
 * Checks a product before saving, on a worker thread while holding invBiz's lock. A name that is
 * already taken shows the name error. A barcode in use elsewhere posts SaveConfirmRunnable;
 * otherwise the save runs on the UI thread.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.text.TextUtils;

final class SaveProductRunnable implements Runnable {

	final ProductUpdateActivity activity;

	SaveProductRunnable(ProductUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized (activity.invBiz) {
			// 保存条件：编码、名称都必须在数据库中不存在，
			// 添加或修改商品时，都必须检查

			// 修改商品; 检查编码时，只检查和其他商品编码的唯一性，值相等的忽略检查
			boolean hasExit = false;
			// 非修改时才判断
			if (activity.pageType == 5
					&& activity.product.getName().equals(activity.nameEdt.getText().toString())) {
				// When editing (page type 5) with an unchanged name, the lookup is skipped, so the
				// product is not counted as its own duplicate.
				hasExit = false;
			} else {
				hasExit = activity.invBiz.isNameExist(activity.nameEdt
						.getText().toString());
			}
			if (hasExit) {
				activity.runOnUiThread(new NameExistsRunnable(this));
			} else {
				hasExit = false;

				// An empty barcode, or one equal to the stored barcode, is not looked up. For a
				// new product the stored barcode is treated as empty.
				if (!TextUtils.isEmpty(activity.barcodeEdt.getText().toString())
						&& !activity.barcodeEdt.getText().toString().equals(activity.product == null ? "" : activity.product.getBarCode())) {
					hasExit = activity.invBiz.isBarcodeExist(activity.barcodeEdt.getText().toString());
				}
				if (hasExit) {
					activity.runOnUiThread(new SaveConfirmRunnable(this));
				} else {
					activity.runOnUiThread(new SaveProductUiRunnable(this));
				}
			}
		}
	}
}
