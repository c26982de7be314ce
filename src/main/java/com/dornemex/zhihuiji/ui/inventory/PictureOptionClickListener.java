/*
 * Routes taps on the picture options to the activity. One view id picks a local photo, the other
 * takes a new one, and any other id is ignored.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

import com.dornemex.zhihuiji.R;

final class PictureOptionClickListener implements View.OnClickListener {

	private final ProductPictureActivity activity;

	PictureOptionClickListener(ProductPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.local_photo_text:
				activity.chooseLocal();
				break;
			case R.id.take_photo_text:
				activity.takePicture();
				break;
			default:
				break;
		}
	}

}
