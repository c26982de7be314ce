// Stand-in for Umeng's device/app info helper com.umeng.common.b, with the members that
// com.umeng.fb.util.FeedbackUtils calls, read from this device and the app's manifest.
package com.umeng.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.TimeZone;

public final class b {

    /** appkey: manifest meta-data UMENG_APPKEY */
    public static String q(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    /** channel: manifest meta-data UMENG_CHANNEL */
    public static String u(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    /** device id: ANDROID_ID */
    public static String g(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** md5 of the device id */
    public static String h(Context context) {
        String id = g(context);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(String.valueOf(id).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /** app version name */
    public static String e(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** app version code */
    public static String d(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** country and language */
    public static String[] p(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new String[] { locale.getCountry(), locale.getLanguage() };
    }

    /** time zone offset in hours */
    public static int o(Context context) {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /** screen resolution, "height*width" */
    public static String s(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    /** network access type and subtype */
    public static String[] k(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new String[] { "Unknown", "Unknown" };
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return new String[] { "Wi-Fi", "" };
        }
        return new String[] { "2G/3G", info.getSubtypeName() };
    }

    /** carrier name */
    public static String i(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /** cpu */
    public static String a() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** package name */
    public static String v(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : String.valueOf(info.metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
