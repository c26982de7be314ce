/*
 * Builds customer rows for the debt list on top of SortAdapter. Each row shows a letter header
 * where a section starts, the name, any nonzero debt, the avatar, link man, phone and an
 * expandable area. Expanded state comes from the activity's expandSet, which
 * CustomerExpandClickListener toggles, so it survives recycling. Each bind attaches a new
 * CustomerItemClickListener to the row's two buttons, tying them to the current position and
 * contact.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.LayoutInflater;
import android.view.View;

import com.dornemex.youshang.view.sortview.SortAdapter;
import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.common.util.ImageCacheHelper;
import com.dornemex.zhihuiji.model.contack.Contack;

import java.math.BigDecimal;
import java.util.List;

final class CustomerListAdapter extends SortAdapter {
    final SaleCustomerDebtActivity activity;

    public CustomerListAdapter(SaleCustomerDebtActivity saleCustomerDebtActivity, List list) {
        super(list);
        this.activity = saleCustomerDebtActivity;
    }

    @Override
    public final View getItemView(int i, View view, Object obj) {
        CustomerViewHolder customerViewHolder;
        View view2 = view;
        Contack contack = (Contack) obj;
        View view3;
        // Views without a holder tag are inflated fresh and tagged; tagged views reuse their
        // holder.
        if (view2 == null || view2.getTag() == null) {
            view3 = LayoutInflater.from(this.activity.getBaseContext()).inflate(2130903134, null);
            customerViewHolder = new CustomerViewHolder(this.activity, view3);
            view3.setTag(customerViewHolder);
        } else {
            customerViewHolder = (CustomerViewHolder) view2.getTag();
            view3 = view2;
        }
        if (isSectionStart(i)) {
            customerViewHolder.letterTxv.setVisibility(View.VISIBLE);
            // The header shows only the first character of the entry's sort letters.
            customerViewHolder.letterTxv.setText(String.valueOf(((SortModel) getItem(i)).getSortLetters().charAt(0)));
            customerViewHolder.letterLayout.setVisibility(View.VISIBLE);
        } else {
            customerViewHolder.letterTxv.setVisibility(View.GONE);
            customerViewHolder.letterLayout.setVisibility(View.GONE);
        }
        customerViewHolder.nameTxv.setText(contack.getName());
        // compareTo ignores scale, so a debt of 0.00 counts as zero and is hidden, while a debt of
        // 35.5 shows as ￥35.5.
        if (contack.getDebt().compareTo(new BigDecimal(0)) != 0) {
            customerViewHolder.debtTxv.setVisibility(View.VISIBLE);
            customerViewHolder.debtTxv.setText("￥" + contack.getDebt().toPlainString());
        } else {
            customerViewHolder.debtTxv.setVisibility(View.GONE);
        }
        // The image path is stored as the tag before the cache lookup. When the lookup returns
        // false, a default avatar drawable is shown instead.
        customerViewHolder.avatarImg.setTag(contack.getImage());
        if (!ImageCacheHelper.imageCache.get(contack.getImage(), customerViewHolder.avatarImg)) {
            customerViewHolder.avatarImg.setImageDrawable(this.activity.getResources().getDrawable(2130837670));
        }
        customerViewHolder.linkManTxv.setText(contack.getLinkMan());
        customerViewHolder.phoneTxv.setText(contack.getPhone());
        // Visibility is set in both cases, since a recycled view may still carry another
        // customer's expanded state.
        if (this.activity.expandSet.contains(contack.getId())) {
            customerViewHolder.expandLayout.setVisibility(View.VISIBLE);
        } else {
            customerViewHolder.expandLayout.setVisibility(View.GONE);
        }
        View findViewById = view3.findViewById(2131100084);
        View findViewById2 = view3.findViewById(2131100085);
        // A listener is created for every bind rather than reused, because a recycled view now
        // holds a different position and contact.
        CustomerItemClickListener customerItemClickListener = new CustomerItemClickListener(this, i, contack);
        findViewById.setOnClickListener(customerItemClickListener);
        findViewById2.setOnClickListener(customerItemClickListener);
        return view3;
    }
}
