/*
 * Binds products into the rows of a letter-sorted list. Each row shows the name, the three prices
 * and the stock with its unit, and the stock turns red when it falls below the low-stock level.
 * When pictures are shown, the image is loaded from the shared cache and the picture control opens
 * InventoryImageClickListener. The first row of each letter section also shows that letter and a
 * divider line.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.LayoutInflater;
import android.view.View;

import com.dornemex.youshang.view.sortview.SortAdapter;
import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.util.ImageCacheHelper;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.base.BaseFragment;

import java.util.List;

/**
 * 商品列表适配器
 */
public class InventoryListAdapter extends SortAdapter {

	/**
	 * Package-visible so that the click listeners can reach the fragment's context, resources and
	 * handler.
	 */
	BaseFragment activity;
	
	// 是否隐藏商品图片
	private boolean hidePicture;

	public InventoryListAdapter(BaseFragment activity, List<SortModel> list,
			boolean hidePicture) {

		super(list);
		this.activity = activity;
		this.hidePicture = hidePicture;
	}

	@Override
	public final View getItemView(final int position, View convertView,
			Object object) {
		InventoryViewHolder viewHolder = null;
		Inventory inventory = (Inventory) object;
		// hidePicture is fixed in the constructor, so every view this adapter inflates and
		// recycles uses the same row layout.
		if (convertView == null || convertView.getTag() == null) {
			if (hidePicture) {
				convertView = LayoutInflater.from(activity.getContext()).inflate(
						R.layout.item_list_inv, null);
			} else {
				convertView = LayoutInflater.from(activity.getContext()).inflate(
						R.layout.item_list_inv_has_pic, null);
			}
			viewHolder = new InventoryViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InventoryViewHolder) convertView.getTag();
		}

		viewHolder.nameText.setText(inventory.getName());
		viewHolder.purPriceText.setText("进:￥" + inventory.getPurPrice());
		viewHolder.tradePriceText.setText("批:￥" + inventory.getTradePrice());
		viewHolder.retailPriceText.setText("零:￥" + inventory.getRetailPrice());

		// compareTo is negative only when qty is below lowQty. For example, 3 against 5 turns red,
		// while 5 against 5 stays gray.
		if (inventory.getQty().compareTo(inventory.getLowQty()) < 0) {
			viewHolder.qtyText.setTextColor(activity.getResources().getColor(R.color.red));
		} else {
			viewHolder.qtyText.setTextColor(activity.getResources().getColor(R.color.text_gray));
		}
		viewHolder.qtyText.setText(String
				.valueOf(inventory.getQty()) + inventory.getUnit());

		if (!hidePicture) {
			viewHolder.imageView.setTag(inventory.getImage());
			// When the cache reports false, the default product picture is shown instead of the
			// image.
			if (!ImageCacheHelper.imageCache.get(inventory.getImage(), viewHolder.imageView)) {
				viewHolder.imageView
						.setImageDrawable(activity.getResources().getDrawable(
								R.drawable.default_inventory));
			}

			viewHolder.pictureText
					.setOnClickListener(new InventoryImageClickListener(this,
							inventory, position));
		}
		
		// A recycled row may still show a header, so both branches set the visibility explicitly.
		if (isSectionStart(position)) {
			viewHolder.sortLetterText.setVisibility(View.VISIBLE);
			viewHolder.sortLine.setVisibility(View.VISIBLE);
			viewHolder.sortLetterText.setText(((SortModel)getItem(position)).getSortLetters().charAt(0) + "");
		} else {
			viewHolder.sortLetterText.setVisibility(View.GONE);
			viewHolder.sortLine.setVisibility(View.GONE);
		}
		return convertView;
	}

}
