/*
 * Holds the child views of one customer_list_item row. They are looked up by id once, when the row
 * is inflated, so CustomerAdapter can refill recycled rows without searching again.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class CustomerViewHolder2 {

    final SaleBillSelectCustomerActivity activity;

    public CustomerViewHolder2(SaleBillSelectCustomerActivity activity,View v){
        this.activity = activity;

        initialLetter = (TextView) v.findViewById(R.id.letter);
        // The divider is kept as a plain View because it is only shown or hidden.
        letterDivider = v.findViewById(R.id.letter_divider);
        avatar = (ImageView) v.findViewById(R.id.item_avatar);
        name = (TextView) v.findViewById(R.id.name_customer);
        debt = (TextView) v.findViewById(R.id.debt_agent);
        linkMan = (TextView) v.findViewById(R.id.linkman);
        phone = (TextView) v.findViewById(R.id.phone);
    }

    TextView initialLetter;
    View letterDivider;
    ImageView avatar;
    TextView name;
    TextView debt;
    TextView linkMan;
    TextView phone;
}
