/*
 * Caches an assist row's name TextView, found once at inflation, for AssistListAdapter.getView to
 * fill.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;
import android.widget.TextView;

final class AssistViewHolder
{
	TextView nameText;
	public AssistViewHolder(AssistListAdapter adapter, View view)
    {
        this.nameText = ((TextView)view.findViewById(2131100109));
    }
}
