/*
 * Shows the help page packaged in the app's assets in a WebView, with page handling passed to
 * HelperWebViewClient.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;

/**
 * 帮助：显示随应用附带的帮助页面
 */
public class HelperActivity extends BaseFragmentActivity {

    /**
     * The android_asset scheme reads from the APK's assets folder, so the page is loaded locally.
     */
    private static final String HELP_PAGE = "file:///android_asset/help.html";

    private WebView mWebView;

    @Override
    protected void initView() {
        setActionBarTitle(R.string.start_setting_help);
        mWebView = (WebView) findViewById(R.id.helper_webview);
    }

    @Override
    protected void bindEvents() {
        mWebView.setWebViewClient(new HelperWebViewClient(this));
    }

    @Override
    protected void setDefaultValues() {
        mWebView.loadUrl(HELP_PAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_helper);
        // Registered with YSApplication here and removed in onDestroy, so the two calls stay
        // paired.
        YSApplication.addActivity(this);
        initView();
        // Unlike the invsa screens, here the client is attached before the page is loaded, so it
        // also handles the first load.
        bindEvents();
        setDefaultValues();
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }
}
