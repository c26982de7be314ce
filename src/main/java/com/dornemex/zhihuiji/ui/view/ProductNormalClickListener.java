package com.dornemex.zhihuiji.ui.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.dornemex.zhihuiji.R;

/**
 * Routes clicks on the product title bar buttons to one listener, chosen by view id.
 */
final class ProductNormalClickListener implements OnClickListener {

	final TitleBarProductNormal titleBar;

	ProductNormalClickListener(TitleBarProductNormal productNormal) {
		titleBar = productNormal;
	}

	@Override
	public final void onClick(View view) {
		// With no listener set, every click is ignored.
		if (titleBar.titleBarListener != null) {
			switch (view.getId()) {
			// The scan mode button shows the picture mode icon and toggles it.
			case R.id.scan_mode:
				titleBar.titleBarListener.onSettingsClick();
				break;
			// The settings button opens the search bar.
			case R.id.settings:
				titleBar.titleBarListener.onScanModeClick();
				break;
			case R.id.more:
				titleBar.titleBarListener.onMoreClick();
				break;
			case R.id.title:
				titleBar.titleBarListener.onTitleClick();
				break;
			// Views with other ids do nothing.
			default:
				break;
			}
		}
	}
}
