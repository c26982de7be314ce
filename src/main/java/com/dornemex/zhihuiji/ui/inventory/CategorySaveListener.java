/*
 * Handles the save tap on a category row being edited. An empty name shows a toast. A name that
 * already exists puts the row back into display mode without saving. Any other name renames the
 * list entry in place and starts UpdateCategoryRunnable on a new thread.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dornemex.zhihuiji.model.assist.Assist;

	/**
	 * @类名： CategorySaveListener
	 * @描述：分类点击事件监听器
	 */
	final class CategorySaveListener implements View.OnClickListener {
		
		final CategoryActivity activity;
		private final EditText text;
		private final View view;
		private final int position;
		
		CategorySaveListener(CategoryActivity activity, EditText text,
				View view, int position) {
			super();
			this.activity = activity;
			this.text = text;
			this.view = view;
			this.position = position;
		}

		@Override
		public final void onClick(View arg0) {
		
			String name = text.getText().toString();

			if (TextUtils.isEmpty(name)) {
				activity.showToastOnUiThread("请输入分类名");
			} else {
				if (activity.assistBiz.existsByName(name)) {
					activity.toggleNormal(view, position);
				} else {
					// The clone is taken before setName, so the runnable gets the entry's values
					// from before the rename.
					final Assist oldAssist = (Assist) activity.catelist.get(position).clone();
					activity.catelist.get(position).setName(name);
					
					new Thread(new UpdateCategoryRunnable(this, oldAssist, position,view)) .start();
				}
			}
		}
		
		
	}
