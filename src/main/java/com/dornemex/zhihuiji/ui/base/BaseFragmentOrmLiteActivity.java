package com.dornemex.zhihuiji.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Base of the screens that keep data in the database: as BaseFragmentActivity, plus the OrmLite
 * helper, taken in onCreate and released in onDestroy. A message with what 4097 sent to the proc
 * handler runs crudRetrieve. As there, the screens call the hooks and register with YSApplication
 * themselves.
 */
public class BaseFragmentOrmLiteActivity extends SherlockFragmentActivity {

  private static final int MSG_CRUD_RETRIEVE = 4097;

  private DatabaseHelper helper;

  private HandlerThread procThread;
  private Handler procHandler;
  private Handler uiHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    helper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
    procThread = new HandlerThread(getClass().getSimpleName());
    procThread.start();
    procHandler = new Handler(procThread.getLooper(), new OrmLiteSupportActivityProcCallback(this));
    uiHandler = new Handler(getMainLooper(), new OrmLiteSupportActivityUiCallback(this));
  }

  @Override
  protected void onDestroy() {
    procThread.quit();
    OpenHelperManager.releaseHelper();
    helper = null;
    super.onDestroy();
  }

  protected void initView() {
  }

  protected void bindEvents() {
  }

  protected void setDefaultValues() {
  }

  /** Runs on the worker thread for each message sent to getProcHandler(). */
  protected boolean procHandlerCallback(Message msg) {
    if (msg.what == MSG_CRUD_RETRIEVE) {
      crudRetrieve(msg);
      return true;
    }
    return false;
  }

  /** Runs on the worker thread for a message with what 4097. */
  protected int crudRetrieve(Message msg) {
    return 0;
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

  public DatabaseHelper getHelper() {
    return helper;
  }

  public Context getContext() {
    return this;
  }

  public void setActionBarTitle(int resId) {
    getSupportActionBar().setTitle(resId);
  }

  public void setActionBarTitle(String title) {
    getSupportActionBar().setTitle(title);
  }

  public void showToast(int resId) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
  }

  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  public void showToastOnUiThread(int resId) {
    runOnUiThread(new OrmLiteSupportActivityIntToast(this, resId));
  }

  public void showToastOnUiThread(String message) {
    runOnUiThread(new OrmLiteSupportActivityStringToast(this, message));
  }
}
