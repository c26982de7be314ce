/*
 * Receives the completion callback for the automatic backup that BackupTask schedules and only
 * logs the reported backup size; the stored task reference is not read here.
 */
package com.dornemex.zhihuiji.ui.global;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.business.backup.BackupCompletionListener;
import com.dornemex.zhihuiji.model.backup.BackupInfo;

final class BackupCompleteListener implements BackupCompletionListener {
	final BackupTask task;

	BackupCompleteListener(BackupTask backupTask) {
		task = backupTask;
	}

	@Override
	public final void onBackupFinished(BackupInfo result) {
		Logger.debug("YS.SplashActivity", "Backup complete, size: " + result.getSize());
	}
}
