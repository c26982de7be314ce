/*
 * Shows a search field and a search label. Each edit in the field reaches the listener's
 * onSearchTextChanged through SearchBarTextWatcher, and a label click reaches onSearchClick
 * through SearchBarClickListener. Both helpers read the listener field at event time, so it can be
 * set after construction or replaced later.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

/**
 * <p>Title：商品控制搜索条</p><br>
 * <p>Description: 商品界面控制搜索条，包括搜索框，搜索按钮；</p>
 */
public final class SearchBar extends LinearLayout {

	private EditText searchEdit;
	private TextView searchLabel;
	SearchBarListener listener;
	
	public SearchBar(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(2130903177,
				this);
		searchEdit = (EditText) view.findViewById(R.id.search_edit);
		searchLabel = (TextView) view.findViewById(R.id.search_label);
		// The hint comes from a format string resource, with "0" as its argument.
		searchEdit.setHint(getContext().getString(2131165271,"0"));
		searchEdit.addTextChangedListener(new SearchBarTextWatcher(this));
		searchLabel.setOnClickListener(new SearchBarClickListener(this));
	}
	
	/**
	 * 获取搜索框中的内容
	 * @return String 搜索框中的内容，若搜索框中内容为null，则返回空字符串
	 */
	public final String getSearchText() {
		// A null text gives an empty string rather than null.
		return searchEdit.getText()==null?"":this.searchEdit.getText().toString();
	}
	
	public final EditText getSearchView(){
	    return this.searchEdit;
	}
	
	/**
	 * Sets the search listener; until it is called, edits and label clicks notify no one.
	 */
	public final void setOnTitleBarClickListener(SearchBarListener listener){
		this.listener = listener;
	}
	/**
	 * 设置搜索框提示文案
	 * @param hit String 搜索框提示文案
	 */
	public final void setSearchHint(String hit){
		searchEdit.setHint(hit);
	}
	
	/**
	 * 设置搜索框内容
	 * @param content 搜索框内容
	 */
	public final void setSearchText(String content){
	    // Replacing the text fires the text watcher, so a set listener also gets
	    // onSearchTextChanged.
	    this.searchEdit.setText(content);
	}
}
