/*
 * Handles the OK button of the add-unit dialog. An empty or already used unit name is rejected
 * with a toast; otherwise a background insert of the new unit starts and the dialog is dismissed.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class AddUnitClickListener implements DialogInterface.OnClickListener {

	final ProductSelectUnitActivity activity;

	private final EditText nameInput;

	AddUnitClickListener(ProductSelectUnitActivity activity, EditText nameInput) {
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Unit unit = new Unit();
		unit.setName(nameInput.getText().toString());
		if(TextUtils.isEmpty(nameInput.getText().toString())){
			activity.showToastOnUiThread("请输入单位名");
		} else if (activity.unitBiz.isNameExist(unit.getName())) {
			activity.showToastOnUiThread("该单位已经存在了 ");
		} else {
			new Thread(new AddUnitRunnable(this, unit)).start();
			dialog.dismiss();
		}
	}
}
