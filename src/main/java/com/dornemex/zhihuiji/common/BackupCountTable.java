package com.dornemex.zhihuiji.common;

/**
 * 备份设置的可选值：自动备份周期(天)与保留的自动备份份数
 */
public final class BackupCountTable {

    /** 自动备份周期，单位：天；默认选第 0 项 */
    public static final int[] periods = { 1, 2, 3, 5, 7, 15, 30 };

    /** 保留的自动备份份数；默认选第 6 项 */
    public static final int[] counts = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
}
