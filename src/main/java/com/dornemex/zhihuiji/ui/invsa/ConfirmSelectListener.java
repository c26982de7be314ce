/*
 * Confirm button of the product quantity dialog. It checks the count, price and amount fields and,
 * on success, stores them as a ProductSelected under the product's id in the activity's selected
 * map. It then refreshes the totals and the list. The fields and the inventory come from
 * ProductItemTouchListener, which builds the dialog.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.util.ViewTextUtil;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import java.math.BigDecimal;

final class ConfirmSelectListener implements DialogInterface.OnClickListener {
	
    final ProductItemTouchListener owner;
    private final EditText countEdit;
    private final EditText priceEdit;
    private final EditText amountEdit;
    private final Inventory inventory;

    ConfirmSelectListener(ProductItemTouchListener adapter, EditText countEdit, EditText priceEdit,
            EditText amountEdit, Inventory inventory) {
        owner = adapter;
        this.countEdit = countEdit;
        this.priceEdit = priceEdit;
        this.amountEdit = amountEdit;
        this.inventory = inventory;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Fields are checked in the order count, price, amount, and only the first empty one is
        // reported.
        if (ViewTextUtil.isTextEmpty(countEdit)) {
            owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.product_spec_notnull, "数量"));
        } else if (ViewTextUtil.isTextEmpty(priceEdit)) {
            owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.product_spec_notnull, "单价"));
        } else if (ViewTextUtil.isTextEmpty(amountEdit)) {
            owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.product_spec_notnull, "金额"));
        } else {
            BigDecimal count;
            try {
                // A count that is not a number gets the same message as an empty count.
                count = new BigDecimal(countEdit.getText().toString());
            } catch (NumberFormatException e) {
                owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.product_spec_notnull, "数量"));
                return;
            }
            // signum catches every zero form, so "0" and "0.00" are both refused.
            if (count.signum() == 0) {
                owner.adapter.activity.showToast(R.string.product_counts_do_no_zero);
                return;
            }
            ProductSelected productSelected = new ProductSelected();
            // The raw field texts are stored, not parsed values; only the count has been checked
            // as a number.
            productSelected.setSelectCounts(countEdit.getText().toString());
            productSelected.setSelectPrice(priceEdit.getText().toString());
            productSelected.setSelectAmount(amountEdit.getText().toString());
            // The map below is keyed by inventory id, so confirming the same product again
            // replaces its earlier entry.
            productSelected.setProduct(inventory);
            // 添加到已选择的产品列表
            owner.adapter.activity.selectedMap.put(inventory.getId(), productSelected);
            // 刷新合计金额和数量
            owner.adapter.activity.refreshTotal();
            // 刷新列表
            owner.adapter.notifyDataSetChanged();
            // Dismiss is reached only on this success path; each refusal above ends without
            // calling it.
            dialogInterface.dismiss();
        }
    }
}
