/*
 * Handles taps on a product row's picture control. If the product has no image, the fragment's
 * handler is sent a message carrying code 4 and the row position. If it has one, the image is
 * decoded to screen size and shown with an entry animation in a full-screen dialog that closes on
 * back or an outside touch.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.app.Dialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.util.BitmapDecoder;
import com.dornemex.zhihuiji.model.inventory.Inventory;

final class InventoryImageClickListener implements View.OnClickListener {

	private final InventoryListAdapter adapter;
	private final Inventory inventory;
	private final int position;

	InventoryImageClickListener(InventoryListAdapter adapter, Inventory inventory, int position) {
		this.adapter = adapter;
		this.inventory = inventory;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (TextUtils.isEmpty(inventory.getImage())) {
			Message msg = new Message();
			// The fragment's handler receives code 4 in what and the row position, boxed as an
			// Integer, in obj.
			msg.what = 4;
			msg.obj = position;
			adapter.activity.getHandler().sendMessage(msg);
		} else {
			Dialog dialog = new Dialog(adapter.activity.getContext(),
					R.style.NumberDialog);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			ImageView ivPicture = new ImageView(adapter.activity.getContext());
			// MATRIX scale type draws the bitmap as decoded, without fitting it to the view, so
			// the decoder's width and height bounds below set the displayed size.
			ivPicture.setScaleType(ImageView.ScaleType.MATRIX);
			// Decoding is bounded by the screen's width and height in pixels, taken from the
			// display metrics.
			BitmapDecoder.display(ivPicture,
					inventory.getImage(), adapter.activity.getResources()
							.getDisplayMetrics().widthPixels,
					adapter.activity.getResources()
							.getDisplayMetrics().heightPixels);
			Animation anim = AnimationUtils.loadAnimation(adapter.activity.getContext(),
					R.anim.inv_image_dialog);
			ivPicture.setAnimation(anim);
			dialog.setContentView(ivPicture, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			dialog.show();
		}
	
	}

}
