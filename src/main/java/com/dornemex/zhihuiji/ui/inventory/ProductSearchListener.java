/*
 * Reacts to the search bar: closing it puts a fresh title bar back, and each text change reruns
 * the product search. The category filter is read back from categoryTab's text, which
 * handleUiMessage sets to the searched assist name or to the placeholder "按分类".
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dornemex.zhihuiji.ui.view.SearchBarListener;
import com.dornemex.zhihuiji.ui.view.TitleBarProductNormal;

final class ProductSearchListener implements SearchBarListener
{
	final ProductHomeFragment fragment;

	ProductSearchListener(ProductHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchClick()
    {
        InputMethodManager inputManager = (InputMethodManager)this.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so the keyboard is hidden only when some
        // view holds focus.
        if (this.fragment.getActivity().getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The new bar replaces the search bar at rootLayout index 0 with a
        // ProductTitleBarListener, and fragment.titleBar now points at it, so later code using
        // that field reaches the bar on screen.
        this.fragment.titleBar = new TitleBarProductNormal(this.fragment.getActivity());
        this.fragment.titleBar.setTitle(this.fragment.getResources().getString(2131165411));
        this.fragment.titleBar.setReturnVisibility(View.GONE);
        this.fragment.titleBar.setOnTitleBarClickListener(new ProductTitleBarListener(this.fragment, this.fragment.titleBar));
        this.fragment.rootLayout.removeViewAt(0);
        this.fragment.rootLayout.addView(this.fragment.titleBar, 0);
        // The closed bar's keyword no longer filters the list.
        this.fragment.searchBar = null;
    }

    @Override
    public final void onSearchTextChanged()
    {
        String assistName;
        // The placeholder means no category is chosen, so no assist filter is passed.
        if ("按分类".equals(this.fragment.categoryTab.getText().toString()))
            assistName = null;
        else
            assistName = this.fragment.categoryTab.getText().toString();
        this.fragment.searchProducts(this.fragment.searchBar.getSearchText(), assistName);
    }
}
