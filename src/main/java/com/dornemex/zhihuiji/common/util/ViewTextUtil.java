/*
 * Reports whether a TextView currently shows empty text; the view passed in must not be null.
 */
package com.dornemex.zhihuiji.common.util;

import android.widget.TextView;

public final class ViewTextUtil {
	/**
	 * 
	 * @param textView
	 * @return 判断文字是否为空
	 */
	public static boolean isTextEmpty(TextView textView){
		return (textView.getText().toString()==null||"".equals(textView.getText().toString()));
		
	}
	
}
