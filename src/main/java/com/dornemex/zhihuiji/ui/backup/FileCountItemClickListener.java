package com.dornemex.zhihuiji.ui.backup;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.BackupCountTable;

/**
 * Saves the tapped index of BackupCountTable.counts under "bkfilecounts".
 */
final class FileCountItemClickListener implements AdapterView.OnItemClickListener {

    final BackupSettingActivity activity;
    private final Dialog dialog;
    private final BaseAdapter adapter;

    FileCountItemClickListener(BackupSettingActivity activity, Dialog dialog, BaseAdapter adapter) {
        this.activity = activity;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedCounts = position;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("bkfilecounts", activity.selectedCounts);
        editor.commit();
        activity.filecountsTxv.setText(activity.getString(R.string.backup_keep_n_count,
                BackupCountTable.counts[activity.selectedCounts]));
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
