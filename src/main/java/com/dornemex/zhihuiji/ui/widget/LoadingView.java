/*
 * Centered horizontal layout holding a single label whose background is a spinner icon rotated by
 * an animation with a linear interpolator, so it spins at constant speed.
 */
package com.dornemex.zhihuiji.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

public final class LoadingView extends LinearLayout {
	/**
	 * Field initializers run after the superclass constructor, so getContext already returns the
	 * context here.
	 */
	private TextView label = new TextView(getContext());
	private Animation animation;

	private LoadingView(Context context) {
		super(context, null);

		label.setBackgroundResource(R.drawable.spinner_icon);
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_drawable);
		animation.setInterpolator(new LinearInterpolator());
		label.setAnimation(animation);
		setGravity(Gravity.CENTER);
		addView(label);
	}

	/**
	 * The byte parameter is ignored.
	 */
	public LoadingView(Context context, byte unused) {
		this(context);
	}
}
