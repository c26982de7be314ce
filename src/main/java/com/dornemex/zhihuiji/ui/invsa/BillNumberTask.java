/*
 * Looks up the next bill number for a given date and hands it, through BillNumberUpdater2, to the
 * UI thread for display.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.zhihuiji.common.util.SerialNumberUtils;

final class BillNumberTask implements Runnable {
    final SaleReturnUpdateActivity activity;
    private final int day;
    private final int month;
    private final int year;

    BillNumberTask(SaleReturnUpdateActivity saleReturnUpdateActivity, int year, int month, int day) {
        this.activity = saleReturnUpdateActivity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void run() {
        Runnable updater = new BillNumberUpdater2(this, SerialNumberUtils.increment(this.activity.invSaBiz.nextBillNo(this.year, this.month, this.day)));
        // Views may only be changed on the UI thread, so the text update is posted instead of
        // being done here.
        this.activity.runOnUiThread(updater);
    }
}
