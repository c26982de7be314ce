/*
 * Handles the buttons of the fragment's first title bar: the scan-mode button swaps the bar for a
 * SearchBar, the more button opens ProductUpdateActivity to add a product, and the settings button
 * flips the no-picture preference. ProductTitleBarListener has the same bodies and serves title
 * bars rebuilt when a search closes, so a change here belongs there too.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.dornemex.youshang.anim.HeightAnimation;
import com.dornemex.zhihuiji.ui.view.SearchBar;
import com.dornemex.zhihuiji.ui.view.TitleBarClickHandler;
import com.dornemex.zhihuiji.ui.view.TitleBarProductNormal;

final class ProductHomeTitleBarListener extends TitleBarClickHandler
{
	final ProductHomeFragment fragment;
	ProductHomeTitleBarListener(ProductHomeFragment fragment, TitleBarProductNormal titleBarProductNormal)
    {
        super(titleBarProductNormal);
        this.fragment = fragment;
    }

    @Override
    public final void onScanModeClick()
    {
        // The new bar is stored on the fragment before updateSearchHint, which does nothing while
        // searchBar is null.
        this.fragment.searchBar = new SearchBar(this.fragment.getActivity());
        this.fragment.searchBar.setOnTitleBarClickListener(new ProductSearchListener(this.fragment));
        this.fragment.updateSearchHint();
        this.fragment.searchBar.setVisibility(View.GONE);
        // Replaces the bar at index 0 of rootLayout; ProductSearchListener later puts a title bar
        // back at the same index.
        this.fragment.rootLayout.removeViewAt(0);
        this.fragment.rootLayout.addView(this.fragment.searchBar, 0);
        Animation animation = new HeightAnimation(this.fragment.searchBar, this.fragment.getResources().getDimensionPixelSize(2131361864));

        animation.setInterpolator(this.fragment.getActivity(), android.R.anim.accelerate_decelerate_interpolator);
        // After the height animation starts, toggleSoftInput flips the keyboard state, so the
        // keyboard appears only if it was hidden.
        this.fragment.searchBar.startAnimation(animation);
        ((InputMethodManager)this.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public final void onMoreClick()
    {
        Intent intent = new Intent(this.fragment.getActivity(), ProductUpdateActivity.class);
        intent.putExtra("TYPE", 1);
        // Request 501 makes onActivityResult append the product returned in the "product" extra.
        this.fragment.startActivityForResult(intent, 501);
    }

    @Override
    public final void onSettingsClick()
    {
        SharedPreferences.Editor editor = this.fragment.preferences.edit();
        // Writes the inverse of the current value; commit is synchronous, so the read below
        // already sees the new value.
        editor.putBoolean("product_scanmode_isnopic", !this.fragment.preferences.getBoolean("product_scanmode_isnopic", false));
        editor.commit();
        if (this.fragment.preferences.getBoolean("product_scanmode_isnopic", false))
            this.fragment.titleBar.setScanModeDrawable(this.fragment.getResources().getDrawable(2130837754));
        else
            this.fragment.titleBar.setScanModeDrawable(this.fragment.getResources().getDrawable(2130837751));
        // Only a showing product list is rebuilt; in category mode the next setProductAdapter call
        // picks up the new flag.
        if ((this.fragment.productListView.getWrappedAdapter() instanceof InventoryListAdapter))
            this.fragment.setProductAdapter();
    }
}
