/*
 * Builds dated sequence numbers for purchase bills and backup files.
 */
package com.dornemex.zhihuiji.business.core;

import com.dornemex.zhihuiji.model.backup.BackupMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bill and backup numbers: a prefix, the day as yyyyMMdd and a sequence of at least three digits,
 * e.g. "JHD-20140101-001".
 */
public final class DocNumberGenerator {

	private static String build(String prefix, Date date, int seq) {
		// %03d pads to three digits but never cuts, so 7 gives 007 and 1234 stays 1234; the day
		// follows the device's time zone.
		return prefix + "-" + new SimpleDateFormat("yyyyMMdd").format(date) + "-"
				+ String.format("%03d", seq);
	}

	/** 进货单号 */
	public static String createJhdCode(Date date, int seq) {
		return build("JHD", date, seq);
	}

	/** 备份文件名(不含.db)，日期为当天 */
	public static String createBackupCode(BackupMode mode, int seq) {
		return build(mode.name(), new Date(), seq);
	}
}
