/*
 * Dialog button handler that only dismisses the dialog; the stored home activity is kept but the
 * click never uses it.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	CancelClickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
