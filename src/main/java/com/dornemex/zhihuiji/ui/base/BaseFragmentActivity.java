package com.dornemex.zhihuiji.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the screens: a worker handler (proc) on its own thread, a handler on the main thread
 * (ui), the action bar title and toasts. The screens call initView, setDefaultValues and
 * bindEvents themselves, and register with YSApplication themselves.
 */
public class BaseFragmentActivity extends SherlockFragmentActivity {

  private HandlerThread procThread;
  private Handler procHandler;
  private Handler uiHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!hasActionBar()) {
      getSupportActionBar().hide();
    }
    procThread = new HandlerThread(getClass().getSimpleName());
    procThread.start();
    procHandler = new Handler(procThread.getLooper(), new BaseFragmentActivityProcCallback(this));
    uiHandler = new Handler(getMainLooper(), new BaseFragmentActivityUiCallback(this));
  }

  @Override
  protected void onDestroy() {
    procThread.quit();
    super.onDestroy();
  }

  protected boolean hasActionBar() {
    return true;
  }

  protected void initView() {
  }

  protected void bindEvents() {
  }

  protected void setDefaultValues() {
  }

  /** Runs on the worker thread for each message sent to getProcHandler(). */
  protected boolean procHandlerCallback(Message msg) {
    return false;
  }

  /** Runs on the main thread for each message sent to getUiHandler(). */
  protected boolean uiHandlerCallback(Message msg) {
    return false;
  }

  public Handler getProcHandler() {
    return procHandler;
  }

  public Handler getUiHandler() {
    return uiHandler;
  }

  public Context getContext() {
    return this;
  }

  public void setActionBarTitle(int resId) {
    getSupportActionBar().setTitle(resId);
  }

  public void showToast(int resId) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
  }

  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  public void showToastOnUiThread(int resId) {
    runOnUiThread(new BaseFragmentActivityIntToast(this, resId));
  }

  public void showToastOnUiThread(String message) {
    runOnUiThread(new BaseFragmentActivityStringToast(this, message));
  }
}
