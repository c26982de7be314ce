package com.dornemex.zhihuiji.business.backup;

/**
 * Called on the receiver's handler thread when a backup failed.
 */
public interface BackupErrorListener {
	public void onBackupFailed(int code, String desc);
}
