/*
 * Sole button of the in-use warning from UnitRemoveClickListener; it dismisses the dialog and
 * leaves the unit in place.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class UnitRemoveCancelListener implements DialogInterface.OnClickListener {

	final UnitRemoveClickListener host;

	UnitRemoveCancelListener(UnitRemoveClickListener unitRemoveClickListener) {
		host = unitRemoveClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
