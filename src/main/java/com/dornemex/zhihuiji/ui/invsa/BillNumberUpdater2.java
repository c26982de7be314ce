/*
 * Writes a bill number computed by BillNumberTask into the activity's bill-number field;
 * BillNumberTask posts it to run on the UI thread.
 */
package com.dornemex.zhihuiji.ui.invsa;

final class BillNumberUpdater2 implements Runnable {
    private final String billNo;
    final BillNumberTask task;

    BillNumberUpdater2(BillNumberTask billNumberTask, String str) {
        this.task = billNumberTask;
        this.billNo = str;
    }

    @Override
    public final void run() {
        this.task.activity.billNoTxv.setText(this.billNo);
    }
}
