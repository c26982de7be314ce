/*
 * Searches customers by name for the debt list screen, converts the matches to sort models and
 * stores them in the activity's contackList. It then posts SearchResultUpdater to the UI thread.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.zhihuiji.common.util.SortModelFactory;
import com.dornemex.zhihuiji.model.contack.ContackType;

final class SearchRunnable implements Runnable {
    final SaleCustomerDebtActivity activity;
    private final String keyword;

    SearchRunnable(SaleCustomerDebtActivity saleCustomerDebtActivity, String searchText) {
        this.activity = saleCustomerDebtActivity;
        this.keyword = searchText;
    }

    @Override
    public final void run() {
        // The keyword is wrapped in % on both sides, so ab becomes %ab%. The list is assigned
        // before the updater is posted, so the updater reads the new list.
        this.activity.contackList = SortModelFactory.toContactSortModels(this.activity.contackBiz.searchByNameAndType("name", "%" + this.keyword + "%", ContackType.CUSTOMER.value));
        this.activity.runOnUiThread(new SearchResultUpdater(this, this.keyword));
    }
}
