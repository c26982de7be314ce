/*
 * Passes the whole current text to the activity's loadData on every change, from onTextChanged.
 * The before and after callbacks are empty.
 */
package com.dornemex.zhihuiji.ui.report;

import android.text.Editable;
import android.text.TextWatcher;

final class ProductListTextWatcher implements TextWatcher {
    final ReportProductListActivity activity;

    ProductListTextWatcher(ReportProductListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        activity.loadData(sequence.toString());
    }
}
