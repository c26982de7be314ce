/*
 * Deselects a product when its row's selection mark is touched. On release it clears the mark,
 * hides the row's amount summary, removes the product from the activity's selectedMap by id and
 * refreshes the total. This listener only removes products from the selection.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.MotionEvent;
import android.view.View;

import com.dornemex.zhihuiji.model.inventory.Inventory;

final class CheckboxTouchListener implements View.OnTouchListener {
    final ProductListAdapter2 adapter;
    private final ProductItemHolder2 holder;
    private final int position;

    CheckboxTouchListener(ProductListAdapter2 productListAdapter2, ProductItemHolder2 productItemHolder2, int i) {
        this.adapter = productListAdapter2;
        this.holder = productItemHolder2;
        this.position = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the press means this listener gets no later events of that
                // gesture, including the release.
                return this.holder.checkBox.isSelected();
            case MotionEvent.ACTION_UP:
                // Ignores the release when the mark shows no selection: not selected and also not
                // visible.
                if (!this.holder.checkBox.isSelected() && this.holder.checkBox.getVisibility() != View.VISIBLE) {
                    return false;
                }
                // Picture mode shows selection through the selected state and list mode through
                // visibility. INVISIBLE keeps the mark's space in the row.
                if (this.adapter.picMode) {
                    this.holder.checkBox.setSelected(false);
                } else {
                    this.holder.checkBox.setVisibility(View.INVISIBLE);
                }
                this.holder.amountLayout.setVisibility(View.GONE);
                this.adapter.activity.selectedMap.remove(((Inventory) this.adapter.products.get(this.position)).getId());
                this.adapter.activity.refreshTotal();
                return true;
            default:
                return true;
        }
    }
}
