/*
 * Lists the sale modes from BaseDictionary.saleModes for the operate dialog in ShopInfoActivity,
 * marking the row whose index equals the activity's selectedOperate. Each row is recycled through
 * an OperateViewHolder stored in the view tag.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.base.BaseDictionary;

/**
 * 经营方式列表数据适配器
 */
final class OperateAdapter extends BaseAdapter {

	final ShopInfoActivity	activity;

	OperateAdapter(ShopInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Reads the shared array directly, so the count and the items always follow saleModes.
		return BaseDictionary.saleModes.length;
	}

	@Override
	public final Object getItem(int position) {
		return BaseDictionary.saleModes[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup arg2) {
		OperateViewHolder holder;
		// 缓存View
		if (convertView == null || convertView.getTag() == null) {
			// 修正convertView为列表单项的布局
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_actionbar_list, null);
			// 创建缓存对象
			holder = new OperateViewHolder(this, convertView);
			// 将缓存与view进行关联
			convertView.setTag(holder);
		} else {
			holder = (OperateViewHolder) convertView.getTag();
		}

		// 显示标题
		holder.nameView.setText(BaseDictionary.saleModes[position]);

		// 选中标识
		if (activity.selectedOperate == position) {
			// selectedOperate is -1 when the saved mode is not in saleModes, so then no row is
			// marked; before the record loads it is 0, which marks the first row.
			holder.indicatorView.setPressed(true);
		} else {
			holder.indicatorView.setPressed(false);
		}
		return convertView;
	}
}
