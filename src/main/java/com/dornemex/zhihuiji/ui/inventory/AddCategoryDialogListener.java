/*
 * Handles the positive button of the add-category dialog. It builds a new Assist one level below
 * the activity's titleAssist. An empty or already existing name shows a toast; any other name is
 * inserted on a new thread by AddCategoryTask, and the dialog is then dismissed.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.assist.Assist;

final class AddCategoryDialogListener implements DialogInterface.OnClickListener {

	final CategoryActivity host;

	private final EditText nameEdit;

	AddCategoryDialogListener(CategoryActivity categoryActivity, EditText etName) {
		host = categoryActivity;
		nameEdit = etName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		final Assist assist = new Assist();
		// The id is taken from the clock in milliseconds at the moment of the click.
		assist.setAssistId(System.currentTimeMillis());
		assist.setName(nameEdit.getText().toString());
		assist.setStatus(0);
		// A child sits one level below its parent: a titleAssist at level 1 gives level 2, with
		// parentId pointing back to that parent.
		assist.setLevel(host.titleAssist.getLevel() + 1);
		assist.setParentId(host.titleAssist.getAssistId());

		String name = nameEdit.getText().toString();
		// Both rejection paths return before the thread starts and before dismiss is called.
		if (TextUtils.isEmpty(name)) {
			host.showToastOnUiThread("请输入分类名");
			return;

		} else if (host.assistBiz.existsByName(name)) {
			host.showToastOnUiThread("此分类已经存在了 ");
			return;
		}

		// The dialog is dismissed right after the thread starts, without waiting for the insert
		// result.
		new Thread(new AddCategoryTask(this, assist)).start();

		dialog.dismiss();
	}
}
