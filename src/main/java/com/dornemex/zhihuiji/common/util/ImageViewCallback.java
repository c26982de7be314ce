/*
 * Puts a loaded bitmap into its view only while the view's tag still equals the loaded URL, so a
 * view reused for another image is not overwritten.
 */
package com.dornemex.zhihuiji.common.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载回调函数，注意这个类有访问控制，不可任意访问
 */
final class ImageViewCallback implements cn.trinea.android.common.service.impl.e {

	@Override
	public void a(String url, Bitmap bitmap, View view) {
		// A view whose tag matches is cast straight to ImageView, so tagged views must be
		// ImageViews.
		if (view != null && bitmap != null && !TextUtils.isEmpty(url) && url.equals(view.getTag())) {
			((ImageView) view).setImageBitmap(bitmap);
		}
	}

	/**
	 * This callback takes no action.
	 */
	@Override
	public void a(String imageUrl, View imageView) {
		// do nothing
	}

}
