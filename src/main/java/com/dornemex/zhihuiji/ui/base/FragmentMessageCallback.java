/*
 * Passes each message of a handler built with this callback to the fragment's handleUiMessage and
 * returns its boolean result to the handler unchanged.
 */
package com.dornemex.zhihuiji.ui.base;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards UI handler messages to the fragment.
 */
final class FragmentMessageCallback implements Handler.Callback
{
  final BaseFragment fragment;

  FragmentMessageCallback(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    return fragment.handleUiMessage(msg);
  }
}
