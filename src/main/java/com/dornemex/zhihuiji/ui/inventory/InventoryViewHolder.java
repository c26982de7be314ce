/*
 * Holds the views of one product row. They are found by id once, when the row is inflated, so
 * recycled rows can be rebound without new lookups. Both row layouts share this holder. The
 * adapter reads imageView and pictureText only when pictures are shown, and sortLetterText and
 * sortLine for section headers.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class InventoryViewHolder {
	
	final InventoryListAdapter adapter;

	TextView nameText;

	TextView purPriceText;

	TextView tradePriceText;

	TextView retailPriceText;

	TextView qtyText;

	ImageView imageView;

	TextView pictureText;
	
	TextView sortLetterText;
	
	View sortLine;

	public InventoryViewHolder(InventoryListAdapter adapter, View view) {
		
		this.adapter = adapter;

		nameText = (TextView) view.findViewById(R.id.inv_name_text);

		purPriceText = (TextView) view.findViewById(R.id.inv_purprice_text);

		tradePriceText = (TextView) view.findViewById(R.id.inv_tradeprice_text);

		retailPriceText = (TextView) view
				.findViewById(R.id.inv_retailprice_text);

		qtyText = (TextView) view.findViewById(R.id.inv_qty_text);

		imageView = (ImageView) view.findViewById(R.id.inv_image_view);

		pictureText = (TextView) view.findViewById(R.id.inv_picture_text);
		
		sortLetterText = (TextView) view.findViewById(R.id.sort_letter_text);
		
		sortLine = view.findViewById(R.id.sort_line);
	}
}
