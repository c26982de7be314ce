/*
 * Handles the positive button of the add-unit dialog: the typed name becomes a new Unit, and an
 * empty or already existing name produces a toast. Any other name is inserted on a separate thread
 * by AddUnitTask while the dialog is dismissed.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class AddUnitDialogListener implements DialogInterface.OnClickListener {

    final UnitActivity host;

    private final EditText nameEdit;

    AddUnitDialogListener(UnitActivity unitActivity, EditText etName) {
        host = unitActivity;
        nameEdit = etName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Only the name is set here; no id is assigned before the insert.
        final Unit unit = new Unit();
        unit.setName(nameEdit.getText().toString());
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            host.showToastOnUiThread("请输入单位名");
            return;

        } else if (host.unitBiz.isNameExist(unit.getName())) {
            host.showToastOnUiThread("该单位已经存在了 ");
            return;
        }

        new Thread(new AddUnitTask(this, unit)).start();

        dialog.dismiss();
    }
}
