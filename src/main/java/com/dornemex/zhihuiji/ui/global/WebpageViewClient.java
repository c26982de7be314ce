/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true tells WebView the load is handled.
 */
package com.dornemex.zhihuiji.ui.global;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebpageViewClient extends WebViewClient {
	final WebpageActivity activity;

	WebpageViewClient(WebpageActivity webpageActivity) {
		activity = webpageActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
