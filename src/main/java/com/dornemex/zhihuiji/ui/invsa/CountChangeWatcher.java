/*
 * Recomputes a product dialog's amount as count times price whenever the count text changes. It
 * works with PriceChangeWatcher and AmountChangeWatcher, which watch the same three fields.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

import java.math.BigDecimal;

final class CountChangeWatcher extends DecimalTextWatcher {
    final ProductItemTouchListener owner;
    private final EditText amountEdit;
    private final EditText countEdit;
    private final EditText priceEdit;

    CountChangeWatcher(ProductItemTouchListener owner, EditText amountEdit, EditText countEdit, EditText priceEdit) {
        super(true, 12);
        this.owner = owner;
        this.amountEdit = amountEdit;
        this.countEdit = countEdit;
        this.priceEdit = priceEdit;
    }

    @Override
    public final void onChangeDone() {
        super.onChangeDone();
        // Skipped while the amount field has input focus, so a typed amount is not overwritten and
        // AmountChangeWatcher's price update does not loop back. Count and price must both be
        // non-empty. Count 3 and price 2.50 give 7.50, and toPlainString keeps the result out of
        // exponent form.
        if (!amountEdit.isInputMethodTarget() && !TextUtils.isEmpty(countEdit.getText().toString()) && !TextUtils.isEmpty(priceEdit.getText().toString())) {
            amountEdit.setText(new BigDecimal(countEdit.getText().toString()).multiply(new BigDecimal(priceEdit.getText().toString())).toPlainString());
        }
    }
}
