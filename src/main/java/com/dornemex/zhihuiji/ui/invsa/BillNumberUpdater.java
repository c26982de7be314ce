/*
 * Runs on the UI thread for BillNumberLoader and writes the generated bill number into the
 * activity's bill-number view.
 */
package com.dornemex.zhihuiji.ui.invsa;

final class BillNumberUpdater implements Runnable {
	final BillNumberLoader task;
	private final String billNo;
	
    BillNumberUpdater(BillNumberLoader loader, String billNo) {
        task = loader;
        this.billNo = billNo;
    }

    @Override
    public final void run() {
        task.activity.billNoTxv.setText(billNo);
    }
}
