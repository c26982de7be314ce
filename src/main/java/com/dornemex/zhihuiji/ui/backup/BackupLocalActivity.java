/*
 * Lists local backups and runs SD backup, delete and restore for them, splitting the work between
 * a background proc handler and the UI handler. procHandlerCallback does the database and file
 * work and then messages the UI handler. Code 4097 loads the list into mBackupInfos and the UI
 * side shows it in a new adapter. Code 4099 deletes a backup's file and record, and the UI side
 * then reloads the list. Code 1 copies a backup file over the app's database. Starting a backup
 * hands a BackupInfo and a result receiver to BackupService.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.backup.BackupErrorListener;
import com.dornemex.zhihuiji.business.backup.BackupInfoStore;
import com.dornemex.zhihuiji.business.backup.BackupResultReceiver;
import com.dornemex.zhihuiji.business.backup.BackupService;
import com.dornemex.zhihuiji.business.backup.DatabaseFileHolder;
import com.dornemex.zhihuiji.business.base.SystemDatabaseHelper;
import com.dornemex.zhihuiji.model.backup.BackupInfo;
import com.dornemex.zhihuiji.model.backup.BackupMode;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * 本地备份Activity
 * 
 */
public class BackupLocalActivity extends BaseFragmentOrmLiteActivity 
		implements View.OnClickListener, BackupErrorListener {
	
	private final String TAG = "SettingBackupActivity";
	
	/**
	 * Both constants equal 1, so a message with what 1 reaches the restore branch of
	 * procHandlerCallback under either name.
	 */
	private static final int MSG_UI_BACKUP = 1;
	private static final int MSG_RESTORE = 1;
	
	private Button btnSDBackup;
	private ListView lvBackupHistory;
	
	private SystemDatabaseHelper mSystemDatabaseHelper;
	
	private BackupInfoStore mBackupBiz = null;
	/**
	 * The proc handler's thread writes this list and the UI handler reads it after the 4097 reply;
	 * it holds whatever findByType last returned.
	 */
	List<BackupInfo> mBackupInfos = null;
	
	private BackupResultReceiver mResultReceiver = null;
	
	/**
	 * 查询本地备份信息列表
	 * @param mode
	 */
	private void doSearch(int mode) {
		// Handler.sendMessage resets the message target to the proc handler. The 4097 request and
		// the mode in arg1 are therefore handled in procHandlerCallback, not by the UI handler
		// passed here.
		Message msg = Message.obtain(getUiHandler(), 4097);
		msg.arg1 = mode;
		getProcHandler().sendMessage(msg);
	}
	
	/**
	 * 绑定Activity的事件
	 */
	@Override
	protected void bindEvents() {
		lvBackupHistory.setOnItemClickListener(new BackupItemClickListener(this, (byte) 0));
		btnSDBackup.setOnClickListener(this);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击进行SD卡备份
		case R.id.btnSDBackup:
			// The receiver is created once and reused, so later clicks send the same receiver with
			// its listeners already set, and results arrive on the UI handler.
			if (mResultReceiver == null) {
				mResultReceiver = new BackupResultReceiver(getUiHandler());
				mResultReceiver.setCompletionListener(new BackupLoadListener(this, (byte) 0));
				mResultReceiver.setErrorListener(this);
			}
			BackupInfo backupInfo = new BackupInfo();
			// Only the backup mode is set on this new BackupInfo before it goes to the service.
			backupInfo.setBackupMode(BackupMode.SD.toString());
			
			Intent intent = new Intent();
			intent.putExtra("result_receiver", mResultReceiver);
			intent.putExtra("backup_info", backupInfo);
			intent.setClass(getApplicationContext(), BackupService.class);
			startService(intent);
			
			break;
		}
	}
	
	/**
	 * activity创建函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903112);
		YSApplication.addActivity(this);
		initView();
		setDefaultValues();
		bindEvents();
	}
	
	/**
	 * A failed backup is told on the screen.
	 */
	@Override
	public void onBackupFailed(int code, String desc) {
		showToast(desc);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(2131165507);
		item.setIcon(2130837768).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * 销毁事件
	 */
	@Override
	protected void onDestroy() {
		YSApplication.removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		// The menu item has no id, so it is recognised by comparing its title, ignoring case, with
		// the string resource used to add it in onCreateOptionsMenu.
		if (getString(2131165507).equalsIgnoreCase(
				item.getTitle().toString())) {
			Intent it = new Intent(getContext(), BackupSettingActivity.class);
			startActivity(it);
			ret = true;
		} else {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected boolean procHandlerCallback(Message msg) {
		boolean ret = false;
		switch (msg.what) {
		case 4097:
			mBackupInfos = mBackupBiz.findByType(msg.arg1);
			getUiHandler().sendEmptyMessage(4097);
			break;
		case 4099:
			int result = 0;
			BackupInfo backupInfo = (BackupInfo) msg.obj;
			if (backupInfo != null) {
				File file = new File(backupInfo.getPath());
				// The record is removed even when the file is already gone or cannot be deleted;
				// the delete result only affects logging.
				if (file.exists() && file.delete()) {
					Logger.info(TAG, "Delete [" + file.getPath() + "] Successful.");
				}
				result = mBackupBiz.removeBackup(backupInfo);
			}
			Message delete = Message.obtain(getUiHandler(), 4099);
			delete.arg1 = result;
			getUiHandler().sendMessage(delete);
			// This branch returns here without calling the superclass. It reports true only when
			// removeBackup returned a positive count.
			if (result > 0) {
				ret = true;
			}
			return ret;
		case MSG_UI_BACKUP:
			BackupInfo installInfo = (BackupInfo) msg.obj;
			if (installInfo != null) {
				File  from = new File(installInfo.getPath());
				// A missing file stops the restore before the database is closed, so the live
				// database stays open and untouched.
				if (!from.exists()) {
					Logger.error(TAG, "Database file is not exists!!!");
					showToastOnUiThread(2131165397);
					return false;
				}
				DatabaseFileHolder fileHolder = new DatabaseFileHolder(getContext());
				try {
					// Every handle on the current database is released and the OrmLite helper is
					// cleared, so no open connection keeps the old file in use while it is
					// replaced.
					getHelper().getReadableDatabase().releaseReference();
					getHelper().getReadableDatabase().close();
					getHelper().releaseDaos();
					// 清除 OrmLite 引用
					OpenHelperManager.releaseHelper();
					OpenHelperManager.setHelper(null);
					File to = fileHolder.databaseFile;
					// The backup is copied beside the database and takes its place only once
					// whole, so a failed copy leaves the live data as it was.
					File copy = new File(to.getPath() + ".restore");
					boolean copied = false;
					FileChannel src = new FileInputStream(from).getChannel();
					FileChannel dst = new FileOutputStream(copy).getChannel();
					try {
						// A single transferTo call copies the whole backup, from offset 0 to the
						// source size.
						src.transferTo(0, src.size(), dst);
						copied = true;
					} catch (IOException e) {
						Logger.error("Backup.Restore", "Failed to copy file. " + e.toString());
						e.printStackTrace();
					} finally {
						if (src != null)
							src.close();
						if (dst != null)
							dst.close();
					}
					if (!copied || !copy.renameTo(to)) {
						copy.delete();
						showToastOnUiThread(R.string.kingsoft_backup_message3);
					}
					// Opening a writable database afterwards reconnects the helper to the restored
					// file, or to the kept one when the copy failed.
					getHelper().getWritableDatabase();
					
				} catch (IOException e) {
					e.printStackTrace();
					showToastOnUiThread(R.string.kingsoft_backup_message3);
				}
			}
			break;
		default:
			break;
		}
		ret = super.procHandlerCallback(msg);
		return ret;
	}
	
	/**
	 * 赋初值
	 */
	@Override
	protected void setDefaultValues() {
		// The store must exist before doSearch, because the 4097 request it posts reads mBackupBiz
		// on the proc handler. Mode 0 is passed through to findByType.
		mSystemDatabaseHelper = new SystemDatabaseHelper(this);
		mBackupBiz = new BackupInfoStore(mSystemDatabaseHelper);
		doSearch(0);
	}
	
	@Override
	protected boolean uiHandlerCallback(Message msg) {
		switch (msg.what) {
		case 4097:
			// A new adapter is built on each reload, including after a delete, whose 4099 reply
			// calls doSearch(0) again.
			BackupListAdapter backupAdapter = new BackupListAdapter(getContext(), mBackupInfos);
			lvBackupHistory.setAdapter(backupAdapter);
			break;
		case 4099:
			doSearch(0);
			break;
		default:
			break;
		}
		return super.uiHandlerCallback(msg);
	}
	
	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		setActionBarTitle(2131165495);
		lvBackupHistory = (ListView)findViewById(R.id.lvBackupHistory);
		btnSDBackup = (Button)findViewById(R.id.btnSDBackup);
	}
}
