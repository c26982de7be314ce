/*
 * Pairs any object with the sort letters string that SortAdapter sorts by; the first character
 * sets its section.
 */
package com.dornemex.youshang.view.sortview;

import java.io.Serializable;

public class SortModel implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private Object obj; //对象

	private String sortLetters; // 显示数据拼音的首字母  

	public Object getObj() {
		return obj;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	
}
