/*
 * Image crop screen. onCreate sizes the CropView frame from intent extras, and setData starts
 * CropLoadTask on a new thread with the image path. calculateSize and checkOptions are
 * package-visible helpers: one reads the image bounds and EXIF rotation, the other picks a decode
 * sample size from them.
 */
package com.dornemex.zhihuiji.ui.global;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.view.CropView;

import java.io.IOException;

public class CropImageActivity extends Activity {

	String cropDir;

	CropView cropView;

	Bitmap bm = null;

	/**
	 * Sets inSampleSize to the smaller of the two rounded image-to-screen ratios, with 1 as the
	 * floor. For example, bounds of 3000x4000 at orientation 90 on a 1080x1920 screen give
	 * round(4000/1080)=4 and round(3000/1920)=2, so the sample size is 2. It expects outWidth and
	 * outHeight to be filled already, for instance by checkOptions.
	 */
	final void calculateSize(BitmapFactory.Options options, int orientation) {
		int deviceWidth = getResources().getDisplayMetrics().widthPixels;
		int deviceHeight = getResources().getDisplayMetrics().heightPixels;

		// At 0 or 180 degrees the sides are swapped, so the image width is compared with the
		// screen width below.
		int height = orientation == 0 || orientation == 180 ? options.outWidth
				: options.outHeight;
		int width = orientation == 0 || orientation == 180 ? options.outHeight
				: options.outWidth;

		int hRatio = Math.round((float) height / (float) deviceWidth);
		int vRatio = Math.round((float) width / (float) deviceHeight);
		options.inSampleSize = (hRatio < vRatio ? hRatio : vRatio);
		// A ratio rounds to 0 when that image side is under half the screen side, and the smaller
		// ratio is used, so a 0 is raised to 1 here.
		if (options.inSampleSize == 0)
			options.inSampleSize = 1;
	}

	/**
	 * Decodes only the file's bounds into options, then for JPEG and TIFF reads the EXIF
	 * orientation and returns 90, 180 or 270, else 0. inJustDecodeBounds is reset to false on both
	 * paths, so a later decode with the same options yields pixels.
	 */
	final int checkOptions(BitmapFactory.Options options, String path)
			throws IOException {
		int degree = 0;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if ("image/jpeg".equals(options.outMimeType)
				|| "image/tiff".equals(options.outMimeType)) {
			options.inJustDecodeBounds = false;
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} else {
			options.inJustDecodeBounds = false;
		}
		return degree;
	}

	private void initView() {
		this.cropView = (CropView) this.findViewById(R.id.crop_view);
		this.cropView.setOnCropButtonClickListener(new CropButtonClickListener(
				this));
	}

	private void setData(CropView cropView) {
		String path = getIntent().getStringExtra("path");
		cropDir = getIntent().getStringExtra("crop_dir");
		// Loading runs on a new thread, not the UI thread; path is whatever the extra holds,
		// possibly null.
		new Thread(new CropLoadTask(this, path, cropView)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903063);
		YSApplication.addActivity(this);
		initView();
		// Both sides default to the screen width when the extras are absent, which gives a square
		// frame.
		this.cropView.setCropSize(getIntent().getIntExtra("frame_width",
				this.getResources().getDisplayMetrics().widthPixels),
				getIntent().getIntExtra("frame_height",
						this.getResources().getDisplayMetrics().widthPixels));
		this.setData(cropView);
	}

	@Override
	protected void onDestroy() {
		// The image is cleared before the field is nulled.
		this.cropView.clearImage();
		this.cropView = null;
		YSApplication.removeActivity(this);
		super.onDestroy();
	}
}
