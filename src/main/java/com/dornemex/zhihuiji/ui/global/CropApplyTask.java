/*
 * Runs on the UI thread after CropLoadTask decodes and rotates an image, giving the crop view the
 * rotated bitmap's soft reference and the rotated dimensions.
 */
package com.dornemex.zhihuiji.ui.global;

import com.dornemex.zhihuiji.ui.view.CropView;

import java.lang.ref.SoftReference;

final class CropApplyTask implements Runnable {
	final CropLoadTask task;
	private final CropView cropView;
	private final SoftReference bitmapRef;
	private final int rotation;

	CropApplyTask(CropLoadTask cropTask, CropView cropView1, SoftReference bm,
			int degree) {
		this.task = cropTask;
		this.cropView = cropView1;
		this.bitmapRef = bm;
		this.rotation = degree;
	}

	@Override
	public final void run() {
		int width = 0;
		int height = 0;
		// For 90 or 270 degrees the source width and height swap, e.g. a 4000x3000 bitmap rotated
		// 90 gives width 3000 and height 4000.
		if (rotation == 0 || rotation == 180) {
			height = task.activity.bm.getHeight();
			width = task.activity.bm.getWidth();
		} else {
			height = task.activity.bm.getWidth();
			width = task.activity.bm.getHeight();
		}
		cropView.setImage(bitmapRef, height, width);
	}
}
