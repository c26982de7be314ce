package com.dornemex.zhihuiji.ui.base;

/**
 * Shows a toast from a string resource on the activity.
 */
final class OrmLiteSupportActivityIntToast implements Runnable
{
  final OrmLiteSupportActivity activity;
  private final int toastResId;

  OrmLiteSupportActivityIntToast(OrmLiteSupportActivity activity, int resId) {
    this.activity = activity;
    this.toastResId = resId;
  }

  @Override
  public final void run() {
    activity.showToast(this.toastResId);
  }

}
