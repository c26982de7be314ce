/*
 * Starts a new customer load on every edit of the search box, passing the box's whole current text
 * to the activity's loadData.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final SaleCustomerDebtActivity activity;

    SearchTextWatcher(SaleCustomerDebtActivity saleCustomerDebtActivity) {
        this.activity = saleCustomerDebtActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Only onTextChanged acts and the other two callbacks are empty, so each text change triggers
     * exactly one load.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.loadData(charSequence.toString());
    }
}
