/*
 * Handles touches on a product row's select box to undo a selection. On release it clears the box,
 * hides the selected-info layout, removes the product from the activity's selected map and
 * refreshes the totals. Selecting a product is not done here; that happens through the quantity
 * dialog.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.MotionEvent;
import android.view.View;

import com.dornemex.zhihuiji.model.inventory.Inventory;

final class SelectToggleTouchListener implements View.OnTouchListener {
    final ProductListAdapter adapter;
    private final ProductItemHolder holder;
    private final Inventory inventory;

    SelectToggleTouchListener(ProductListAdapter adapter, ProductItemHolder holder, Inventory inventory) {
        this.adapter = adapter;
        this.holder = holder;
        this.inventory = inventory;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean flag = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // DOWN is consumed only when the box is already selected; otherwise it is left to
                // the view's normal handling.
                flag = holder.selectCheckBox.isSelected();
                break;
            case MotionEvent.ACTION_UP :
                // A release is ignored, returning false, when the box is neither selected nor
                // visible.
                if (!holder.selectCheckBox.isSelected() && holder.selectCheckBox.getVisibility() != View.VISIBLE) {
                    break;
                }
                // 如果原本是勾选状态，则变为非勾选状态
                if (adapter.listMode) {
                    holder.selectCheckBox.setSelected(false);
                } else {
                    holder.selectCheckBox.setVisibility(View.INVISIBLE);
                }
                holder.selectedInfoLayout.setVisibility(View.GONE);
                // 从已选择产品列中去掉
                adapter.activity.selectedMap.remove(inventory.getId());
                // 刷新合计金额和数量
                adapter.activity.refreshTotal();
                // fall through
            default :
                // Reached by a release that removed the selection and by any other action; both
                // are consumed.
                flag = true;
                break;
        }
        return flag;
    }
}
