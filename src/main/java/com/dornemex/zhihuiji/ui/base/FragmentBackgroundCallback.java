package com.dornemex.zhihuiji.ui.base;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards background handler messages to the fragment.
 */
final class FragmentBackgroundCallback implements Handler.Callback
{
  final BaseFragment fragment;

  FragmentBackgroundCallback(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    return fragment.handleBackgroundMessage(msg);
  }
}
