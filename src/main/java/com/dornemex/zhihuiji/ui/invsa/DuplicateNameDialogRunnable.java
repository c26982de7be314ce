/*
 * Shows the duplicate-name dialog on the customer edit screen. CustomerSaveRunnable posts it with
 * runOnUiThread when the entered name already exists.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

final class DuplicateNameDialogRunnable implements Runnable {
    final CustomerSaveRunnable saveTask;

    DuplicateNameDialogRunnable(CustomerSaveRunnable customerSaveRunnable) {
        this.saveTask = customerSaveRunnable;
    }

    @Override
    public final void run() {
        DialogBuilder builder = new DialogBuilder(this.saveTask.activity).setTitle(2131165251);
        // The message is assigned to the builder's field directly, after the title is set and
        // before the button is added.
        builder.message = this.saveTask.activity.getString(2131165256);
        builder.setPositiveButton(2131165424, new DuplicateDialogDismissListener(this))
                .show();
    }
}
