/*
 * Lists Assist entries as rows that show only each assist's name, reusing a recycled row and its
 * cached AssistViewHolder when the row carries one. The adapter keeps its own reference to the
 * list, so counts, items and rows come from the latest list given to the constructor or to
 * refreshData.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.ui.base.BaseListAdapter;

import java.util.List;

public final class AssistListAdapter extends BaseListAdapter<Assist>
{
    private Context context;
    private List<Assist> assists;
    public AssistListAdapter(Context context, List<Assist> assists)
    {
        this.context = context;
        this.assists = assists;
    }

    @Override
    public final void refreshData(List<Assist> assists)
    {
        // Stored before calling super, so any redraw that super triggers already counts and reads
        // the new list.
        this.assists = assists;
        super.refreshData(assists);
    }

    @Override
    public final int getCount()
    {
        return this.assists.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.assists.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are plain positions, so they do not follow an item when the list is replaced.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        AssistViewHolder holder = null;
        // A recycled view without a tag was not built by this adapter, so a fresh row is inflated
        // rather than cast.
        if ((convertView == null) || (convertView.getTag() == null))
        {
            convertView = LayoutInflater.from(this.context).inflate(2130903140, null);
            holder = new AssistViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AssistViewHolder)convertView.getTag();
        }
        holder.nameText.setText(((Assist)this.assists.get(position)).getName());
        return convertView;
    }
}
