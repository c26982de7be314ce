/*
 * Forwards a click on the positive button to the builder's positive listener as the dialog's first
 * button.
 */
package com.dornemex.zhihuiji.ui.widget;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final CustomDialog dialog;

    PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
		// The listener is read from the builder at click time, not captured at creation.
		this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON1);
    }
}
