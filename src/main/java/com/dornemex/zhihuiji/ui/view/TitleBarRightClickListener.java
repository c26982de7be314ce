/*
 * Forwards a click to the TitleBar's onTitleBarClickListener.onRightClick with the clicked view.
 * The listener is read at click time, and nothing happens while it is null.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;
import android.view.View.OnClickListener;

final class TitleBarRightClickListener implements OnClickListener {

	final TitleBar titleBar;

	TitleBarRightClickListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}
	@Override
	public final void onClick(View view) {
		if (titleBar.onTitleBarClickListener != null) {
			titleBar.onTitleBarClickListener.onRightClick(view);
		}
	}
}
