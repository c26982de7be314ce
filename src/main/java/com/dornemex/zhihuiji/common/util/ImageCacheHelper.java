/*
 * Holds one ImageCache shared across the app with an ImageViewCallback attached, once at class
 * load and again on every setCompressRatio call.
 */
package com.dornemex.zhihuiji.common.util;

import cn.trinea.android.common.service.impl.ImageCache;

/**
 * ImageCache工具类，提供了统一的图片缓存对象和图片加载的回调
 */
public final class ImageCacheHelper {

    public final static ImageCache imageCache = new ImageCache();
    private static cn.trinea.android.common.service.impl.e imageCallback = new ImageViewCallback();

    /**
     * 根据原图和目标图的宽度，计算出压缩比
     * @param srcWidth 原图宽度
     * @param dstWidth 目标图宽度
     */
    public static void setCompressRatio(float srcWidth, float dstWidth) {
    	// Example: widths 1200 and 300 give round(4.0) = 4; a width of -1 on either side gives a
    	// compress size of 1.
    	if (srcWidth != -1 && dstWidth != -1) {
    		imageCache.setCompressSize(Math.round(srcWidth / dstWidth));
    	} else {
    		imageCache.setCompressSize(1);
    	}
        imageCache.setOnImageCallbackListener(imageCallback);
    }
    
    static {
        // 设置结果回调函数
        imageCache.setOnImageCallbackListener(imageCallback);
    }
}
