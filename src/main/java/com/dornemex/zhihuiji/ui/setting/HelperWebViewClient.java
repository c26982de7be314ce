/*
 * Web client for HelperActivity that shows the helper_notice toast each time a page begins
 * loading; finishing a page adds nothing to the default behaviour.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornemex.zhihuiji.R;

final class HelperWebViewClient extends WebViewClient {

	final HelperActivity activity;

	HelperWebViewClient(HelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.activity.showToast(R.string.helper_notice);
		super.onPageStarted(view, url, favicon);
	}

}
