/*
 * Handler callback that passes every message to the activity's uiHandlerCallback and returns that
 * result, so the activity decides whether the handler treats the message as consumed.
 */
package com.dornemex.zhihuiji.ui.base;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards UI handler messages to the activity.
 */
final class BaseFragmentActivityUiCallback implements Handler.Callback
{
  final BaseFragmentActivity activity;

  BaseFragmentActivityUiCallback(BaseFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    return activity.uiHandlerCallback(msg);
  }
}
