/*
 * Turns result codes sent back by BackupService into calls on the listeners set through the two
 * setters. If a listener is left null, its result is dropped without notice. The bundle keys
 * "backup_info", "code" and "desc" must match the ones the service puts.
 */
package com.dornemex.zhihuiji.business.backup;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.model.backup.BackupInfo;

/**
 * Receives backup results on the given handler's thread; code 4 reaches the completion listener and
 * code 5 the error listener, and codes 1 to 3 have no effect.
 */
public class BackupResultReceiver extends ResultReceiver {

	private Handler handler;
	private BackupCallback callback;
	private BackupCompletionListener completionListener;
	private BackupErrorListener errorListener;
	
	public final void setCompletionListener(BackupCompletionListener backupCompletionListener) {
		this.completionListener = backupCompletionListener;
	}
	
	public final void setErrorListener(BackupErrorListener backupErrorListener) {
		this.errorListener = backupErrorListener;
	}
	
	public BackupResultReceiver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	protected void onReceiveResult(int resultCode, final Bundle data) {
		super.onReceiveResult(resultCode, data);
		Logger.debug("BackupServiceReceiver", "---> Backup callback, resultCode: " + resultCode);
        
		switch (resultCode) {
			case 1:
				if (callback != null) {
				}
				break;
			case 2:
				if (callback != null) {
					data.getSerializable("backup_info");
				}
				break;
			case 3:
				if (callback != null) {
				}
				break;
			// backup finished
			case 4:
				if (data != null) {
					if(completionListener != null) {
						// A missing "backup_info" key gives null, and the listener receives that
						// null unchanged.
						BackupInfo resultInfo = (BackupInfo) data.getSerializable("backup_info");
						completionListener.onBackupFinished(resultInfo);
					}
				}
				break;
			// backup failed
			case 5:
				if (data != null) {
					if (errorListener != null) {
						// getInt gives 0 when "code" is absent, and BackupService only ever sends
						// 0 here.
						int errorCode = data.getInt("code");
						String errorDesc = data.getString("desc");
						errorListener.onBackupFailed(errorCode, errorDesc);
					}
				} else {
					if (errorListener != null) {
					}
				}
				break;

			default:
				break;
		}
	}
}
