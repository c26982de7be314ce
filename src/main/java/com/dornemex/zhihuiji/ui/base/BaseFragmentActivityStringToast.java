/*
 * Holds a message text and the activity to show it on, so the toast can be posted as a Runnable
 * and shown whenever it runs.
 */
package com.dornemex.zhihuiji.ui.base;

/**
 * Shows a toast with the given text on the activity.
 */
final class BaseFragmentActivityStringToast implements Runnable
{
  final BaseFragmentActivity activity;
  private final String toastMessage;

  BaseFragmentActivityStringToast(BaseFragmentActivity activity,
      String toastMessage) {
    this.activity = activity;
    this.toastMessage = toastMessage;
  }

  @Override
  public final void run() {
    activity.showToast(toastMessage);
  }
}
