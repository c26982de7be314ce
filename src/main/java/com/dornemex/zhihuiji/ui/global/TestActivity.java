/*
 * Minimal activity that only sets a fixed layout as its content in onCreate.
 */
package com.dornemex.zhihuiji.ui.global;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class TestActivity extends FragmentActivity {

  private static final String TAG = "YS.TestActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903107);
  }

}
