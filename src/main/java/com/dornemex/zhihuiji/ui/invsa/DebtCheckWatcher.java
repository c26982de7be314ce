/*
 * After each edit in the field it watches, has the sale-bill activity re-check the debt.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

// 文本变化后检查欠款
final class DebtCheckWatcher extends DecimalTextWatcher {
    final SaleBillUpdateActivity activity;

    DebtCheckWatcher(SaleBillUpdateActivity context) {
    	super(true, 25);
        activity = context;
    }

    @Override
    public final void onChangeDone() {
        super.onChangeDone();
        activity.checkDebt();
    }
}
