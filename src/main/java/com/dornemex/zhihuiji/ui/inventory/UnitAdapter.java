/*
 * Adapts the activity's unit list to a list view. Every call reads activity.unitList afresh, so a
 * reloaded or appended list shows after notifyDataSetChanged.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.R;

final class UnitAdapter extends BaseAdapter {

	private final ProductSelectUnitActivity activity;

	UnitAdapter(ProductSelectUnitActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.unitList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.unitList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnitViewHolder viewHolder = null;
		// A view without a holder tag is inflated fresh and tagged. A recycled view reuses its
		// cached holder, so the id lookup happens once per row view.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(activity.getBaseContext())
					.inflate(R.layout.item_list_base, null);
			viewHolder = new UnitViewHolder(activity, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UnitViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(activity.unitList.get(position).getName());
		return convertView;
	}
}
