/*
 * Callback that takes the BackupInfo of a finished backup from the result receiver.
 */
package com.dornemex.zhihuiji.business.backup;

import com.dornemex.zhihuiji.model.backup.BackupInfo;

public interface BackupCompletionListener {

	public void onBackupFinished(BackupInfo result);
}
