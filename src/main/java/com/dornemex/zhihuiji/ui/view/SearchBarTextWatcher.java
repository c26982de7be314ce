/*
 * Notifies the search bar's listener on every text change, including changes made through setText.
 * The callback carries no text, so the listener must read it from the bar. The before and after
 * hooks do nothing.
 */
package com.dornemex.zhihuiji.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchBarTextWatcher implements TextWatcher {
	final SearchBar searchBar;
	
	SearchBarTextWatcher(SearchBar bar){
		searchBar = bar;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if(searchBar.listener!=null){
			searchBar.listener.onSearchTextChanged();
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
