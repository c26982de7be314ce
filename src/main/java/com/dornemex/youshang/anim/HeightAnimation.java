/*
 * Grows a view inside a LinearLayout from height 0 to a target height over 100 ms. Each frame it
 * rewrites the layout height and requests a new layout.
 */
package com.dornemex.youshang.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class HeightAnimation extends Animation {
	private LinearLayout.LayoutParams layoutParams;
	private View view;
	private int targetHeight;

	public HeightAnimation(View view, int targetHeight) {
		setDuration(100L);
		this.view = view;
		this.targetHeight = targetHeight;

		// The cast requires the view to already have LinearLayout.LayoutParams; any other params
		// type throws ClassCastException.
		this.layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// A hidden view becomes visible once the animation starts.
		this.view.setVisibility(View.VISIBLE);

		// For a target of 200 px, interpolatedTime 0.5 gives 100 px and the final frame gives 200
		// px.
		this.layoutParams.height = ((int) (this.targetHeight * interpolatedTime));
		this.view.requestLayout();
	}
}
