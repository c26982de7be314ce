package com.dornemex.zhihuiji.ui.global;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dornemex.zhihuiji.ui.view.DialogActionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen buttons: confirm saves the framed area as a JPEG in cropDir and returns its "path";
 * cancel closes the screen without a result.
 */
final class CropButtonClickListener implements DialogActionListener {
	final CropImageActivity activity;

	CropButtonClickListener(CropImageActivity cropImageActivity) {
		this.activity = cropImageActivity;
	}

	@Override
	public final void onPrimaryAction() {
		Bitmap bitmap = activity.cropView.captureCropArea(activity);
		File dir = new File(activity.cropDir);
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Intent intent = new Intent();
			intent.putExtra("path", file.getAbsolutePath());
			activity.setResult(Activity.RESULT_OK, intent);
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.finish();
	}

	@Override
	public final void onSecondaryAction() {
		activity.finish();
	}
}
