/*
 * Recomputes the amount when the price field changes, using the same count-times-price rule as
 * CountChangeWatcher2.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

import java.math.BigDecimal;

final class PriceChangeWatcher2 extends DecimalTextWatcher {
    final ProductEditTouchListener outer;
    private final EditText amountTxv;
    private final EditText countTxv;
    private final EditText priceTxv;

    PriceChangeWatcher2(ProductEditTouchListener productEditTouchListener, EditText amountEdt, EditText countEdt, EditText priceEdt) {
        super(true, 12);
        this.outer = productEditTouchListener;
        this.amountTxv = amountEdt;
        this.countTxv = countEdt;
        this.priceTxv = priceEdt;
    }

    @Override
    public final void onChangeDone() {
        super.onChangeDone();
        // Skipped while the amount field is being typed in, because AmountChangeWatcher2 then
        // writes the price, and recomputing here would overwrite the user's amount.
        if (!this.amountTxv.isInputMethodTarget() && !TextUtils.isEmpty(this.countTxv.getText().toString()) && !TextUtils.isEmpty(this.priceTxv.getText().toString())) {
            // Both fields must be non-empty. Price 0.5 with count 4 gives 2.0, with the scale
            // carried from the operands.
            this.amountTxv.setText(new BigDecimal(this.countTxv.getText().toString()).multiply(new BigDecimal(this.priceTxv.getText().toString())).toPlainString());
        }
    }
}
