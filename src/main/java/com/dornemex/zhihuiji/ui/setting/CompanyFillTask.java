/*
 * Copies a loaded company record into the shop info form on the UI thread, where CompanyLoadTask
 * posts it through runOnUiThread after reading the record in the background. It writes the
 * activity's views through the task's activity reference and also sets selectedOperate, which
 * OperateAdapter reads to mark a row in the operate dialog.
 */
package com.dornemex.zhihuiji.ui.setting;

import com.dornemex.zhihuiji.business.base.BaseDictionary;
import com.dornemex.zhihuiji.model.company.Company;

import java.util.Arrays;

final class CompanyFillTask implements Runnable {

    final CompanyLoadTask task;
    private final Company company;

    CompanyFillTask(CompanyLoadTask task, Company company) {
        this.task = task;
        this.company = company;
    }

    @Override
    public final void run() {
        task.activity.shopNameEdt.setText(this.company.getName());
        task.activity.tradeTxv.setText(this.company.getTradeRange());
        task.activity.operateTxv.setText(this.company.getOperate());
        // Marks the saved mode in the operate dialog (none when it is not a known mode).
        task.activity.selectedOperate = Arrays.asList(BaseDictionary.saleModes).indexOf(this.company.getOperate());
        task.activity.addressEdt.setText(this.company.getAddress());
        task.activity.phoneEdt.setText(this.company.getTelphone());
        task.activity.qqEdt.setText(this.company.getQq());
    }

}
