/*
 * Classifies the device's active network connection for callers such as the backup sync check.
 */
package com.dornemex.zhihuiji.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络常用操作助手类
 */
public class NetworkUtils {

    private volatile static Map<String, String> infoCache = new HashMap<String, String>();

    private volatile static Map<String, Map<String, String>> nestedCache = new HashMap<String, Map<String, String>>();

    private static Object cacheLock = new Object();

    private static Object nestedCacheLock = new Object();

    private static String TAG = NetworkUtils.class.getName();

    /**
     * 获取网络类型。网络类型参考值：-1、未连接网络、0、移动网络、1、WIFI网络
     * 
     * @return int 网络状态
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service also gives -1.
        if (manager != null) {
            NetworkInfo ni = manager.getActiveNetworkInfo();
            // Only ConnectivityManager.TYPE_MOBILE (0) and TYPE_WIFI (1) are returned as they are.
            // Any other active type, or no connection, gives -1.
            if ((ni != null) && (ni.getType() == ConnectivityManager.TYPE_MOBILE || ni.getType() == ConnectivityManager.TYPE_WIFI)) {
                return ni.getType();
            }
        }
        return -1;
    }
}
