/*
 * Reloads the customer list after every edit of the search box. Only afterTextChanged acts: it
 * passes the full current text, including an empty string when the box is cleared, to
 * activity.loadData.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.Editable;
import android.text.TextWatcher;

final class CustomerSearchWatcher implements TextWatcher {

    final SaleBillSelectCustomerActivity activity;

    CustomerSearchWatcher(SaleBillSelectCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        String input = s.toString();
        activity.loadData(input);
    }
}
