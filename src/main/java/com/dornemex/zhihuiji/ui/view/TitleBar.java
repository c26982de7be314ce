/*
 * Title bar inflated from a layout with a left button, a title and a right button, configured once
 * in the constructor from the TitleBar styleable attributes. Setters then change text and
 * visibility directly. Both buttons forward clicks to listener objects that are given this bar.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

public class TitleBar extends RelativeLayout {
	protected TextView leftButton;
	protected TextView rightButton;
	protected TextView titleView;
	private int defaultWidth = 150;
	private int defaultHeight = 32;
	private TitleBarCallback onTitleBarArrowClickListener;
	TitleBarActionListener onTitleBarClickListener;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		// Styleable indexes used: 0 is left-button visibility (default true), 1 the left
		// background, 3 the title, 4 the right background and 5 the right text.
		boolean canLeftBeVisible = a.getBoolean(0, true);
		final Drawable leftButtonBackgound = a.getDrawable(1);
		a.getDrawable(2);
		final Drawable rightButtonBackground = a.getDrawable(4);
		final CharSequence rightButtonText = a.getText(5);
		final CharSequence titleViewText = a.getText(3);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.zhj_view_title_bar, this);
		leftButton = (TextView) layout.findViewById(R.id.backButton);
		rightButton = (TextView) layout.findViewById(R.id.rightButton);
		titleView = (TextView) layout.findViewById(R.id.titleBtn);

		if (canLeftBeVisible) {
			leftButton.setVisibility(VISIBLE);
			// Without a custom background, the left button falls back to the built-in back icon.
			if (leftButtonBackgound == null) {
				leftButton.setBackgroundResource(R.drawable.zhj_ic_title_bar_back);
			} else {
				leftButton
						.setBackgroundDrawable(leftButtonBackgound);
			}
		} else {
			leftButton.setVisibility(GONE);
			// Converts 10 dp to pixels with rounding and uses it as the title's left padding once
			// the left button is gone; for example, a density of 1.5 gives 15.5, truncated to 15.
			titleView.setPadding(
					(int) (10.0F * getContext().getResources()
							.getDisplayMetrics().density + 0.5F), 0, 0, 0);
		}

		// A right background takes precedence over right text, and the button is hidden only when
		// neither is given. Text alone leaves the visibility as the layout sets it.
		if (rightButtonBackground != null) {
			rightButton.setVisibility(VISIBLE);
			rightButton.setBackgroundDrawable(rightButtonBackground);
		} else if (!TextUtils.isEmpty(rightButtonText)) {
			rightButton.setText(rightButtonText);
		} else if (rightButtonBackground == null
				&& TextUtils.isEmpty(rightButtonText)) {
			rightButton.setVisibility(GONE);
		}

		// A missing title attribute gives null, which clears the text.
		titleView.setText(titleViewText);

		// The array is recycled only after every attribute has been read.
		a.recycle();

		leftButton.setOnClickListener(new TitleBarLeftClickListener(this));

		rightButton.setOnClickListener(new TitleBarRightClickListener(this));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setLeftButtonText(int resid) {
		leftButton.setText(resid);
	}

	public void setLeftButtonText(CharSequence charsequence) {
		leftButton.setText(charsequence);
	}

	/**
	 * Takes a View visibility constant such as VISIBLE or GONE.
	 */
	public void setLeftButtonVisible(int visiable) {
		leftButton.setVisibility(visiable);
	}

	public void setOnTitleBarArrowClickListener(
			TitleBarCallback onTitleBarArrowClickListener) {
		this.onTitleBarArrowClickListener = onTitleBarArrowClickListener;
	}

	public void setOnTitleBarClickListener(
			TitleBarActionListener onTitleBarClickListener) {
		this.onTitleBarClickListener = onTitleBarClickListener;
	}

	public void setRightButtonText(int resid) {
		rightButton.setText(resid);
	}

	public void setRightButtonText(CharSequence charsequence) {
		rightButton.setText(charsequence);
	}

	public void setRightButtonVisible(int visiable) {
		rightButton.setVisibility(visiable);
	}

	public void setTitle(int resid) {
		titleView.setText(resid);
	}

	public void setTitle(CharSequence charsequence) {
		titleView.setText(charsequence);
	}
}
