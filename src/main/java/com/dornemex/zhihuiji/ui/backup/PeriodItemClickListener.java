/*
 * Applies a retention period picked from a list dialog: it stores the index, updates the settings
 * label, redraws the list and closes the dialog.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.BackupCountTable;

final class PeriodItemClickListener implements AdapterView.OnItemClickListener {

    private final BaseAdapter adapter;

    final BackupSettingActivity activity;
    private final Dialog dialog;

    PeriodItemClickListener(BackupSettingActivity activity, BaseAdapter adapter, Dialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position is stored rather than the period value, so the saved "bkperiod" index keeps
        // its meaning only while the periods array keeps its order.
        activity.selectedPeriod = position;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("bkperiod", activity.selectedPeriod);
        editor.commit();
        activity.periodTxv.setText(activity.getString(R.string.backup_keep_n_days,
                BackupCountTable.periods[activity.selectedPeriod]));
        // The selection is set before notifying, so getView redraws the indicator on the new row.
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

}
