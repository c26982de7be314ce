/*
 * Shows and edits the backup settings kept in the default SharedPreferences: period, number of
 * kept files, daily time, auto backup and auto delete. onCreate finds the views, then initData
 * reads the preferences and fills the text views and toggle backgrounds. The show... methods open
 * a time picker or a list dialog, and each passes this activity to its listener class.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.common.BackupCountTable;
import com.dornemex.zhihuiji.common.config.AppConstants;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

/**
 * 设置中的备份设置Activity，实现在自定义对话框中设置备份条件功能。
 * 
 */
public class BackupSettingActivity extends BaseFragmentOrmLiteActivity {

	/**
	 * 定义TAG
	 */
	private final String TAG = BackupSettingActivity.class.getSimpleName();
	
	/**
	 * 控件定义
	 */
	TextView autoBkTxv;
	TextView autoDeleteTxv;
	private TextView bkDirTxv;
	TextView periodTxv;
	TextView filecountsTxv;
	TextView datetimeTxv;

	private LinearLayout periodLnlyt;
	private LinearLayout filecountsLnlyt;
	private LinearLayout datetimeSetLnlyt;

	/**
	 * 变量定义 
	 */
	private int setMinute;
	private int setHour;
	/**
	 * These hold indexes into BackupCountTable.periods and BackupCountTable.counts, not the values
	 * themselves.
	 */
	int selectedPeriod = 0;
	int selectedCounts = 0;
	boolean isAutoBk;
	boolean isAutoDelete;
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		// The time is seeded to 20:00 only when no hour is saved yet, so the fallback 8 passed
		// below for the hour is never reached.
		if (!mSettings.contains("bkdatetime_hour")) {
			SharedPreferences.Editor editSettings = mSettings.edit();
			editSettings.putInt("bkdatetime_hour", 20);
			editSettings.putInt("bkdatetime_minute", 0);
			editSettings.commit();
		}
		selectedPeriod = mSettings.getInt("bkperiod", 0);
		// The saved indexes are used below without checks, so a stored value outside an array's
		// bounds makes the lookup throw ArrayIndexOutOfBoundsException.
		selectedCounts = mSettings.getInt("bkfilecounts", 6);
		setHour = mSettings.getInt("bkdatetime_hour", 8);
		setMinute = mSettings.getInt("bkdatetime_minute" ,8);
		isAutoBk = mSettings.getBoolean("bkisauto", false);
		isAutoDelete = mSettings.getBoolean("bkisautodel", true);
		
		periodTxv.setText(getString(2131165281, BackupCountTable.periods[selectedPeriod]));
		filecountsTxv.setText(getString(2131165282, BackupCountTable.counts[selectedCounts]));
		// Each part below 10 gets a leading zero, so hour 8 and minute 5 show as 08:05, and the
		// seeded 20 and 0 show as 20:00.
		datetimeTxv.setText(""+((setHour < 10 ? ("0" + setHour) : setHour)) + ":" + ((setMinute < 10 ? ("0" + setMinute) : setMinute)));
		
		// Each toggle shows one of two drawable backgrounds, chosen by its saved boolean.
		if (isAutoBk) {
			autoBkTxv.setBackgroundResource(2130837790);
		} else {
			autoBkTxv.setBackgroundResource(2130837789);
		}
		if (isAutoDelete) {
			autoDeleteTxv.setBackgroundResource(2130837790);
		} else {
			autoDeleteTxv.setBackgroundResource(2130837789);
		}
		String info = getString(2131165283, AppConstants.backupDir);
		// defaultString turns a null into an empty string before the text is set on the view.
		info = org.apache.commons.lang3.StringUtils.defaultString(info);
		bkDirTxv.setText(info);
	}

	/**
	 * 显示设置备份时间点对话框，实现该功能的入口。
	 */
	final void showSetDatetimeDialog() {
		// Opens a 24-hour picker that starts at the hour and minute loaded from the preferences.
		TimePickerDialog dialog = new TimePickerDialog(this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new BackupTimeSetListener(this), setHour, setMinute, true);
		dialog.show();
	}
	
	/**
	 * 显示设置备份文件个数对话框，实现该功能的入口。
	 */
	final void showSetFilecountsDialog() {
		CountAdapter selectAdapter = new CountAdapter(this);
		
		LinearLayout customView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(2130903115, null);
		
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		dialogBuilder.title = "请选择备份文件个数";
		dialogBuilder.customView = customView;
		// The dialog is created before the list listener so the listener can be given the dialog
		// along with the adapter. Both list dialogs inflate the same layout and look up lsvwSelect
		// in it.
		Dialog dialog = dialogBuilder.create();
		
		ListView mFilecountsLsvw = (ListView) customView.findViewById(R.id.lsvwSelect);
		mFilecountsLsvw.setAdapter(selectAdapter);
		mFilecountsLsvw.setOnItemClickListener(new FileCountItemClickListener(this, dialog, selectAdapter));
		
		dialog.show();
	}
	
	final void showSetPeriodDialog() {
		PeriodAdapter selectAdapter = new PeriodAdapter(this);
		
		LinearLayout customView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(2130903115, null);
		
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		dialogBuilder.title = "请选择备份周期";
		dialogBuilder.customView = customView;
		Dialog dialog = dialogBuilder.create();
		
		ListView mPeriodLsvw = (ListView) customView.findViewById(R.id.lsvwSelect);
		mPeriodLsvw.setAdapter(selectAdapter);
		mPeriodLsvw.setOnItemClickListener(new PeriodItemClickListener(this, selectAdapter, dialog));
		
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YSApplication.addActivity(this);
		setContentView(2130903096);
		
		setActionBarTitle(2131165497);

		periodLnlyt = (LinearLayout)findViewById(R.id.periodLnlyt);
		filecountsLnlyt = (LinearLayout)findViewById(R.id.filecountsLnlyt);
		periodTxv = (TextView) findViewById(R.id.periodTxv);
		filecountsTxv = (TextView) findViewById(R.id.filecountsTxv);
		datetimeSetLnlyt = (LinearLayout) findViewById(R.id.datetimeLnlyt);
		datetimeTxv = (TextView)findViewById(R.id.datetimeTxv);
		autoBkTxv = (TextView)findViewById(R.id.autoBkTxv);
		autoDeleteTxv = (TextView)findViewById(R.id.autoDeleteTxv);
		bkDirTxv = (TextView)findViewById(R.id.bkDirTxv);

		// initData writes into the views found above, so it must run after them.
		initData();
		
		// One listener object serves all five clickable views.
		OnClick onClick = new OnClick(this);
		periodLnlyt.setOnClickListener(onClick);
		filecountsLnlyt.setOnClickListener(onClick);
		datetimeSetLnlyt.setOnClickListener(onClick);
		autoBkTxv.setOnClickListener(onClick);
		autoDeleteTxv.setOnClickListener(onClick);
	}
	
	@Override
	protected void onDestroy() {
		YSApplication.removeActivity(this);
		super.onDestroy();
	}

}
