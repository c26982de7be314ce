/*
 * Update-check callback for the Umeng update library; onUpdateReturned ignores both the status and
 * the response, so an update result triggers nothing here.
 */
package com.dornemex.zhihuiji.ui.global;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateListener implements UmengUpdateListener {
	final HomeActivity activity;

	UpdateListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
	}
}
