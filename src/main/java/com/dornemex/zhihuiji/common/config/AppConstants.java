package com.dornemex.zhihuiji.common.config;

import android.content.Context;

import java.io.File;

/**
 * 应用目录常量，均位于应用的 files 目录下；init 在应用启动时设置
 */
public final class AppConstants {

    /** 本地备份目录 */
    public static String backupDir;

    /** 商品图片目录 */
    public static String productImagePath;

    /** 客户头像目录 */
    public static String CUSTOMER_IMAGE_PATH;

    public static void init(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        backupDir = filesDir + File.separator + "backup";
        productImagePath = filesDir + File.separator + "product";
        CUSTOMER_IMAGE_PATH = filesDir + File.separator + "customer";
    }
}
