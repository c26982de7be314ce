/*
 * Recomputes a product dialog's amount as count times price whenever the price text changes,
 * mirroring CountChangeWatcher.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

import java.math.BigDecimal;

final class PriceChangeWatcher extends DecimalTextWatcher {
    final ProductItemTouchListener owner;
    private final EditText amountEdit;
    private final EditText countEdit;
    private final EditText priceEdit;

    PriceChangeWatcher(ProductItemTouchListener owner, EditText amountEdit, EditText countEdit, EditText priceEdit) {
        super(true, 12);
        this.owner = owner;
        this.amountEdit = amountEdit;
        this.countEdit = countEdit;
        this.priceEdit = priceEdit;
    }

    @Override
    public final void onChangeDone() {
        super.onChangeDone();
        // Skipped while the amount field has input focus, so the price that AmountChangeWatcher
        // derives does not rewrite the typed amount; count 2 and price 1.5 give 3.0.
        if (!amountEdit.isInputMethodTarget() 
        		&&!TextUtils.isEmpty(countEdit.getText().toString()) 
        		&& !TextUtils.isEmpty(priceEdit.getText().toString())) {
            amountEdit.setText(new BigDecimal(countEdit.getText().toString())
            				.multiply(new BigDecimal(priceEdit.getText().toString())).toPlainString());
        }
    }
}
