/*
 * Vertical list that builds one child view per adapter item when setAdapter is called, with no
 * recycling or scrolling of its own, then appends a divider and a footer. The footer options and
 * the footer listener are read only during setAdapter, so setFooterView, setNeedFooterView and
 * setOnFooterClickListener must be called first. Each row gets a ReportItemClickListener holding
 * this list, the row, its position and its item id.
 */
package com.dornemex.zhihuiji.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.widget.DividerUtils;

/**
 * POST业务看板的列表对象
 */
public class ReportListView extends LinearLayout {
	Adapter adapter = null;
	/**
	 * Defaults to true, so a footer is added unless it is turned off before setAdapter.
	 */
	private boolean needFooterView = true;
	/** 更多条目的View */
	private View footerView = null;
	AdapterItemClickListener itemClickListener;
	private OnClickListener footerClickListener;

	public ReportListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReportListView(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	public ReportListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 获取当前设置的Adapter对象
	 * 
	 * @return
	 */
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 渲染LISTVIEW的结构数据
	 * 
	 * @param adapter
	 *            安卓适配器
	 */
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		if (this.adapter != null) {
			// Old rows and the old footer are removed so repeated calls do not stack them. The
			// list does not follow later adapter changes until setAdapter runs again.
			removeAllViews();
			final int count = this.adapter.getCount();
			for (int i = 0; i < count; i++) {
				// Each row is created fresh with no convert view and no parent; items whose view
				// is null are skipped but keep their index.
				final View view = this.adapter.getView(i, null, null);
				if (view != null) {
					final long itemId = this.adapter.getItemId(i);
					view.setOnClickListener(new ReportItemClickListener(this, view, i, itemId));
					addView(view);
				}
			}
			if (needFooterView) {
				/** 添加分割线 */
				DividerUtils.addHorizontalDivider(getContext(), this);
				// A custom footer replaces the default text footer; the divider is added either
				// way.
				if (null != footerView) {
					addView(footerView);
				} else {
					// The listener is copied now, so setting it after this call has no effect on
					// this footer.
					OnClickListener listener = footerClickListener;
					TextView textView = new TextView(getContext());
					int height = (int) getResources().getDimension(R.dimen.zhj_report_list_footer_height);
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							height
							);
					textView.setLayoutParams(params);
					textView.setGravity(Gravity.CENTER);
					int colorId = getResources().getColor(R.color.zhj_report_list_footer_title_color);
					textView.setTextColor(colorId);
					// 设置下划线
					textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
					textView.setText(getResources().getString(R.string.zhj_look_all));
					float textSize = getResources().getDimension(R.dimen.zhj_global_text_size);
					// The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being
					// scaled again.
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					textView.setBackgroundResource(R.drawable.zhj_selector_common_list_footer_bg);
					textView.setOnClickListener(listener);
					addView(textView);
				}
			}
		} else {
			// A null adapter is stored, but the existing children stay as they were.
			Logger.warn("ReportListView", "Adapter is null.");
		}
	}

	/**
	 * 设置底部控件<br>
	 * 默认是只有一个TextView和分割线，可以使用本接口替代默认控件对象
	 * @param footerView
	 */
	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	/**
	 * 是否需要底部视图
	 * 
	 * @param needFooterView
	 */
	public void setNeedFooterView(boolean needFooterView) {
		this.needFooterView = needFooterView;
	}

	/**
	 * 设置底部视图的点击事件
	 * 
	 * @param listener
	 */
	public void setOnFooterClickListener(OnClickListener listener) {
		this.footerClickListener = listener;
	}

	/**
	 * 设置Item的点击监听事件
	 * 
	 * @param listener
	 *            点击事件监听对象
	 */
	public void setOnItemClickListener(AdapterItemClickListener listener) {
		this.itemClickListener = listener;
	}
}
