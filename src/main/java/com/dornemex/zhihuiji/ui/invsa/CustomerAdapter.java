/*
 * Builds each row of the customer selection list, reusing the view holder stored in a recycled
 * view's tag when there is one. The initial-letter header and its divider are shown only on the
 * first row of a section. The debt is shown only when it is non-zero. The avatar comes from the
 * in-memory image cache, with a default picture when the cache has none. Every visible field is
 * set on every call, so a recycled row carries nothing over from its previous customer.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.LayoutInflater;
import android.view.View;

import com.dornemex.youshang.view.sortview.SortAdapter;
import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.util.ImageCacheHelper;
import com.dornemex.zhihuiji.model.contack.Contack;

import java.math.BigDecimal;
import java.util.List;

final class CustomerAdapter extends SortAdapter {

    final SaleBillSelectCustomerActivity activity;

    public CustomerAdapter(SaleBillSelectCustomerActivity activity_, List data) {
        super(data);
        activity = activity_;
    }

    @Override
    public final View getItemView(int position, View convertView, Object itemData) {
        Contack itemContack = (Contack) itemData;

        final CustomerViewHolder2 viewHolder;
        // A recycled view without a holder tag is treated like a missing view and inflated anew.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.customer_list_item, null);
            // 如果 view 为空，则需要重新初始化一个view，并且构造其对应的viewHolder用于存储其下的子controls
            viewHolder = new CustomerViewHolder2(activity, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomerViewHolder2) convertView.getTag();
        }

        if (isSectionStart(position)) {
            viewHolder.initialLetter.setVisibility(View.VISIBLE);
            // The header shows the first character of the entry's sort letters, so those letters
            // must not be empty.
            String initalCharacter = String.valueOf(((SortModel) getItem(position)).getSortLetters().charAt(0));
            viewHolder.initialLetter.setText(initalCharacter);
            viewHolder.letterDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.initialLetter.setVisibility(View.GONE);
            viewHolder.letterDivider.setVisibility(View.GONE);
        }
        viewHolder.name.setText(itemContack.getName());

        // compareTo ignores scale, so a debt of 0.00 counts as zero and is hidden. equals would
        // treat 0.00 and 0 as different.
        if (itemContack.getDebt().compareTo(new BigDecimal(0)) != 0) {
            viewHolder.debt.setVisibility(View.VISIBLE);
            viewHolder.debt.setText(itemContack.getDebt().toPlainString());
        } else {
            viewHolder.debt.setVisibility(View.GONE);
        }

        // The image key becomes the avatar's tag, so the view records which image it is meant to
        // show.
        viewHolder.avatar.setTag(itemContack.getImage());
        if (!ImageCacheHelper.imageCache.get(itemContack.getImage(), viewHolder.avatar)) {//非内存缓存情况下设置logo
            // Setting the default here also clears an avatar left from the row's previous use.
            viewHolder.avatar.setImageDrawable(activity.mContext.getResources().getDrawable(R.drawable.avatar_default));
        }
        viewHolder.linkMan.setText(itemContack.getLinkMan());
        viewHolder.phone.setText(itemContack.getPhone());

        return convertView;
    }
}
