/*
 * Dispatches clicks on the product edit screen by view id. The picture, category and unit rows
 * open their chooser screens for a result; the barcode row starts a scan and the delete row starts
 * deletion.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Intent;
import android.view.View;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.config.AppConstants;

final class ProductUpdateClickListener implements View.OnClickListener {

	private final ProductUpdateActivity activity;

	ProductUpdateClickListener(ProductUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.inventory_add_modify_datum_add_picture_lnlyt:
				Intent pictureIntent = new Intent(activity.getBaseContext(), ProductPictureActivity.class);
				// These extras give the picture screen where it was opened from, its title and the
				// directory for product images.
				pictureIntent.putExtra("from", "PRODUCT_EDIT");
				pictureIntent.putExtra("title", "商品图片");
				pictureIntent.putExtra("path", AppConstants.productImagePath);
				// The picture chooser uses request code 200, the category chooser 500 and the unit
				// chooser 400, and the returned result carries the same code.
				activity.startActivityForResult(pictureIntent, 200);
				break;
			case R.id.category_lnlyt:
				Intent cateIntent = new Intent(activity.getBaseContext(),ProductSelectCategoryActivity.class);
				activity.startActivityForResult(cateIntent, 500);
				break;
			case R.id.unit_txv:
				Intent unitIntent = new Intent(activity.getBaseContext(),ProductSelectUnitActivity.class);
				activity.startActivityForResult(unitIntent, 400);
				break;
			case R.id.barcode_txv:
				activity.scanBarcode();
				break;
			case R.id.delete_txv:
				activity.deleteProduct();
				break;
			default:
				break;
		}
	}

}
