/*
 * Updates a product row for an image-loading service. Both methods compare the image key with the
 * ImageView's tag, so a recycled row now bound to another product ignores a result meant for its
 * old one.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ProductImageCallback implements cn.trinea.android.common.service.impl.e {
    final SaleBillProductSelListActivity activity;

    ProductImageCallback(SaleBillProductSelListActivity saleBillProductSelListActivity) {
        this.activity = saleBillProductSelListActivity;
    }

    @Override
    public final void a(String str, Bitmap bitmap, View view) {
        if (view != null) {
            ImageView imageView = view.findViewById(2131100036);
            TextView textView = view.findViewById(2131100037);
            if (bitmap != null) {
                // The bitmap is set only when the key is non-empty and still matches the tag; the
                // text view is then made visible.
                if (!(TextUtils.isEmpty(str) || !str.equals(imageView.getTag()))) {
                    imageView.setImageBitmap(bitmap);
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                // A null bitmap hides the text view whatever the tag holds.
                textView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void a(String str, View view) {
        if (view != null) {
            ImageView imageView = view.findViewById(2131100036);
            TextView textView = view.findViewById(2131100037);
            // Hides the text view only for the row whose tag still matches the key.
            if (!TextUtils.isEmpty(str) && str.equals(imageView.getTag())) {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
