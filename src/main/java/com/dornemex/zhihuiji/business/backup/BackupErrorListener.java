package com.dornemex.zhihuiji.business.backup;

/**
 * Declares no methods, so failures cannot be delivered through it.
 */
public interface BackupErrorListener {}
