/*
 * Confirms a product deletion. An existing product is deleted; if exactly one row is removed, an
 * analytics event is tracked and the screen closes with result code 601, otherwise a failure toast
 * is shown.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

import com.dornemex.sdk.analytics.event.EventTracker;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

	private final ProductUpdateActivity activity;

	private final boolean isNewProduct;

	DeleteConfirmClickListener(ProductUpdateActivity activity, boolean isNewProduct) {
		this.activity = activity;
		this.isNewProduct = isNewProduct;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new product has no stored record, so for it the click only dismisses the dialog.
		if (!isNewProduct) {
			int ret = activity.invBiz.delete(activity.product);
			if (ret == 1) {
				EventTracker.trackEvent(activity.getContext(), "event_commondity_delete");
				activity.setResult(601);
				activity.finish();
			} else {
				activity.showToast("删除失败");
			}
		}
		dialog.dismiss();
	}
}
