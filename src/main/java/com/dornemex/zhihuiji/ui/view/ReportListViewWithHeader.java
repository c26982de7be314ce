/*
 * ListView that accepts a single header view and lets callers fill its tagged TextViews and show
 * or hide a tip area inside it. setReports reaches the ReportAdapter whether the ListView holds it
 * directly or inside the HeaderViewListAdapter that ListView uses once a header exists. The header
 * methods need addHeaderView to have run first, since they read headerView.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.report.Report;

import java.util.List;

/**
 * 报表的列表对象<br>
 * 可以带有头部的ListView
 */
public class ReportListViewWithHeader extends ListView {
	/** 表头视图 */
	private View headerView;

	public ReportListViewWithHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReportListViewWithHeader(Context context) {
		super(context);
	}

	public ReportListViewWithHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 隐藏提示信息
	 */
	public final void hideHeaderTip() {
		headerView.findViewById(R.id.reportTipLayout).setVisibility(View.GONE);
	}

	/**
	 * 显示提示信息
	 * @param tip
	 */
	public final void showHeaderTip(String tip) {
		headerView.findViewById(R.id.reportTipLayout).setVisibility(View.VISIBLE);
		((TextView) headerView.findViewById(R.id.reportTip)).setText(tip);
	}

	/**
	 * 设置LISTVIEW的结构数据
	 * @param data 结构数据
	 */
	public final void setReports(List<? extends Report> data) {
		ReportAdapter adapter;
		// Requires the current adapter, wrapped or not, to be a ReportAdapter; a null adapter
		// fails at the setReports call.
		if (getAdapter() instanceof HeaderViewListAdapter)
			adapter = (ReportAdapter) ((HeaderViewListAdapter) getAdapter())
					.getWrappedAdapter();
		else
			adapter = (ReportAdapter) getAdapter();
		adapter.setReports(data);
	}

	public void setItemLayoutColor(int[] colors) {
	}

	/**
	 * 设置表头条目<br>
	 * 替换按顺序排列的TextView中的内容,TextView必须设置TAG属性<br>
	 * 如：item_0 item_1
	 * @param items
	 */
	public final void setHeaderItems(String... items) {
		int argsCount = 0, tagViewsCount = 0;
		if (items != null && items.length > 0) argsCount = items.length;
		// Checked before the loop, so a missing header fails with a clear message instead of at
		// first use.
		if (null == headerView) {
			throw new NullPointerException("Add header view first!!!");
		}
		if (headerView instanceof ViewGroup) {
			View childView = null;
			for (int i = 0; i < argsCount; i++) {
				tagViewsCount++;
				// Tags are item_0, item_1 and so on, in argument order; for example, two items
				// fill item_0 and item_1 only.
				childView = headerView.findViewWithTag("item_" + i);
				if (childView instanceof TextView) {
					TextView text = (TextView) childView;
					// Hidden or gone TextViews are left unchanged.
					if (View.VISIBLE == text.getVisibility()) {
						text.setText(items[i]);
					}
				} else {
					Logger.warn("ReportListViewWithHeader", "Item " + i + " is not a textview!!!");
				}
			}
		}
		// tagViewsCount counts loop passes, so it equals argsCount unless the header is not a
		// ViewGroup.
		if (argsCount < tagViewsCount || argsCount > tagViewsCount) {
			Logger.debug("ReportListViewWithHeader",
					"[ArgsCount: " + argsCount + ", TagViewsCount: " + tagViewsCount + "]");
		}
	}

	/**
	 * 添加头部视图<br>
	 * 只针对表头支持<b>一个</b>视图
	 */
	@Override
	public void addHeaderView(View v) {
		if (getHeaderViewsCount() > 0) {
			Logger.warn("ReportListViewWithHeader", "Can not to add one more header view.");
		} else {
			headerView = v;
			super.addHeaderView(v);
			// Leaves the list with no data adapter, so a ReportAdapter must be set again before
			// setReports is called.
			setAdapter(null);
		}
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterItemClickListener2 listener) {
		// The listener receives the header view, which is null if no header was added.
		listener.setAnchorView(headerView);
		super.setOnItemClickListener(listener);
	}
}
