package com.dornemex.zhihuiji.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Base of the home tabs and report fragments: backgroundHandler runs handleBackgroundMessage on a
 * worker thread, uiHandler runs handleUiMessage on the main thread. Both exist from onCreate, so
 * initData may send to them. The fragments call initViews, initData and bindListeners from
 * onCreateView.
 */
public class BaseFragment extends Fragment {

  public Handler uiHandler;
  public Handler backgroundHandler;
  private HandlerThread backgroundThread;
  private DatabaseHelper helper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    helper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
    backgroundThread = new HandlerThread(getClass().getSimpleName());
    backgroundThread.start();
    backgroundHandler = new Handler(backgroundThread.getLooper(), new FragmentBackgroundCallback(this));
    uiHandler = new Handler(Looper.getMainLooper(), new FragmentMessageCallback(this));
  }

  @Override
  public void onDestroy() {
    backgroundThread.quit();
    OpenHelperManager.releaseHelper();
    helper = null;
    super.onDestroy();
  }

  protected void initViews(View view) {
  }

  protected void initData() {
  }

  protected void bindListeners() {
  }

  /** Runs on the main thread for each message sent to uiHandler. */
  protected boolean handleUiMessage(Message msg) {
    return false;
  }

  /** Runs on the worker thread for each message sent to backgroundHandler. */
  protected boolean handleBackgroundMessage(Message msg) {
    return false;
  }

  public Handler getHandler() {
    return uiHandler;
  }

  public Context getContext() {
    return getActivity();
  }

  public DatabaseHelper getHelper() {
    return helper;
  }
}
