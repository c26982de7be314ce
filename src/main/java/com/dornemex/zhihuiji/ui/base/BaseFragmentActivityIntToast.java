/*
 * Wraps a string resource id and the activity, so a toast for that id can be posted as a Runnable
 * and shown later through showToast.
 */
package com.dornemex.zhihuiji.ui.base;

/**
 * Shows a toast from a string resource on the activity.
 */
final class BaseFragmentActivityIntToast implements Runnable
{
  final BaseFragmentActivity activity;
  private final int toastResId;

  BaseFragmentActivityIntToast(BaseFragmentActivity activity, int resId) {
    this.activity = activity;
    this.toastResId = resId;
  }

  @Override
  public final void run() {
    activity.showToast(this.toastResId);
  }
}
