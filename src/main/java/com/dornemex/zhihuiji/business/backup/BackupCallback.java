/*
 * Empty interface with no methods; the backup result receiver keeps a field of this type.
 */
package com.dornemex.zhihuiji.business.backup;

public interface BackupCallback {}
