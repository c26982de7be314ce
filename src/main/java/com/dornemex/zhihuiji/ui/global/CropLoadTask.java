/*
 * Loads the image at a path off the UI thread for cropping. The activity reads the rotation from
 * the file and sizes the decode options, the decoded bitmap is kept on the activity, and a rotated
 * copy is wrapped in a SoftReference. CropApplyTask is then posted to the UI thread with that
 * reference.
 */
package com.dornemex.zhihuiji.ui.global;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.dornemex.zhihuiji.ui.view.CropView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;

final class CropLoadTask implements Runnable {
	final CropImageActivity activity;
	private final String path;
	private final CropView cropView;

	CropLoadTask(CropImageActivity cropImageActivity, String s, CropView cropView1) {
		this.activity = cropImageActivity;
		path = s;
		cropView = cropView1;
	}

	@Override
	public final void run() {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			int degree = activity.checkOptions(options, path);

			activity.calculateSize(options, degree);
			activity.bm = BitmapFactory.decodeFile(path, options);
			// A failed decode yields null, and the view then gets no image.
			if (activity.bm == null) {
				return;
			}

			Matrix matrix = new Matrix();
			// Rotates by the degree from checkOptions; createBitmap applies the matrix with
			// filtering on.
			matrix.postRotate(degree);
			SoftReference bitmapRef = new SoftReference(Bitmap.createBitmap(activity.bm, 0, 0, activity.bm.getWidth(),
					activity.bm.getHeight(), matrix, true));
			activity.runOnUiThread(new CropApplyTask(this, cropView, bitmapRef, degree));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}
}
