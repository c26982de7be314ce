/*
 * A list adapter that keeps SortModel rows sorted by their sort letters and maps letters to row
 * positions for a SectionIndexer. Sorting happens in place on the list it is given, both in the
 * constructor and in updateList. Subclasses build each row view from the row's wrapped object
 * through getItemView. Sections are the character codes of the upper-cased first sort letter, and
 * '#' stands for any row outside A–Z that is not the up arrow.
 */
package com.dornemex.youshang.view.sortview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SortAdapter<T> extends BaseAdapter implements
		SectionIndexer {

	/** 数据列 */
	private List<SortModel> models = null;

	/** 排序 */
	private void sortList(List<SortModel> models) {
		Collections.sort(models, new SortModelComparator(this));
	}

	/** 初始数据排序 */
	public SortAdapter(List<SortModel> models) {
		// A null list leaves models null until updateList supplies one.
		if (models != null) {
			sortList(models);
			this.models = models;
		}
	}

	/**
	 * First param,position of adapter<br>
	 * Second param, the view you edit<br>
	 * Third param, the business data to edit the view
	 */
	public abstract View getItemView(int position, View convertView, T obj);
	
	public void onDataChanged(){
        
	}
    
    /** 数据更新 */
    public final void updateList(List<SortModel> models){
        // Null becomes an empty list, so getCount returns 0.
        if(models == null){
            models = new ArrayList<SortModel>();
        }
        sortList(models);
        // The hook runs after sorting but before models is replaced, so it still sees the old
        // list.
        onDataChanged();
        this.models = models;
        this.notifyDataSetChanged();
    }

	/** 每个item的布局 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
	    // This is an unchecked cast; the wrapped object must be of type T.
	    T obj = (T) models.get(position).getObj();
		return getItemView(position, convertView, obj);
	}

	/** 数据列 */
	@Override
	public final int getCount() {
		return this.models.size();
	}

	@Override
	public final Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/** 不提供分节数组 */
	@Override
	public Object[] getSections() {
		return null;
	}

	/** 给定数据源中的某一个位置的数据 */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first row of a section. For example, 'B' (66) returns the first row
		// whose sort letters start with b or B, and -1 when there is none.
		char key = 0;
		for (int i = 0; i < getCount(); i++) {
			key = models.get(i).getSortLetters().toUpperCase().charAt(0);
			if (key == section || (section == '#' && (key < 'A' || key > 'Z') && '↑' != key)) {
				return i;
			}
		}
		return -1;
	}

	/** 给定位置数据首字母的字符码 */
	@Override
	public int getSectionForPosition(int position) {
		// A row with "beijing" gives 'B', which is 66; empty sort letters make charAt throw.
		return models.get(position).getSortLetters().toUpperCase().charAt(0);
	}

	/**
	 * 是否是某个字母开始
	 * */
	public final boolean isSectionStart(int position) {
		// True only for the first row of its letter; each call scans the list from the start.
		return position == getPositionForSection(getSectionForPosition(position));
	}

}
