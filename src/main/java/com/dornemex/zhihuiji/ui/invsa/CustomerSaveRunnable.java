/*
 * Saves the customer entered on the edit screen. While holding the contackBiz lock, it checks the
 * name for duplicates, builds a Contack from the form fields, stores it and sets it as the
 * activity result. pageType 5 edits an existing customer and 0 creates one; other values save as
 * new but track no event. A duplicate name shows a dialog on the UI thread and leaves the screen
 * open.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.sdk.common.util.PinyinUtils;
import com.dornemex.zhihuiji.common.util.ViewTextUtil;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;

import java.math.BigDecimal;

final class CustomerSaveRunnable implements Runnable {
    final SaleCustomerEditActivity activity;

    CustomerSaveRunnable(SaleCustomerEditActivity saleCustomerEditActivity) {
        this.activity = saleCustomerEditActivity;
    }

    @Override
    public final void run() {
        synchronized (this.activity.contackBiz) {
            // When an edit keeps the name unchanged, the duplicate check is skipped, so a customer
            // is not rejected for matching its own stored name.
            if (this.activity.pageType == 5 && this.activity.currentContack.getName().equals(this.activity.customerNameEdt.getText().toString())) {
                // name hasn't changed, proceed
            } else if (this.activity.contackBiz.existsByName(this.activity.customerNameEdt.getText().toString())) {
                this.activity.runOnUiThread(new DuplicateNameDialogRunnable(this));
                return;
            }
            Contack contact = new Contack();
            // Edits keep existId, while new customers get the current time in milliseconds as
            // their id.
            contact.setId(this.activity.pageType == 5 ? this.activity.existId : System.currentTimeMillis());
            contact.setAddress(this.activity.addressEdt.getText().toString());
            contact.setLinkMan(this.activity.linkmanEdt.getText().toString());
            contact.setName(this.activity.customerNameEdt.getText().toString());
            contact.setPhone(this.activity.phoneEdt.getText().toString());
            contact.setRemark(this.activity.remarkEdt.getText().toString());
            contact.setWeixin(this.activity.weixinEdt.getText().toString());
            contact.setType(ContackType.CUSTOMER.value);
            contact.setInitial(PinyinUtils.getInitials(this.activity.customerNameEdt.getText().toString()));
            contact.setImage(this.activity.picPath);
            // An empty debt field saves as zero; text that is not a number makes the BigDecimal
            // constructor throw.
            contact.setDebt(new BigDecimal(ViewTextUtil.isTextEmpty(this.activity.debtEdt) ? "0" : this.activity.debtEdt.getText().toString()));
            // On edit, the initial debt moves by the same amount as the debt. For example, an old
            // initial debt of 100, an old debt of 50 and a new debt of 80 give 80 + 100 − 50 =
            // 130. A new customer's initial debt equals its debt.
            contact.setDebtInit(this.activity.pageType == 5
                    ? contact.getDebt().add(this.activity.currentContack.getDebtInit()).subtract(this.activity.currentContack.getDebt())
                    : contact.getDebt());
            this.activity.contackBiz.saveContack(contact);
            Bundle bundle = new Bundle();
            bundle.putSerializable("customer", contact);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        // Event tracking and finish run after the lock is released; the duplicate path returned
        // earlier and reaches neither.
        if (this.activity.pageType == 0) {
            EventTracker.trackEvent(this.activity.getContext(), "event_customer_create");
        } else if (this.activity.pageType == 5) {
            EventTracker.trackEvent(this.activity.getContext(), "event_customer_update");
        }
        this.activity.finish();
    }
}
