/*
 * Applies a finished customer search to the debt list screen on the UI thread. It shows the top
 * tip only for a nonempty keyword and loads the activity's contackList into the adapter. It then
 * updates the total text and, for an empty keyword, the search hint.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;
import android.view.View;

final class SearchResultUpdater implements Runnable {
    final SearchRunnable searchTask;
    private final String keyword;

    SearchResultUpdater(SearchRunnable parent, String searchText) {
        this.searchTask = parent;
        this.keyword = searchText;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(this.keyword)) {
            this.searchTask.activity.toptipLnlyt.setVisibility(View.GONE);
        } else {
            this.searchTask.activity.toptipLnlyt.setVisibility(View.VISIBLE);
        }
        ((CustomerListAdapter) this.searchTask.activity.customerList_lv.getAdapter()).updateList(this.searchTask.activity.contackList);
        // The total text is formatted from the result count and the current text of the search
        // box.
        this.searchTask.activity.totalTxv.setText(this.searchTask.activity.getString(2131165292, new Object[]{Integer.valueOf(this.searchTask.activity.contackList.size()), this.searchTask.activity.searchEdt.getText().toString()}));
        // Only an empty or null keyword updates the hint, which is filled with the result count.
        if (keyword == null || "".equals(this.keyword)) {
            this.searchTask.activity.searchEdt.setHint(this.searchTask.activity.getString(2131165481, new Object[]{"" + this.searchTask.activity.contackList.size()}));
        }
    }
}
