/*
 * Removes the unit at position. A unit with related products is not removed: the dialog only
 * warns, and its one button just closes it. Otherwise the unit is passed to the activity's
 * deleteCategory, and refreshListLayout runs only when that returns true, so a failed delete shows
 * nothing.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

final class UnitRemoveClickListener implements View.OnClickListener {

    final UnitActivity host;

    private final int position;

    UnitRemoveClickListener(UnitActivity unitActivity, int position) {
        host = unitActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        if (host.unitBiz.hasRelatedProducts(host.unitList.get(position))) {

            DialogBuilder dialogBuilder = new DialogBuilder(host);
            dialogBuilder.title = host.getString(R.string.dialog_title);
            dialogBuilder.message = "存在关联商品，不可删除哦！";
            dialogBuilder.setPositiveButton(host.getString(R.string.dialog_ok),
                    new UnitRemoveCancelListener(this));
            dialogBuilder.show();

        } else if (host.deleteCategory(host.unitList.get(position))) {
            host.refreshListLayout();
        }

    }
}
