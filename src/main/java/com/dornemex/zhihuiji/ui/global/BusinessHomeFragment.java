/*
 * Home tab that inflates its layout, looks up the title bar and six entry buttons, and wires them
 * to listeners. onCreateView calls initViews before bindListeners, because bindListeners
 * dereferences the fields that initViews fills. All entry buttons share one
 * BusinessHomeClickListener, which tells them apart by view id, while the title bar gets a
 * SettingEntryListener.
 */
package com.dornemex.zhihuiji.ui.global;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.base.BaseFragment;
import com.dornemex.zhihuiji.ui.view.HomeEntryButton;
import com.dornemex.zhihuiji.ui.view.TitleBar;

/**
 * Home tab with the purchase and sale entries.
 */
public class BusinessHomeFragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with attachToRoot false because the fragment manager adds the returned view to the
    // container itself.
    View view = inflater.inflate(2130903114, container,
        false);
    initViews(view);
    bindListeners();
    return view;
  }

  /**
   * These view fields stay null until onCreateView has run initViews.
   */
  private TitleBar titleBar;

  private HomeEntryButton purchaseCreateButton;
  private HomeEntryButton purchaseHistoryButton;
  private HomeEntryButton purchaseDebtButton;
  private HomeEntryButton saleCreateButton;
  private HomeEntryButton saleHistoryButton;
  private HomeEntryButton saleDebtButton;

  @Override
  protected final void initViews(View v) {
    titleBar = (TitleBar) v.findViewById(R.id.title_bar);

    purchaseCreateButton = (HomeEntryButton) v.findViewById(R.id.purchase_create_button);
    purchaseHistoryButton = (HomeEntryButton) v.findViewById(R.id.purchase_history_button);
    purchaseDebtButton = (HomeEntryButton) v.findViewById(R.id.purchase_debt_button);

    saleCreateButton = (HomeEntryButton) v.findViewById(R.id.sale_create_button);
    saleHistoryButton = (HomeEntryButton) v.findViewById(R.id.sale_history_button);
    saleDebtButton = (HomeEntryButton) v.findViewById(R.id.sale_debt_button);
  }

  @Override
  protected final void initData() {

  }

  @Override
  protected final void bindListeners() {
    // titlebar添加listener
    titleBar.setOnTitleBarClickListener(new SettingEntryListener(this));

    //确保按钮有被点击的效果
    purchaseCreateButton.setFocusable(true);
    purchaseHistoryButton.setFocusable(true);
    purchaseDebtButton.setFocusable(true);

    // One instance serves all six buttons; its onClick switches on the clicked view's id, so each
    // button id needs a matching case there.
    BusinessHomeClickListener listener = new BusinessHomeClickListener(this);
    purchaseCreateButton.setOnClickListener(listener);
    purchaseHistoryButton.setOnClickListener(listener);
    purchaseDebtButton.setOnClickListener(listener);

    saleCreateButton.setOnClickListener(listener);
    saleHistoryButton.setOnClickListener(listener);
    saleDebtButton.setOnClickListener(listener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
