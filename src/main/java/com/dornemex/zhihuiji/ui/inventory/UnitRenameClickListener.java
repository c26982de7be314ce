/*
 * Confirms an in-place unit rename. An empty name gets a toast, and a name that already exists
 * restores the row without saving. A new name is set on the list entry at once while
 * UnitRenameTask writes it through unitBiz on another thread. This duplicate path does not touch
 * editIds.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class UnitRenameClickListener implements View.OnClickListener {

    final UnitActivity host;

    private final EditText nameEdit;

    private final View itemView;

    private final int position;

    UnitRenameClickListener(UnitActivity unitActivity, EditText etEdit, View view, int mPosition) {
        host = unitActivity;
        nameEdit = etEdit;
        itemView = view;
        position = mPosition;
    }

    @Override
    public final void onClick(View view) {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            host.showToastOnUiThread("请输入单位");
            return;

        } else if (host.unitBiz.isNameExist(name)) {
            host.toggleNormal(itemView, position);
            return;
        }

        // The clone must come before setName so it keeps the old name; the task then receives the
        // old copy and the renamed entry together.
        final Unit updatedUnit = (Unit) host.unitList.get(position).clone();
        host.unitList.get(position).setName(name);

        new Thread(new UnitRenameTask(this, position, updatedUnit, itemView)).start();

    }
}
