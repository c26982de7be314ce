package com.dornemex.zhihuiji.ui.backup;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dornemex.zhihuiji.R;

/**
 * The backup settings rows open their pickers; the two switches flip and save their option.
 */
final class OnClick implements View.OnClickListener {

    final BackupSettingActivity activity;

    OnClick(BackupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        switch (view.getId()) {
            case R.id.periodLnlyt:
                activity.showSetPeriodDialog();
                break;
            case R.id.filecountsLnlyt:
                activity.showSetFilecountsDialog();
                break;
            case R.id.datetimeLnlyt:
                activity.showSetDatetimeDialog();
                break;
            case R.id.autoBkTxv:
                activity.isAutoBk = !activity.isAutoBk;
                editor.putBoolean("bkisauto", activity.isAutoBk).commit();
                view.setBackgroundResource(activity.isAutoBk ? R.drawable.switch_on : R.drawable.switch_off);
                break;
            case R.id.autoDeleteTxv:
                activity.isAutoDelete = !activity.isAutoDelete;
                editor.putBoolean("bkisautodel", activity.isAutoDelete).commit();
                view.setBackgroundResource(activity.isAutoDelete ? R.drawable.switch_on : R.drawable.switch_off);
                break;
        }
    }
}
