/*
 * Dispatches clicks on the customer edit screen by view id. One id opens the picture screen, one
 * deletes the customer being edited, and one opens the system contact picker. Each launch uses its
 * own request code, 2000 or 2001, so the two results can be told apart; any other view is ignored.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.dornemex.zhihuiji.common.config.AppConstants;
import com.dornemex.zhihuiji.ui.inventory.ProductPictureActivity;

final class CustomerEditClickListener implements View.OnClickListener {
    final SaleCustomerEditActivity activity;

    CustomerEditClickListener(SaleCustomerEditActivity saleCustomerEditActivity) {
        this.activity = saleCustomerEditActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case 2131099884:
                intent = new Intent(this.activity.getBaseContext(), ProductPictureActivity.class);
                // The extras give the picture screen its source tag, its title and the customer
                // image folder.
                intent.putExtra("from", "CUSTOMER_EDIT");
                intent.putExtra("title", "客户图片");
                intent.putExtra("path", AppConstants.CUSTOMER_IMAGE_PATH);
                this.activity.startActivityForResult(intent, 2000);
                return;
            case 2131099895:
                // Deletion is handed to the activity with its existId.
                this.activity.deleteCustomer(this.activity.existId);
                return;
            case 2131099889:
                intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                this.activity.startActivityForResult(intent, 2001);
                return;
            default:
                return;
        }
    }
}
