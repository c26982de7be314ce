package com.dornemex.zhihuiji.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dornemex.zhihuiji.R;

/**
 * A collection of utils for dealing with dividers.
 * 
 */
public final class DividerUtils {
	/**
	 * Adds a 1 pixel high divider that fills the parent's width.
	 */
	public static void addHorizontalDivider(Context context, ViewGroup layer) {
		View view = new View(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.drawable.login_divider);
		layer.addView(view);
	}

	/**
	 * Adds a 1 pixel wide divider that fills the parent's height.
	 */
	public static void addVerticalDivider(Context context, ViewGroup layer) {
		View view = new View(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.drawable.login_divider_vertical);
		layer.addView(view);
	}
}
