/*
 * Shows a confirmation dialog before a new product is saved. The title and the confirm_to_save
 * message come from resources. OK leads to SaveConfirmOkListener, which saves; the negative button
 * leads to SaveConfirmCancelListener, which only closes the dialog.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

final class SaveConfirmRunnable implements Runnable {

    final SaveProductRunnable host;

    SaveConfirmRunnable(SaveProductRunnable saveProductRunnable) {
        host = saveProductRunnable;
    }

    @Override
    public final void run() {

        DialogBuilder builder = new DialogBuilder(host.activity).setTitle(R.string.dialog_title);
        builder.message = host.activity.getString(R.string.confirm_to_save);
        builder.setPositiveButton(R.string.dialog_ok,
                new SaveConfirmOkListener(this));
        // show is chained after setNegativeButton, so both buttons are set before the dialog
        // appears.
        builder.setNegativeButton(new SaveConfirmCancelListener(this)).show();
    }

}
