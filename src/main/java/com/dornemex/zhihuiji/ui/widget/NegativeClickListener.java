/*
 * Forwards a click on the negative button to the builder's negative listener as the dialog's
 * second button.
 */
package com.dornemex.zhihuiji.ui.widget;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final CustomDialog dialog;

    NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
		// The listener is read from the builder at click time, not captured at creation.
		this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON2);
    }
}
