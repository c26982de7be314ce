/*
 * Handler callback for the OrmLite-backed activity that passes every message to uiHandlerCallback
 * and returns its result, so the activity decides whether the message is consumed.
 */
package com.dornemex.zhihuiji.ui.base;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards UI handler messages to the activity.
 */
final class OrmLiteSupportActivityUiCallback implements Handler.Callback
{
  final BaseFragmentOrmLiteActivity activity;

  OrmLiteSupportActivityUiCallback(BaseFragmentOrmLiteActivity activity) {
    this.activity = activity;
  }


  @Override
  public final boolean handleMessage(Message msg) {
    return activity.uiHandlerCallback(msg);
  }

}
