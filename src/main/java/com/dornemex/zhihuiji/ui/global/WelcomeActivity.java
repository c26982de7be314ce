/*
 * Screen offering to set an app password now or later. Both choices open HomeActivity and finish
 * this screen. Choosing to set a password also opens LockViewActivity with the lock_encode action
 * on top of Home.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.setting.lock.LockViewActivity;

/**
 * 描    述：欢迎界面 <br/>
 */
public class WelcomeActivity extends BaseFragmentOrmLiteActivity implements
    View.OnClickListener {

  private static final String TAG = "YS.WelcomeActivity";
  private Button btn_set_password;
  private TextView tv_pwd_set_later;
  private SharedPreferences mPref;

  @Override
  protected void initView() {
    btn_set_password = (Button) findViewById(R.id.btn_setting);
    tv_pwd_set_later = (TextView) findViewById(R.id.tv_pwd_later);
    // Wraps the layout's own label text in u tags, so Html.fromHtml renders it underlined.
    String html = "<u>"+tv_pwd_set_later.getText().toString()+"</u>";
    tv_pwd_set_later.setText(Html.fromHtml(html));
  }

  @Override
  protected void bindEvents() {
    btn_set_password.setOnClickListener(this);
    tv_pwd_set_later.setOnClickListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A window feature must be requested before any content is set, so this runs ahead of
    // super.onCreate and setContentView.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    Logger.info(TAG, "WelcomeActivity-->onCreate()");
    setContentView(2130903108);
    initView();
    bindEvents();
  }

  @Override
  protected void onDestroy() {
    YSApplication.removeActivity(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_setting:
      //这2个方法有先后顺序
      gotoHomeActivity();
      // Home is started first and the lock screen second, so the lock screen ends up on top and
      // Home is shown when it finishes.
      gotoLockActivity();
      finish();
      break;
    case R.id.tv_pwd_later:
      gotoHomeActivity();
      finish();
      break;
    }
  }

  private void gotoLockActivity() {
    Intent intent = new Intent();
    intent.setClass(this, LockViewActivity.class);
    // Same target as SplashActivity's lock redirect, but with the lock_encode action where that
    // one uses lock_decode.
    intent.setAction("com.dornemex.zhihuiji.action.lock_encode");
    startActivity(intent);
    overridePendingTransition(2130968584, 2130968606);
  }

  private void gotoHomeActivity() {
    Bundle b = new Bundle();
    Intent intent = new Intent(this, HomeActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing HomeActivity in the task;
    // the Bundle added below is empty.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtras(b);
    startActivity(intent);
    overridePendingTransition(2130968584, 2130968606);
  }
}
