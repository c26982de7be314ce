/*
 * Lists the choices in BackupCountTable.counts for the settings screen, one row per entry, and
 * marks the row whose index equals the activity's selectedCounts.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.BackupCountTable;

final class CountAdapter extends BaseAdapter {

    final BackupSettingActivity activity;

    CountAdapter(BackupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Positions map straight to indexes in the counts array, and getItemId returns the same
        // index.
        return BackupCountTable.counts.length;
    }

    @Override
    public final Object getItem(int position) {
        return BackupCountTable.counts[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CountViewHolder viewHolder = null;

        // A view with no holder tag is rebuilt just as a null one is, so any view handed back
        // without a tag gets a fresh layout.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflate = LayoutInflater.from(activity.getBaseContext());
            convertView = inflate.inflate(R.layout.setting_select_item, null);
            viewHolder = new CountViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CountViewHolder) convertView.getTag();
        }

        viewHolder.titleTxv.setText(activity.getString(R.string.backup_keep_n_count,
                BackupCountTable.counts[position]));
        // The pressed state serves as the selection mark; every row sets it one way or the other,
        // so a recycled row never keeps a stale mark.
        if (activity.selectedCounts == position) {
            viewHolder.checkTxv.setPressed(true);
        } else {
            viewHolder.checkTxv.setPressed(false);
        }
        return convertView;
    }

}
