/*
 * Filename filter for BackupInfoStore.listBackupFiles that accepts names ending in ".db",
 * case-sensitively, in any directory.
 */
package com.dornemex.zhihuiji.business.backup;

import java.io.File;
import java.io.FilenameFilter;

final class DbFilenameFilter implements FilenameFilter {
	final BackupInfoStore store;

	DbFilenameFilter(BackupInfoStore backupInfoStore) {
        store = backupInfoStore;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		return filename.endsWith(".db");
	}
}
