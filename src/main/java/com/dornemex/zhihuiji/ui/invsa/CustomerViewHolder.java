/*
 * Caches the views of one customer row in the debt list: the section letter and its layout,
 * avatar, name, debt, link man, phone and the expandable area. CustomerListAdapter creates one per
 * inflated row and stores it as the view tag. CustomerExpandClickListener finds the same
 * expandable area by id to toggle it.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CustomerViewHolder {
    final SaleCustomerDebtActivity activity;
    TextView debtTxv; // 欠款
    ImageView avatarImg; // 头像
    TextView letterTxv; // 字母
    TextView linkManTxv; // 联系人
    TextView nameTxv; // 客户名称
    TextView phoneTxv; // 电话
    View expandLayout;
    View letterLayout;

    public CustomerViewHolder(SaleCustomerDebtActivity saleCustomerDebtActivity, View view) {
        this.activity = saleCustomerDebtActivity;
        this.letterTxv = (TextView) view.findViewById(2131100076);
        this.letterLayout = view.findViewById(2131100077);
        this.avatarImg = (ImageView) view.findViewById(2131100079);
        this.nameTxv = (TextView) view.findViewById(2131100080);
        this.debtTxv = (TextView) view.findViewById(2131100078);
        this.linkManTxv = (TextView) view.findViewById(2131100081);
        this.phoneTxv = (TextView) view.findViewById(2131100082);
        this.expandLayout = view.findViewById(2131100083);
    }
}
