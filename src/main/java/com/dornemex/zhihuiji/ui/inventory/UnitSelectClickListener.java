/*
 * Puts the unit at position into edit mode: its id is added to the activity's editIds first, then
 * toggleEdit switches the row view.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

final class UnitSelectClickListener implements View.OnClickListener {

    final UnitActivity host;

    private final int position;

    private final View view;

    UnitSelectClickListener(UnitActivity unitActivity, int position, View view) {
        host = unitActivity;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        host.editIds.add(host.unitList.get(position).getId());
        host.toggleEdit(view, position);
    }
}
