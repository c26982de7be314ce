/*
 * Main screen holding a FragmentTabHost with three tabs: the business home, product and report
 * fragments. onCreate inflates the layout, calls initView, then builds the tabs. When
 * YSApplication reports analytics enabled, onCreate starts an update check and then switches
 * analytics off, so later creations skip the check while the flag stays off. A back key press
 * shows an exit confirmation dialog and does not close the activity.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;
import com.dornemex.zhihuiji.ui.inventory.ProductHomeFragment;
import com.dornemex.zhihuiji.ui.report.ReportHomeFragment;
import com.dornemex.zhihuiji.ui.setting.SettingActivity;
import com.dornemex.zhihuiji.ui.widget.CustomDialog;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;
import com.umeng.update.UmengUpdateAgent;

public class HomeActivity extends BaseFragmentActivity {

  private static final String TAG = "YS.HomeActivity";

  private FragmentTabHost mTabHost;

  // Set the tabs.
  private void setTabs() {
    mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    // setup must run before any addTab call; it binds the host to this activity's support fragment
    // manager.
    mTabHost.setup(this, getSupportFragmentManager());
    addTab(2131165410, 2130837731,
        BusinessHomeFragment.class);
    addTab(2131165411, 2130837734,
        ProductHomeFragment.class);
    addTab(2131165413, 2130837737,
        ReportHomeFragment.class);
  }

  /**
   * Builds one tab. Its tag is tab_ plus the label text, so two tabs with the same label would
   * share a tag. The indicator is an inflated view with title and icon, and the fragment class is
   * what the host creates for the tab.
   */
  private void addTab(int labelId, int iconId, Class<?> fragment) {
    final String tabText = getString(labelId);
    Intent intent = new Intent(this, fragment);

    TabHost.TabSpec spec = mTabHost.newTabSpec("tab_" + tabText);
    View tabIndicator = LayoutInflater.from(this).inflate(
        2130903122, mTabHost.getTabWidget(), false);
    TextView title = (TextView) tabIndicator.findViewById(R.id.tab_title);
    title.setText(tabText);
    ImageView icon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
    icon.setImageResource(iconId);

    spec.setIndicator(tabIndicator);
    spec.setContent(intent);
    mTabHost.addTab(spec, fragment, null);
  }

  @Override
  protected boolean hasActionBar() {
    return true;
  }

  /**
   * Always true here, so every back press reaching onKeyDown opens the exit dialog.
   */
  protected boolean keyBackIntercept() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903121);
    initView();
    setTabs();
    if(YSApplication.isAnalyticsEnabled()) {
      upgrade();
      YSApplication.disableAnalytics();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyBackIntercept() && keyCode == KeyEvent.KEYCODE_BACK) {
        DialogBuilder builder = new DialogBuilder(HomeActivity.this);
      builder.setTitle(2131165251);
      builder.setMessage(2131165436);
      builder.setPositiveButton(2131165424, new ExitClickListener(this));
      builder.setNeutralButton(2131165426, new CancelClickListener(this));
      CustomDialog dialog = builder.create();
      // A touch outside the dialog does not dismiss it.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      // Returning true consumes the back press, so the default handling, which would finish the
      // activity, does not run.
      return true;
    }
    else {
      return super.onKeyDown(keyCode, event);
    }
  }

  private void upgrade() {
    // 设置自动更新
    UmengUpdateAgent.forceUpdate(this);
    // The update listener is registered right after forceUpdate starts the check.
    UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
  }

  private void gotoSettingActivity() {
    Intent intent = new Intent();
    intent.setClass(this, SettingActivity.class);
    startActivity(intent);
  }
}
