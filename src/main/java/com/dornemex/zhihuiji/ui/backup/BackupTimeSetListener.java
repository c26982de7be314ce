/*
 * Saves the backup time chosen in a time picker to the default shared preferences and shows it on
 * the settings screen.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TimePicker;

final class BackupTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final BackupSettingActivity activity;

    BackupTimeSetListener(BackupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("bkdatetime_hour", hourOfDay);
        editor.putInt("bkdatetime_minute", minute);
        // commit writes synchronously, so both values are stored before the label changes.
        editor.commit();

        // Each part is padded to two digits, so hour 9 and minute 5 display as "09:05".
        activity.datetimeTxv.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":"
                + (minute < 10 ? "0" + minute : minute));
    }
}
