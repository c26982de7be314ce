/*
 * Saves an in-place category rename. It leaves edit state and checks the typed name, then applies
 * the name to the list entry at once. A copy holding the old values goes to CategoryRenameTask,
 * which writes the change on a new thread.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.assist.Assist;

final class CategoryRenameClickListener implements View.OnClickListener {

	final CategoryActivity host;

	private final EditText nameEdit;

	private final View view;

	private final int position;

	CategoryRenameClickListener(CategoryActivity categoryActivity,
			EditText etName, View view, int position) {

		host = categoryActivity;
		nameEdit = etName;
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Edit state is cleared before validation, so even the empty-name path leaves isEditing
		// false.
		host.isEditing = false;

		String name = nameEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			host.showToast("请输入分类名");
			return;

		} else if (host.assistBiz.existsByName(name)) {
			host.toggleNormal(view, position);
			return;
		}

		// The clone is taken before setName, so it keeps the old name while the list entry carries
		// the new one; the task receives both.
		final Assist updatedAssist = (Assist) host.catelist.get(position)
				.clone();
		// local update
		host.catelist.get(position).setName(name);

		new Thread(new CategoryRenameTask(this, updatedAssist, position, view))
				.start();

	}
}
