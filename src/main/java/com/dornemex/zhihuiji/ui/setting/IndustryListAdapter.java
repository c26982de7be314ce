/*
 * Adapter over the list of industry names built by IndustryListActivity, which marks one row as
 * selected by pressing its indicator view. The activity creates a new adapter for each search
 * result and sets the marked row before attaching it. Rows are recycled through an
 * IndustryViewHolder kept in the view tag.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

import java.util.ArrayList;
import java.util.List;

public final class IndustryListAdapter extends BaseAdapter {

	final IndustryListActivity activity;
	private List<String> items;
	private Context context;
	/**
	 * Row to mark; it stays 0 until setSelectedPosition is called, so by default the first row is
	 * marked.
	 */
	private int selectedPosition;

	public IndustryListAdapter(
			IndustryListActivity activity,
			Context context,
			List items)
	{
		super();
		this.activity = activity;
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (items == null) {
			this.items = new ArrayList<String>();
		} else {
			this.items = items;
		}
	}

	public final void setSelectedPosition(int pos) {
		this.selectedPosition = pos;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		IndustryViewHolder holder;
		if (convertView == null) {
			holder = new IndustryViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_actionbar_list, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			holder.indicatorView = (TextView) convertView.findViewById(R.id.indicator);
			convertView.setTag(holder);
		} else {
			holder = (IndustryViewHolder) convertView.getTag();
		}
		String item = this.getItem(position).toString();
		holder.nameView.setText(item);
		// The pressed state is set both ways because a recycled row may still carry the mark from
		// another position.
		if (this.selectedPosition == position) {
			holder.indicatorView.setPressed(true);
		} else {
			holder.indicatorView.setPressed(false);
		}
		return convertView;
	}

}
