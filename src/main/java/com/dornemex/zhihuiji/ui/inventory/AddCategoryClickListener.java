/*
 * Handles the OK button of the add-category dialog. It builds a category record from the typed
 * name, checks the name, and if the name is accepted it starts a background insert and dismisses
 * the dialog.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.assist.Assist;

final class AddCategoryClickListener implements DialogInterface.OnClickListener {

	final ProductSelectCategoryActivity activity;

	private final EditText nameInput;

	AddCategoryClickListener(ProductSelectCategoryActivity activity, EditText nameInput) {
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The record is built before the name is checked. The parent comes from the last entry of
		// parentList and the level from the first entry of cateList, so both lists must be
		// non-empty when the button is pressed.
		final Assist assist = new Assist();
		assist.setAssistId(System.currentTimeMillis());
		assist.setName(nameInput.getText().toString());
		assist.setStatus(0);
		// 获取最后一个的父Id
		assist.setParentId(activity.parentList.get(activity.parentList.size() - 1));
		// 获取各各级别的Level
		assist.setLevel(activity.cateList.get(0).getLevel());
		final String name = nameInput.getText().toString();
		// An empty name only shows a toast. The duplicate lookup runs right here on the UI thread,
		// before any worker thread starts.
		if (TextUtils.isEmpty(name)) {
			activity.showToastOnUiThread("请输入分类名");
		} else if (activity.assistBiz.existsByName(name)) {
			activity.showToastOnUiThread("此分类已经存在了 ");
		} else {
			// 入库和刷新界面
			new Thread(new AddCategoryRunnable(this, assist)).start();
			dialog.dismiss();
		}
	}
}
