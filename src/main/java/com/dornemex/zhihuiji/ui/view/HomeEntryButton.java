/*
 * Inflates an entry tile with an icon and a label, both read from the HomeEntryButton styleable
 * attributes, and hides the label when its text is empty.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

/**
 * 首页进入按钮
 */
public class HomeEntryButton extends RelativeLayout {
	private ImageView icon;
	private TextView label;
	private RelativeLayout container;
	OnClickListener clickListener;
	
	public HomeEntryButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeEntryButton);
		// Index 1 holds the icon drawable and index 0 holds the label text.
		final Drawable backgroundDrawable = a.getDrawable(1);
		final CharSequence labelText = a.getText(0);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.zhj_view_home_entry_button, this);
		container = (RelativeLayout) layout.findViewById(R.id.entryButton);
		icon = (ImageView) layout.findViewById(R.id.buttonIcon);
		label = (TextView) layout.findViewById(R.id.buttonLabel);
		if (TextUtils.isEmpty(labelText)) {
			label.setVisibility(View.GONE);
		}
		icon.setImageDrawable(backgroundDrawable);
		label.setText(labelText);
		a.recycle();
		// Clicks are taken on the inner container, not on this view itself.
		container.setOnClickListener(new HomeEntryClickListener(this));
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stores the listener in clickListener instead of registering it on this view, so touches
		// on this view itself never call it.
		clickListener = l;
	}
}
