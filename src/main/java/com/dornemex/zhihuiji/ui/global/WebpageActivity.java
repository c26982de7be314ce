/*
 * Full-screen WebView that loads the URL passed under the url extra. onCreate creates the view,
 * then configures it, then loads the page. That order is needed because initConfig and loadData
 * both use the mWebView field that initView sets.
 */
package com.dornemex.zhihuiji.ui.global;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.dornemex.zhihuiji.YSApplication;

public class WebpageActivity extends Activity {
  /**
   * Intent extra key that onCreate reads for the page address.
   */
  public static final String URL_NAME = "url";

  private WebView mWebView;

  private void initConfig() {
    mWebView.getSettings().setJavaScriptEnabled(true);// loading js
    mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    mWebView.getSettings().setSupportZoom(false);
    mWebView.getSettings().setBuiltInZoomControls(false);
    mWebView.getSettings().setDatabaseEnabled(true);
    mWebView.getSettings().setDomStorageEnabled(true);
    // 8 MB, that is 1024 * 1024 * 8 bytes.
    mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
    String appCachePath = this.getCacheDir().getAbsolutePath();
    mWebView.getSettings().setAppCachePath(appCachePath);
    // Web database files go in a private app directory named database.
    String databasePath = this.getApplicationContext()
        .getDir("database", Context.MODE_PRIVATE).getPath();
    mWebView.getSettings().setDatabasePath(databasePath);
    mWebView.getSettings().setAllowFileAccess(true);
    mWebView.getSettings().setAppCacheEnabled(true);
    // Page navigation callbacks go to a WebpageViewClient built with this activity.
    mWebView.setWebViewClient(new WebpageViewClient(this));
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initView() {
    mWebView = new WebView(this);
    setContentView(mWebView);
  }

  private void loadData(String url) {
    mWebView.loadUrl(url);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    YSApplication.addActivity(this);
    initView();
    initConfig();
    loadData(getIntent().getStringExtra(URL_NAME));
  }

  @Override
  protected void onDestroy() {
    YSApplication.removeActivity(this);
    mWebView = null;
    super.onDestroy();
  }

}
