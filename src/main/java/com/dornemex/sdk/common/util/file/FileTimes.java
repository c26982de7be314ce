/*
 * Formats a file's last-modified time in the device locale and time zone.
 */
package com.dornemex.sdk.common.util.file;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件时间
 */
public final class FileTimes {

    /**
     * The last-modified time as "yyyy-MM-dd HH:mm".
     */
    public static String getFileTime(File file) {
        // lastModified is 0 for a missing file, so such a file shows the epoch.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }
}
