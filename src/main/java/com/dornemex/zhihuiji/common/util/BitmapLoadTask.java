package com.dornemex.zhihuiji.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dornemex.zhihuiji.YSApplication;

import java.io.FileNotFoundException;

/**
 * 异步加载图片的任务
 */
final class BitmapLoadTask extends AsyncTask {

	private final ImageView imageView;
    private final ImageView.ScaleType successScaleType;
    private final ImageView.ScaleType failureScaleType = null;
    private final Drawable placeholder;
    
    BitmapLoadTask(ImageView imageView, Drawable placeholder, ImageView.ScaleType successScaleType) {
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.successScaleType = successScaleType;
    }

	@Override
	protected Object doInBackground(Object... params) {
		return decodeBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		// The placeholder is set even when it is null, which clears whatever the view showed
		// before.
		if (bitmap == null) {
            if (failureScaleType != null) {
                imageView.setScaleType(failureScaleType);
            }
			imageView.setImageDrawable(placeholder);
		} else {
            // A null successScaleType keeps the view's current scale type.
            if (successScaleType != null) {
                imageView.setScaleType(successScaleType);
            }
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 读取Bitmap
	 * @param params 字符串数组，
	 * 			   0：图片URI路径
	 * 			   1：宽
	 * 			   2：高
	 */
	private static Bitmap decodeBitmap(String... params) {
		String path = params[0];
        // A null or empty path decodes nothing, so the placeholder is shown.
        if (path == null || path.equals("")) {
            return null;
        }
		if (path.startsWith("content://") || path.startsWith("file://")) {
			try {
				// decodeStream closes the resolver's stream. The size strings always come from
				// String.valueOf(int) in BitmapDecoder.display, so they parse.
				return BitmapDecoder.decodeStream(YSApplication.getAppContext().getContentResolver().openInputStream(Uri.parse(path)), Integer.valueOf(params[1]),
					Integer.valueOf(params[2]));
			} catch (FileNotFoundException e) {
                // A URI whose target cannot be opened falls through to the null return.
                e.printStackTrace();
			}
		} else {
			return BitmapDecoder.decodeFile(path, Integer.valueOf(params[1]), Integer.valueOf(params[2]));
		}
		return null;
	}

}
