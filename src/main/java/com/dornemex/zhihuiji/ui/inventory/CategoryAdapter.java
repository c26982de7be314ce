/*
 * Adapts the activity's category list to a list view. Every call reads activity.cateList afresh,
 * so a reassigned or appended list shows after notifyDataSetChanged.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.R;

final class CategoryAdapter extends BaseAdapter {

	private final ProductSelectCategoryActivity activity;

	CategoryAdapter(ProductSelectCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.cateList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewHolder = null;
		// A view without a holder tag is inflated fresh and tagged. A recycled view reuses its
		// cached holder, so the id lookup happens once per row view.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(activity.getBaseContext())
					.inflate(R.layout.item_list_base, null);
			viewHolder = new CategoryViewHolder(activity, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(activity.cateList.get(position).getName());
		return convertView;
	}
}
