/*
 * Launch screen that either sends the user to the lock screen or shows the splash layout and posts
 * SplashInitTask to the background handler. An intent with ACTION_UNCHECK_LOCK skips the password
 * check. Otherwise, an enabled lock with a non-empty saved password redirects to LockViewActivity
 * and finishes this activity. The task objects are built with this activity, so they can use its
 * timestamps, preferences and helper methods.
 */
package com.dornemex.zhihuiji.ui.global;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.backup.BackupResultReceiver;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.setting.lock.LockViewActivity;

public class SplashActivity extends BaseFragmentOrmLiteActivity {

  private static final String TAG = "YS.SplashActivity";

  /**
   * @Fields MINI_WAIT_TIME : 显示启动界面的最小时间
   */
  private static final long MINI_WAIT_TIME = 2000;

  /**
   * Elapsed-realtime timestamps, 0 until set; mStartTime is taken just before the init task is
   * posted.
   */
  long mStartTime = 0;
  long mEndTime = 0;
  SharedPreferences mPref;
  PendingIntent mAlarmSender;
  BackupResultReceiver mResultReceiver;

  private final Runnable mProcRunnable = new SplashInitTask(this);

  final Runnable mBackup = new BackupTask(this);
  final Runnable mUiRunnable = new SplashTimeoutTask(this);

  /**
   * @Fields ACTION_UNCHECK_LOCK : 以该Action进入时不进行密码判断
   */
  public static final String ACTION_UNCHECK_LOCK = "com.dornemex.zhihuiji.action.uncheck_lock";

  private void gotoLockDecodeView() {
    Intent intent = new Intent();
    intent.setClass(this, LockViewActivity.class);
    intent.setAction("com.dornemex.zhihuiji.action.lock_decode");
    startActivity(intent);
    this.finish();
  }

  public int getInt(String key) {
    // A missing key reads as -1.
    return this.mPref.getInt(key, -1);
  }

  public String getString(String key) {
    return this.mPref.getString(key, "");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.info(TAG, "WelcomeActivity-->onCreate()");
    mPref = PreferenceManager.getDefaultSharedPreferences(this);

    // The match ignores case; a null action fails it and falls to the lock check.
    if(ACTION_UNCHECK_LOCK.equalsIgnoreCase(getIntent().getAction())){
      setContentView(2130903106);
      this.mStartTime = SystemClock.elapsedRealtime();
      this.getProcHandler().post(this.mProcRunnable);
    } else {
      boolean isLock = mPref.getBoolean("app_pwd_enable", false);
      String password = mPref.getString("app_pwd", null);
      // The lock screen opens only when the enable flag is true and a password is stored; a flag
      // without a password falls through to the splash.
      if (isLock && !TextUtils.isEmpty(password)) {
        this.gotoLockDecodeView();
      } else {
        setContentView(2130903106);
        this.mStartTime = SystemClock.elapsedRealtime();
        this.getProcHandler().post(this.mProcRunnable);
      }
    }
  }

  public boolean putInt(String key, int value) {
    SharedPreferences.Editor editor = this.mPref.edit();
    editor.putInt(key, value);
    // commit writes synchronously and returns whether the write succeeded.
    return editor.commit();
  }

  public boolean putString(String key, String value) {
    SharedPreferences.Editor editor = this.mPref.edit();
    editor.putString(key, value);
    return editor.commit();
  }

  @Override
  protected void onDestroy() {
    YSApplication.removeActivity(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Back presses are consumed and ignored on this screen.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
