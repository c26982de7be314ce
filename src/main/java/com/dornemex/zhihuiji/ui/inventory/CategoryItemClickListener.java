/*
 * Handles taps in the category list. A category that has children is pushed onto the parent chain
 * and its children are loaded, going one level deeper; a leaf category is returned to the caller
 * and the screen closes.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.sql.SQLException;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	private final ProductSelectCategoryActivity activity;

	CategoryItemClickListener(ProductSelectCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// 是否有下级分类
			Boolean isCategoryParent = activity.assistBiz.hasChildren(
					activity.cateList.get(position).getAssistId());
			if (isCategoryParent) {
				activity.parentList.add(activity.cateList.get(position).getAssistId());
				activity.loadCateData();
			} else {
				Intent intent = new Intent();
				intent.putExtra("catename", activity.cateList.get(position).getName());
				// The caller reads the chosen category name from the catename extra.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
