/*
 * Receives image-load results for product rows, each tied to the row view it was requested for.
 * When a bitmap arrives, it is placed in item_logo and item_logo_txt is shown, but only if the
 * image view's tag still equals the requested URL. A null bitmap hides the label instead. The
 * two-argument callback hides the label under the same tag check. A recycled row whose tag now
 * names another image is left alone.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class ProductImageCallback2 implements cn.trinea.android.common.service.impl.e {

    final SaleBillSelectProductActivity activity;

    ProductImageCallback2(SaleBillSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(String imageUrl, Bitmap loadedImage, View view) {
        if (view == null) {
            return;
        }
        ImageView ivProduct = (ImageView) view.findViewById(R.id.item_logo);
        TextView textView = (TextView) view.findViewById(R.id.item_logo_txt);
        if (loadedImage != null) {
            // A mismatched or empty URL means the row now shows another product, so the late
            // bitmap is dropped.
            if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(ivProduct.getTag())) {
                return;
            }
            ivProduct.setImageBitmap(loadedImage);
            textView.setVisibility(View.VISIBLE);
        } else {
            // This branch runs without the tag check, so a null result hides the label on whatever
            // row the view now holds.
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void a(String imageUrl, View view) {
        if (view == null) {
            return;
        }
        ImageView ivProduct = (ImageView) view.findViewById(R.id.item_logo);
        TextView textView = (TextView) view.findViewById(R.id.item_logo_txt);
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(ivProduct.getTag())) {
            return;
        }
        textView.setVisibility(View.GONE);
    }
}
