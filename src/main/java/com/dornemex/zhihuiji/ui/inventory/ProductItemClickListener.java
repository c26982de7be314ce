/*
 * Handles taps on the fragment's list in both its modes. In category mode an assist with children
 * loads its sub-assists through background case 2, and one without starts a product search
 * filtered by its name; in product mode the tapped product opens in ProductDetailActivity, whose
 * delete and edit results onActivityResult applies at selectedPosition.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.common.ListMemory;
import com.dornemex.zhihuiji.model.assist.Assist;

import java.io.Serializable;
import java.sql.SQLException;

final class ProductItemClickListener implements AdapterView.OnItemClickListener
{
	final ProductHomeFragment fragment;

    ProductItemClickListener(ProductHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Row positions are one greater than data indices here, e.g. row 3 reads entry 2;
        // ProductSideBarListener adds the one back when scrolling.
        position -= 1;
        if ((this.fragment.productListView.getWrappedAdapter() instanceof AssistListAdapter)) {
            try {
                if (this.fragment.assistBusiness.hasChildren(((Assist)this.fragment.productListView.getItemAtPosition(position)).getAssistId().longValue()))
                {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = ((Assist)this.fragment.productListView.getItemAtPosition(position)).getAssistId();
                    this.fragment.backgroundHandler.sendMessage(message);
                    return;
                }
            }
            catch (SQLException e) {
                // A database error while checking for children is printed and falls through to the
                // product search, as for an assist without children.
                e.printStackTrace();
            }
            // Keeps any typed keyword; with no search bar open the keyword is empty.
            fragment.searchProducts(fragment.searchBar == null ? "" : fragment.searchBar.getSearchText(), ((Assist)this.fragment.productListView.getItemAtPosition(position)).getName());
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("product", (Serializable)((SortModel)ListMemory.getList(ListMemory.Type.PRODUCT).get(position)).getObj());
            intent.putExtras(bundle);
            // onActivityResult recognises the detail screen's answer by result code and uses this
            // stored index.
            this.fragment.selectedPosition = position;
            this.fragment.startActivityForResult(intent, 0);
        }
    }
}
