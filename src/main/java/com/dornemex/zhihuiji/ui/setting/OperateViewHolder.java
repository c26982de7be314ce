/*
 * Holds the title and indicator views of one sale-mode row, looked up once in the constructor so
 * that OperateAdapter can reuse them when the row is recycled.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class OperateViewHolder
{
	final OperateAdapter	adapter;
	/**
	 * 标题位置
	 */
	TextView				nameView;
	/**
	 * 选中标识置
	 */
	TextView				indicatorView;

	public OperateViewHolder(OperateAdapter adapter, View view)
	{
		super();
		this.adapter = adapter;
		this.nameView = (TextView) view.findViewById(R.id.title);
		this.indicatorView = (TextView) view.findViewById(R.id.indicator);
	}

}
