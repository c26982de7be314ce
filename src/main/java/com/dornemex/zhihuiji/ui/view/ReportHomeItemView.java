/*
 * Dashboard tile with a title, an amount, a description and a growth-rate line, inflated into this
 * LinearLayout by initViews from either constructor. Setters write straight into those text views,
 * and setGrowthRate also picks the color and arrow icon from the sign of the rate. onMeasure asks
 * for half the screen width and a fixed height from resources, and measureSize trims both to the
 * parent's limits.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.util.NumberUtils;
import com.dornemex.zhihuiji.R;

import java.math.BigDecimal;

/**
 * 首页看板单个条目控件
 */
public class ReportHomeItemView extends LinearLayout {
	private TextView titleView;
	private TextView amountView;
	private TextView descView;
	private TextView growthRateView;
	private Context context;

	public ReportHomeItemView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ReportHomeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * UNSPECIFIED keeps the wanted size, AT_MOST caps it and EXACTLY uses the spec size; for
	 * example, a wanted 540 under AT_MOST 400 gives 400.
	 */
	private static final int measureSize(int size, int measureSpec) {
		int result = size;
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case View.MeasureSpec.UNSPECIFIED:
			result = size;
			break;
		case View.MeasureSpec.AT_MOST:
			result = Math.min(size, specSize);
			break;
		case View.MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.zhj_view_report_home_item, this);
		titleView = (TextView) layout.findViewById(R.id.reportTitle);
		amountView = (TextView) layout.findViewById(R.id.reportData);
		descView = (TextView) layout.findViewById(R.id.reportDesc);
		growthRateView = (TextView) layout.findViewById(R.id.reportGrowthRate);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call measures the children; the result for this view is then overridden.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int defaultHeight = (int) getResources().getDimension(R.dimen.zhj_report_home_item_height);
		setMeasuredDimension(
				measureSize(screenWidth / 2, widthMeasureSpec),
				measureSize(defaultHeight, heightMeasureSpec)
				);
	}

	/**
	 * 设置财富金额
	 * 
	 * @param data
	 *            财富金额，将直接显示到底部
	 */
	public void setAmount(String data) {
		amountView.setText(data);
	}

	/**
	 * 设置增长率
	 * 
	 * @param rate
	 */
	public void setGrowthRate(BigDecimal rate) {
		if (rate == null) {
			// A null rate is shown as zero with the neutral color.
			rate = BigDecimal.ZERO;
		}
		// BigDecimal.compareTo returns only -1, 0 or 1, so the three cases cover every rate; -1
		// means the rate is above zero.
		switch (BigDecimal.ZERO.compareTo(rate)) {
		case -1: // Positive.
			int color = getResources().getColor(R.color.zhj_report_growth_rate_color_fail);
			growthRateView.setTextColor(color);
			setGrowthRateState(R.drawable.zhj_ic_report_rate_fail);
			break;
		case 0: // Zero.
			growthRateView.setTextColor(getResources().getColor(R.color.zhj_report_growth_rate_color_init));
			// A zero rate clears any arrow left from an earlier call.
			growthRateView.setCompoundDrawables(null, null, null, null);
			break;
		case 1: // Negative.
			growthRateView.setTextColor(getResources().getColor(R.color.zhj_report_growth_rate_color_sc));
			setGrowthRateState(R.drawable.zhj_ic_report_rate_sc);
			break;
		}
		// 判断数值是否过大
		if (new BigDecimal(1000).compareTo(rate) <= 0) {
			growthRateView.setText("1000%+");
		} else {
			growthRateView.setText(new StringBuilder()
					.append(NumberUtils.format(rate, "0.00")).append("%").toString());
		}
	}

	/**
	 * 设置右侧箭头状态
	 * 
	 * @param drawableId
	 */
	public void setGrowthRateState(int drawableId) {
		Drawable d = this.getResources().getDrawable(drawableId);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to the
		// intrinsic size first; without this the icon would have no size.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// The icon goes on the right side only and replaces any earlier compound drawables.
		growthRateView.setCompoundDrawables(null, null, d, null);
		growthRateView.setCompoundDrawablePadding(0);
	}

	/**
	 * 设置底部说明
	 * 
	 * @param data
	 */
	public void setReportDesc(String data) {
		descView.setText(data);
	}
	
	/**
	 * 设置是否显示描述控件
	 * @param visibility 可见性
	 */
	public void setReportDescVisibility(int visibility) {
		descView.setVisibility(visibility);
	}

	/**
	 * 设置标题
	 * 
	 * @param resId
	 *            资源索引，同setReportTitle(String data)
	 */
	public void setReportTitle(int resId) {
		titleView.setText(resId);
	}

	/**
	 * 设置标题
	 * 
	 * @param data
	 *            标题
	 */
	public void setReportTitle(String data) {
		titleView.setText(data);
	}
}
