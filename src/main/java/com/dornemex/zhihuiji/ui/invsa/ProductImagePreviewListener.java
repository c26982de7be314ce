/*
 * Opens a full-screen preview of a product's image when the view is clicked. A product with no
 * image path gets no dialog; instead message 4, carrying the row position, goes to the activity's
 * UI handler, which decides how to respond.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Dialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dornemex.zhihuiji.common.util.BitmapDecoder;
import com.dornemex.zhihuiji.model.inventory.Inventory;

final class ProductImagePreviewListener implements View.OnClickListener {
    final SaleBillProductSelListActivity activity;
    private final int position;
    private final Inventory product;

    ProductImagePreviewListener(SaleBillProductSelListActivity saleBillProductSelListActivity, Inventory inventory, int i) {
        this.activity = saleBillProductSelListActivity;
        this.product = inventory;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The position is boxed into the message so the handler can tell which product it
        // concerns.
        if (TextUtils.isEmpty(this.product.getImage())) {
            Message message = new Message();
            message.what = 4;
            message.obj = Integer.valueOf(this.position);
            this.activity.getUiHandler().sendMessage(message);
            return;
        }
        // The dialog closes on back or on a touch outside its window.
        Dialog dialog = new Dialog(this.activity.getContext(), 2131230888);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView imageView = new ImageView(this.activity.getContext());
        // MATRIX scaling draws the bitmap through the view's image matrix instead of fitting it to
        // the view.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The screen's width and height in pixels are passed to BitmapDecoder.display as the
        // target size.
        BitmapDecoder.display(imageView, this.product.getImage(), this.activity.mContext.getResources().getDisplayMetrics().widthPixels, this.activity.mContext.getResources().getDisplayMetrics().heightPixels);
        imageView.setAnimation(AnimationUtils.loadAnimation(this.activity.getContext(), 2130968591));
        // The image covers the whole dialog.
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
