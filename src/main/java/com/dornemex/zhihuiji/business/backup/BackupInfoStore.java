/*
 * Reads and writes backup records through an ORMLite DAO taken from the system database helper,
 * and lists backup files on disk. Record queries sort by descending id, so the newest record comes
 * first, and in the three find methods an SQLException is printed and becomes a null result.
 * nextBackupName reads the newest record dated this week and continues its trailing number.
 * scanBackupFiles rebuilds records from the .db files in the backup directory and takes the mode
 * and date from names with three dash parts.
 */
package com.dornemex.zhihuiji.business.backup;

import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.sdk.common.util.file.FileNameParts;
import com.dornemex.sdk.common.util.file.FileTimes;
import com.dornemex.zhihuiji.business.base.SystemDatabaseHelper;
import com.dornemex.zhihuiji.business.core.DocNumberGenerator;
import com.dornemex.zhihuiji.common.config.AppConstants;
import com.dornemex.zhihuiji.model.backup.BackupInfo;
import com.dornemex.zhihuiji.model.backup.BackupMode;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BackupInfoStore {
	/**
	 * DAO used by every query here; it is set once from the helper in the constructor.
	 */
	public RuntimeExceptionDao<BackupInfo, Long> backupDao;
	
	public BackupInfoStore(SystemDatabaseHelper dbHelper) {
		backupDao = dbHelper.getBackupDao();
	}
	
	public final int addBackup(BackupInfo backupInfo) {
		return backupDao.create(backupInfo);
	}
	
	/**
	 * Returns the newest record whose type column is 0, or null when none matches or the query
	 * throws.
	 */
	public final BackupInfo findLatestBackup() {
		BackupInfo latestBackup = null;
		try {
			QueryBuilder<BackupInfo, Long> queryBuilder = backupDao.queryBuilder();
			queryBuilder.orderByRaw("id desc");
			latestBackup = queryBuilder.where().eq("type", 0).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return latestBackup;
	}
	
	/**
	 * Gives the records of the given type, newest first, or null instead of an empty list when the
	 * query fails.
	 */
	public final List<BackupInfo> findByType(int type) {
		List<BackupInfo> results = null;
		try {
			QueryBuilder<BackupInfo, Long> queryBuilder = backupDao.queryBuilder();
			queryBuilder.orderByRaw("id desc");
			results = queryBuilder.where().eq("type", type).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return results;
	}
	
	public final List<BackupInfo> findByMode(BackupMode mode) {
		List<BackupInfo> results = null;
		try {
			QueryBuilder<BackupInfo, Long> queryBuilder = backupDao.queryBuilder();
			queryBuilder.orderByRaw("id desc");
			// Matches on the enum's string form, the same value performBackup stores through
			// setBackupMode.
			results = queryBuilder.where().eq("backupMode", mode.toString()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return results;
	}
	
	/**
	 * Returns the number of rows deleted; the backup file on disk is not touched here.
	 */
	public final int removeBackup(BackupInfo backupInfo) {
		return backupDao.delete(backupInfo);
	}
	
	/**
	 * 对当前备份产生的序列号
	 * @param mode   BackupMode
	 */
	public final String nextBackupName(BackupMode mode) {
		// The last dash-separated part of this week's newest filename must be an integer; a name
		// ending in "-3" gives 3, and the code is built with index 4.
		BackupInfo latestBackup = null;
		
		try {
			QueryBuilder<BackupInfo, Long> queryBuilder = backupDao.queryBuilder();
			queryBuilder.orderByRaw("id desc");
			Date monday = new Date(DateUtils.getWeekStart());
			Date sunday = new Date(DateUtils.getWeekEnd());
			// Uses the newest record created this week, of any mode, so ZD and SD share one
			// sequence. The Date column takes Date arguments.
			latestBackup = queryBuilder.where().between("createDate", monday, sunday).queryForFirst();

			// 存在当前周的备份就序列号+1否则确认为第一份备份
			if (latestBackup != null) {
				String name = latestBackup.getFilename();
				String[] parts = name.split("-");
				int length = parts.length;

				// split drops trailing empty strings, so a filename made only of dashes gives an
				// empty array and control falls through to index 1.
				if (length > 0) {
					String last = parts[length - 1];
					int index = Integer.valueOf(last);
					return DocNumberGenerator.createBackupCode(mode, index + 1);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Reached when no record is dated this week or the query threw, so the sequence starts
		// again at 1.
		return DocNumberGenerator.createBackupCode(mode, 1);
	}
	
	/**
	 * Builds unsaved BackupInfo objects, one per .db file, whether or not a record exists for the
	 * file; each is added to the list in the order listFiles returns.
	 */
	public final List<BackupInfo> scanBackupFiles() {
		List<BackupInfo> results = new ArrayList<BackupInfo>();
		File[] files = listBackupFiles();
		// listFiles returns null when the directory is missing or cannot be read, and that case
		// gives an empty list.
		if (files == null) {
			return results;
		}
		int length = files.length;
		
		for (int i = 0; i < length; i++) {
			BackupInfo info = new BackupInfo();
			info.setBackupMode(BackupMode.SD.toString());
			// 对于新的命名规则，直接提取；否则，使用文件时间
			String name = files[i].getName();
			String[] parts = null;
			if (!TextUtils.isEmpty(name)) {
				// Splits at the last dot, so "a.b.db" gives the base "a.b" and the extension ".db"
				// with its dot.
				int lastIndexDot = name.lastIndexOf(".");
				if (lastIndexDot != -1) {
					parts = new String[2];
					parts[0] = name.substring(0, lastIndexDot);
					parts[1] = name.substring(lastIndexDot);
				}
			}
			
			FileNameParts fileNameParts = null;
			if (parts != null && parts.length == 2) {
				fileNameParts = new FileNameParts(parts[0], parts[1], ".");
			}
			
			if (fileNameParts != null) {
				info.setFilename(fileNameParts.baseName);
				String[] nameParts = fileNameParts.baseName.split("-");
				// With exactly three dash parts, the first becomes the mode and the second is
				// parsed as yyyyMMdd; if parsing fails, the date is left unset.
				if (nameParts.length == 3) {
					info.setBackupMode(nameParts[0]);
					try {
						info.setCreateDate(DateUtils.parse(nameParts[1], "yyyyMMdd"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					// Any other name falls back to SD and to the file time from FileTimes, parsed
					// as yyyy-MM-dd HH:mm.
					info.setBackupMode(BackupMode.SD.toString());
					try {
						info.setCreateDate(DateUtils.parse(FileTimes.getFileTime(files[i]), "yyyy-MM-dd HH:mm"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			} 
			
			// Path, size and modify time come from the file itself, whatever its name; version -1
			// sets scanned entries apart from the ones performBackup writes with version 6.
			info.setPath(files[i].getPath());
			info.setSize(files[i].length());
			info.setDescription("从文件中读取...");
        	info.setModifyTime(new Date(files[i].lastModified()));
			info.setVersion(-1);
			results.add(info);
		}
		
		return results;
	}
	
	/**
	 * Lists AppConstants.backupDir through DbFilenameFilter and returns null whenever listFiles
	 * does.
	 */
	public final File[] listBackupFiles() {
		String path = AppConstants.backupDir;
		FilenameFilter filter = new DbFilenameFilter(this);
		return new File(path).listFiles(filter);
	}
}
