/*
 * After the amount field changes, copies its text into the income field so income starts at the
 * full amount, then has the activity re-check the debt.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

// 金额变化后同步实收金额
final class IncomeAmountWatcher extends DecimalTextWatcher {
    final SaleBillUpdateActivity activity;

    IncomeAmountWatcher(SaleBillUpdateActivity context) {
        super(true, 25);
        activity = context;
    }

    @Override 
    public final void onChangeDone() {
        super.onChangeDone();
        // 用金额文本框的内容对实收文本框进行赋值
        activity.incomeEdt.setText(TextUtils.isEmpty(activity.amountEdt.getText().toString()) ? "" : activity.amountEdt.getText().toString());
        // 检查欠款
        activity.checkDebt();
    }
}
