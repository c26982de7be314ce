/*
 * Produces the next bill number for a given day by asking the activity's business object for that
 * day's number and incrementing it with SerialNumberUtils. The result reaches the bill-number view
 * through a BillNumberUpdater posted with runOnUiThread, since Android views may be changed only
 * on the UI thread, whatever thread run() executes on.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.zhihuiji.common.util.SerialNumberUtils;

// 单号产生线程
final class BillNumberLoader implements Runnable {
    private final int year;
    private final int month;
    private final int day;

    final SaleBillUpdateActivity activity;

    BillNumberLoader(SaleBillUpdateActivity activity, int year, int month, int day) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void run() {
        // 取该日期的单号并生成下一个单号
        String billNo = activity.invSaBiz.nextBillNo(year, month, day);
        String snVal = SerialNumberUtils.increment(billNo);
        // 在UI线程中更改单号
        activity.runOnUiThread(new BillNumberUpdater(this, snVal));
    }
}
