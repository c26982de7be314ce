package com.dornemex.zhihuiji.ui.inventory;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.global.CropImageActivity;

import java.io.File;

/**
 * @类名： ProductPictureActivity
 * @描述：选择图片界面：从相册选择或拍照，经CropImageActivity裁剪后返回"path"。
 * 传入：from（来源）、title（标题）、path（图片保存目录）。
 */
public class ProductPictureActivity extends BaseFragmentOrmLiteActivity {
	private final int REQUEST_LOCAL = 1;
	private final int REQUEST_CAMERA = 2;
	private final int REQUEST_CROP = 3;

	/**
	 * Directory where taken and cropped pictures are saved.
	 */
	private String pictureDir;

	/**
	 * File the camera writes to.
	 */
	private String cameraPath;

	/**
	 * @方法描述:从相册选择图片
	 */
	final void chooseLocal() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_LOCAL);
	}

	/**
	 * @方法描述:拍照
	 */
	final void takePicture() {
		new File(pictureDir).mkdirs();
		cameraPath = new File(pictureDir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * @方法描述:裁剪图片
	 */
	private void cropPicture(String path) {
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("crop_dir", pictureDir);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * A file uri gives its path; a content uri is looked up in the media store.
	 */
	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	@Override
	protected void bindEvents() {
		PictureOptionClickListener listener = new PictureOptionClickListener(this);
		findViewById(R.id.local_photo_text).setOnClickListener(listener);
		findViewById(R.id.take_photo_text).setOnClickListener(listener);
	}

	@Override
	protected void initView() {
		setActionBarTitle(getIntent().getStringExtra("title"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_LOCAL:
			String path = getPath(data.getData());
			if (path != null) {
				cropPicture(path);
			}
			break;
		case REQUEST_CAMERA:
			cropPicture(cameraPath);
			break;
		case REQUEST_CROP:
			// 裁剪好的图片路径在"path"中
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_picture);

		YSApplication.addActivity(this);

		pictureDir = getIntent().getStringExtra("path");
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("cameraPath");
		}

		initView();

		bindEvents();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraPath", cameraPath);
	}

	@Override
	protected void onDestroy() {
		YSApplication.removeActivity(this);
		super.onDestroy();
	}
}
