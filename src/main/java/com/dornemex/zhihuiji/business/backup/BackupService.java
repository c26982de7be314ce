/*
 * Runs database backups on the IntentService worker thread, one intent at a time. onHandleIntent
 * reads the mode from the BackupInfo extra, and performBackup copies the app database into the
 * backup directory under the next sequence name and records it through BackupInfoStore. For ZD
 * backups it then removes the oldest ZD backups beyond the configured limit. The outcome goes back
 * through the intent's ResultReceiver, as code 4 with the new record or code 5 with an error code
 * and text. onCreate builds the store, and IntentService calls it before any intent is handled.
 */
package com.dornemex.zhihuiji.business.backup;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.base.SystemDatabaseHelper;
import com.dornemex.zhihuiji.common.BackupCountTable;
import com.dornemex.zhihuiji.common.StreamUtils;
import com.dornemex.zhihuiji.common.config.AppConstants;
import com.dornemex.zhihuiji.model.backup.BackupInfo;
import com.dornemex.zhihuiji.model.backup.BackupMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class BackupService extends IntentService {
	
	protected static final String TAG = "BackupService";
	private SystemDatabaseHelper dbHelper;
	private BackupInfoStore backupInfoStore;
	/**
	 * Returns the saved record, or null when the database file is missing, the mode is neither ZD
	 * nor SD, the target file cannot be created, copying throws, or the insert stores no row.
	 */
	private BackupInfo performBackup(BackupMode backupMode) {
		// 1 复制文件
        // 1.1 源文件
		File dbFile = getDatabasePath("zhihuiji.db");
		BackupInfo backupInfo = null;
		Date now = new Date();
		if (!dbFile.exists()) {
			Logger.warn(TAG, "Database is not exists, ignoring backup.");
			return backupInfo;
		}
        // 1.2 检查并新建目标文件
        String nextBackupCode = backupInfoStore.nextBackupName(backupMode);
        String desc = "";
        String creater = "";
        
        // Only ZD and SD go on; SJ and any other mode log an error and return null.
        switch (backupMode) {
			case ZD:
				desc = "自动备份于" + DateUtils.format(now, "yyyy-MM-dd HH:mm:ss");
				creater = "system";
				
				break;
				
			case SD:
				desc = "手动备份于" + DateUtils.format(now, "yyyy-MM-dd HH:mm:ss");
				creater = "user";
				
				break;

			default:
				Logger.error(TAG, "Unkown mode: " + backupMode + ", backup cancled.");
				return backupInfo;
		}
        
        // The target is <backupDir>/<code>.db, so the stored filename is the code without its
        // extension, which is the base name scanBackupFiles also derives.
        String destFilePath = AppConstants.backupDir + File.separator + nextBackupCode + ".db";
        File destFile = new File(destFilePath);
        // An existing file of the same name is not recreated; FileOutputStream below truncates it.
        if (!destFile.exists()) {
            File destFolderFile = destFile.getParentFile();
            if (!destFolderFile.exists()) {
                destFolderFile.mkdirs();
            }
		try {
			destFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return backupInfo;
		}
        }

        // 2 执行备份并更新数据库
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(destFilePath);
			fileInputStream = new FileInputStream(dbFile);
			StreamUtils.copy(fileInputStream, fileOutputStream);
			// 插入备份数据库
			backupInfo = new BackupInfo();
			backupInfo.setBackupMode(backupMode.toString());
			backupInfo.setFilename(nextBackupCode);
			backupInfo.setPath(destFilePath);
			// The size is read after the copy, so it counts the copied bytes.
			backupInfo.setSize(destFile.length());
			backupInfo.setDescription(desc);
			backupInfo.setCreateBy(creater);
			backupInfo.setCreateDate(now);
			backupInfo.setVersion(6);
			int result = backupInfoStore.addBackup(backupInfo);

	        // 3 检查自动备份数量对并删除多余备份
	        int[] counts = BackupCountTable.counts;
	        // ORMLite create returns the number of rows inserted; 0 means nothing was stored, so
	        // null is returned.
	        if (result > 0) {
	        	switch (backupMode) {
						case ZD:
							SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
							boolean isAutoDel = settings.getBoolean("bkisautodel", true);
							// 检查并删除多余的自动备份
				            if (isAutoDel) {
				            	// bkfilecounts is an index into BackupCountTable.counts, with
				            	// default 6, not a count, and it must fall inside the array.
				            	int countIndex = settings.getInt("bkfilecounts", 6);
				            	int mainLimit = counts[countIndex];
				            	List<BackupInfo> autoBackups = backupInfoStore.findByMode(BackupMode.ZD);
								int total = autoBackups.size();
								int deleteCount = total - mainLimit;	
								Logger.info(TAG, "Total: " + total + ", DeleteCount: " + deleteCount);
								if (deleteCount > 0) {
									// findByMode lists newest first and already includes the new
									// record, so with a limit of 5 and 7 records, indices 5 and 6,
									// the two oldest, are removed.
									for (int i = mainLimit; i < total; i++) {
										
					                    // 删除记录
					                    backupInfoStore.removeBackup(autoBackups.get(i));
					                    
					                    // 删除备份文件
					                    File autoBackupFile = new File(autoBackups.get(i).getPath());
					                    if (autoBackupFile.exists()) {
					                    	autoBackupFile.delete();
					                    }
									}
								}
				            }
							break;
							
						case SD:
							break;
							
						case SJ:
							break;
	
						default:
						break;
	            		}
	        		} else {
	        			backupInfo = null;
	        		}
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		
		return backupInfo;
	}
	
	/**
	 * Android creates services through a public no-argument constructor; the name labels the
	 * worker thread.
	 */
	public BackupService() {
		super(BackupService.class.getSimpleName());
	}

	public BackupService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
    	super.onCreate();
    	Logger.info(TAG, "BackupService--->onCreate()");
    	
    	dbHelper = new SystemDatabaseHelper(this);
    	backupInfoStore = new BackupInfoStore(dbHelper);
    }

	
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	protected void onHandleIntent(Intent intent) {
		Logger.debug(TAG, "BackupService--->onHandleIntent.");
		
        // Callers must supply "result_receiver", because send is called on it without a null
        // check.
        ResultReceiver receiver = intent.getParcelableExtra("result_receiver");
        BackupInfo backupInfo = (BackupInfo) intent.getSerializableExtra("backup_info");
        // An intent without a BackupInfo extra is ignored and no result is sent.
        if (backupInfo != null) {
            // The stored mode string must name a BackupMode constant, or valueOf throws
            // IllegalArgumentException.
            BackupMode backupMode = BackupMode.valueOf(backupInfo.getBackupMode());
        	BackupInfo result = performBackup(backupMode);

            Bundle data = new Bundle();
        	if (result != null) {
        		Logger.debug(TAG, "Backup successful.");
        		data.putSerializable("backup_info", result);
        		receiver.send(4, data);
        	} else {
        		Logger.debug(TAG, "Backup failed.");
        		// Every failure reports the same code 0 and text, whatever step failed.
        		data.putInt("code", 0);
        		data.putString("desc", "Backup failed.");
        		receiver.send(5, data);
        	}
		}
	}
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	Logger.debug(TAG, "BackupService--->onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

}
