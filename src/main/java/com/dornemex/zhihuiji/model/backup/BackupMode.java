/*
 * Names three backup modes as plain constants with no attached values.
 */
package com.dornemex.zhihuiji.model.backup;

public enum BackupMode {
	/**
	 * 自动备份
	 */
	ZD, 
	/**
	 * 手动备份
	 */
	SD, 
	SJ
}
