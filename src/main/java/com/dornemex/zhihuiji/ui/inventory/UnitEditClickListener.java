/*
 * Saves an in-place unit name edit. An empty name shows a toast. A name that already exists drops
 * the unit from editIds and restores the row. Any other name is written to the list entry at once,
 * and UnitEditSaveTask stores it on a separate thread.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class UnitEditClickListener implements View.OnClickListener {

    final UnitActivity host;

    private final EditText nameEdit;

    private final View view;

    private final int position;

    UnitEditClickListener(UnitActivity unitActivity, EditText etName, int mPosition, View itemView) {

        host = unitActivity;
        nameEdit = etName;
        position = mPosition;
        view = itemView;
    }

    @Override
    public final void onClick(View v) {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            host.showToastOnUiThread("请输入单位");
            return;

        } else if (host.unitBiz.isNameExist(name)) {
            // The duplicate path leaves edit mode without saving anything.
            host.editIds.remove(host.unitList.get(position));
            host.toggleNormal(view, position);
            return;
        }

        // The clone is taken before setName, so the task gets the old values alongside the renamed
        // entry.
        final Unit updatedUnit = (Unit) host.unitList.get(position).clone();
        // local update
        host.unitList.get(position).setName(name);

        new Thread(new UnitEditSaveTask(this, position, updatedUnit, view)).start();
    }
}
