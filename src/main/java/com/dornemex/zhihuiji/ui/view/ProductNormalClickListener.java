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
			case R.id.product_show_history:
			// The setting button and the history button both call onShowHistory.
			case R.id.product_show_setting:
				titleBar.titleBarListener.onShowHistory();
				break;

			case R.id.product_open_management:
				titleBar.titleBarListener.onOpenManagement();
				break;
			case R.id.product_add_in:
				titleBar.titleBarListener.onAddIn();
				break;
			case R.id.product_add_out:
				titleBar.titleBarListener.onAddOut();
				break;
			// Views with other ids do nothing.
			default:
				break;
			}
		}
	}
}
