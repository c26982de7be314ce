/*
 * Calls onSearchClick only when a listener is set and the clicked view has the search_label id.
 * Clicks on any other view are ignored.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;

import com.dornemex.zhihuiji.R;

final class SearchBarClickListener implements View.OnClickListener {
	final SearchBar searchBar;
	SearchBarClickListener(SearchBar bar){
		searchBar = bar;
	}
	
	@Override
	public final void onClick(View v) {
		if(searchBar.listener!=null){
			switch(v.getId()){
			case R.id.search_label:
				searchBar.listener.onSearchClick();
				break;
			}
		}
	}
}
