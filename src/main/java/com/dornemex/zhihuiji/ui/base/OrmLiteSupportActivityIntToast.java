/*
 * Wraps a string resource id and the OrmLite-backed activity, so a toast for that id can be posted
 * as a Runnable and shown later.
 */
package com.dornemex.zhihuiji.ui.base;

/**
 * Shows a toast from a string resource on the activity.
 */
final class OrmLiteSupportActivityIntToast implements Runnable
{
  final BaseFragmentOrmLiteActivity activity;
  private final int toastResId;

  OrmLiteSupportActivityIntToast(BaseFragmentOrmLiteActivity activity, int resId) {
    this.activity = activity;
    this.toastResId = resId;
  }

  @Override
  public final void run() {
    activity.showToast(this.toastResId);
  }

}
