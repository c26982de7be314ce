/*
 * Backs up and restores the app's database file zhihuiji.db through the Kuaipan API client.
 * Default SharedPreferences hold the access token, secret, account name and last backup time under
 * fixed keys. authorize writes the first three, getErrorMessage clears them on an expired
 * authorization, and backupToCloud writes the time. Remote files are named with
 * DocNumberGenerator.createBackupCode(BackupMode.SJ, n) plus ".db". findLatestBackupName picks the
 * highest n, which backupToCloud increments and restoreFromCloud downloads. syncWithNetworkCheck
 * runs a ProceedCallback only after a connectivity check.
 */
package com.dornemex.zhihuiji.common.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.core.DocNumberGenerator;
import com.dornemex.zhihuiji.model.backup.BackupMode;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kp.client.api.KuaipanApi;
import kp.client.api.KuaipanApiClient;
import kp.client.constants.OverwriteType;
import kp.client.exception.KuaipanApiException;
import kp.client.request.DownloadRequest;
import kp.client.request.MetadataRequest;
import kp.client.request.UploadLocateRequest;
import kp.client.request.UploadRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.builder.ServiceBuilder;
import org.scribe.model.Token;

/**
 * 云备份工具类，这里将对金山快盘云存储服务进行访问和操作
 */
public final class KuaipanBackupHelper {

    /** 金山快盘实际应用token关键字 */
    private static String tokenKey = "TLS001";
    /** 金山快盘实际应用秘钥关键字 */
    private static String secretKey = "TLS002";
    /** 金山快盘登陆账号关键字 */
    private static String accountKey = "TLS003";
    /** 最后一次同步时间 */
    private static String syncTimeKey = "TLS004";
    /**
     * 快盘错误码与信息对应
     */
    private final static Map<String, String>errorMessages = new HashMap<String, String>();

    static {
        // Keys must stay lower case because getErrorMessage lower-cases the server message before
        // looking it up. "authorization expired" and "file not exist" are matched case-sensitively
        // earlier and show dialogs instead. Only other casings of those two messages reach their
        // entries here.
        errorMessages.put("account server error", "服务器出错，请稍后再试");
        errorMessages.put("login fail", "用户名或密码错误");
        errorMessages.put("file exist", "同名文件已存在");
        errorMessages.put("file not exist", "文件不存在");
        errorMessages.put("forbidden", "没有可还原的文件");
        errorMessages.put("file too large", "您的备份文件太大了！");
        errorMessages.put("over space", "快盘剩余空间不足");
        errorMessages.put("commit fail", "上传失败，请稍后再试");
        errorMessages.put("bad signature", "签名不正确");
        errorMessages.put("request expired", "请求过期，请检查设备系统时间是否正确");
        errorMessages.put("authorization expired", "授权已过期");
        errorMessages.put("api daily limit", "您今天操作得太频繁了");
        errorMessages.put("server error", "服务器错误，请稍后再试");
        errorMessages.put("request timeout", "请求超时");
    }

    /**
     * 获取快盘返回的错误信息
     * 
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @param activity 错误信息显示所在的Activity
     */
    public static String getErrorMessage(int errorCode, String errorMsg, Activity activity) {
        // The saved token, secret and account are removed, so getSavedToken then returns empty
        // strings, and a dialog offers the login screen. Returning null tells the caller a dialog
        // is already handling the error.
        if ("authorization expired".equals(errorMsg)) {
            SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(YSApplication.getAppContext());
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.remove(tokenKey);
            editor.remove(secretKey);
            editor.remove(accountKey);
            editor.commit();
            DialogBuilder builder = new DialogBuilder(activity).setTitle(R.string.kingsoft_login_failure_message);
            builder.setMessage(R.string.kingsoft_authorize_lapsed_message);
            builder.setPositiveButton(R.string.button_label_confirm, new AuthActivityClickListener(activity)).setNeutralButton(R.string.button_label_cancel, new AuthCancelListener());
            builder.create().show();
            return null;
        } else if ("file not exist".equals(errorMsg)) {
            // A missing file on the server is shown as a dialog saying there is no backup, and
            // null is returned.
            DialogBuilder builder = new DialogBuilder(activity).setTitle(R.string.kingsoft_backup_message3);
            builder.setMessage(R.string.kingsoft_no_backup_message);
            builder.setPositiveButton(R.string.button_label_confirm, new DismissDialogListener());
            builder.create().show();
            return null;
        }
        // errorMsg must not be null here. An unknown message comes back as "(code)message"; for
        // example 500 with "Oops" gives "(500)Oops".
        String info = errorMessages.get(errorMsg.toLowerCase());
        if (info == null) {
            return "(" + errorCode + ")" + errorMsg;
        } else {
            return info;
        }
    }

    /**
     * 获取已经保存的安全令牌（token，secret）
     */
    public static Token getSavedToken() {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(YSApplication.getAppContext());
        // Missing values come back as empty strings, so a Token is built even before any login.
        return new Token(mySharedPreferences.getString(tokenKey, ""),mySharedPreferences.getString(secretKey, ""));

    }

    /**
     * 检查网络情况，进行处理<br>
     * <ul>
     * <li>1. 当前未连接网络，toast出提示</li>
     * <li>2. 当前是移动网络，Dialog中提示流量，确定则继续后续动作</li>
     * <li>3. 当前是其他情况，直接进行后续动作</li>
     * </ul>
     */
    public static void syncWithNetworkCheck(Activity activity, ProceedCallback listener) {
        // -1 means neither mobile data nor Wi-Fi is active; only a toast is shown and the callback
        // never runs.
        if (NetworkUtils.getNetworkType(activity) == -1) {
            Toast.makeText(activity, "未连接网络", Toast.LENGTH_LONG).show();
            return;
        } else if (NetworkUtils.getNetworkType(activity) == ConnectivityManager.TYPE_MOBILE) {
            DialogBuilder builder = new DialogBuilder(activity).setTitle(R.string.kingsoft_backup_message2);
            builder.setMessage(R.string.kingsoft_backup_mobile_sync_message);
            builder.setPositiveButton(R.string.button_label_confirm, new SyncConfirmListener(listener)).setNeutralButton(R.string.button_label_cancel, new SyncCancelListener());
            builder.create().show();
        } else {
            // On Wi-Fi the callback runs at once, on the caller's thread.
            listener.proceed();
        }
    }

    /**
     * 执行用户账号授权
     */
    public static boolean authorize(String username, String password) throws KuaipanApiException {
        // Each method builds its own client from the app's consumer key and secret; no client is
        // shared.
        KuaipanApiClient kuaipanApi = (KuaipanApiClient) new ServiceBuilder().provider(KuaipanApi.class)
                .apiKey(KuaipanApi.CONSUMER_KEY).apiSecret(KuaipanApi.CONSUMER_SECRET).build();

        Token accessToken = kuaipanApi.login(username, password);

        // 如果用户登陆成功，那么保存下该Token信息
        if (accessToken != null) {
            SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(YSApplication.getAppContext());
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString(tokenKey, accessToken.getToken());
            editor.putString(secretKey, accessToken.getSecret());
            editor.putString(accountKey, username);
            editor.commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取已保存的快盘账号名
     */
    public static String getSavedAccount() {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(YSApplication.getAppContext());
        return mySharedPreferences.getString(accountKey, "");
    }

    /**
     * 获取最后一次成功备份时间
     */
    public static String getLastBackupTime() {
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(YSApplication.getAppContext());
        return mySharedPreferences.getString(syncTimeKey, "");
    }
    
    /**
     * 将本地数据库文件备份到云服务器上
     * 
     * @throws KuaipanApiException
     */
    public static boolean backupToCloud() throws KuaipanApiException {
        Token saveToken = getSavedToken();
        KuaipanApiClient kuaipanApi = (KuaipanApiClient) new ServiceBuilder().provider(KuaipanApi.class)
                .apiKey(KuaipanApi.CONSUMER_KEY).apiSecret(KuaipanApi.CONSUMER_SECRET).build();
        String url;
        try {
            // The server is asked for an upload URL first; a reply without "url" becomes a
            // KuaipanApiException.
            url = kuaipanApi.sendRequest(saveToken, new UploadLocateRequest()).getString("url");
        } catch (JSONException e) {
            throw new KuaipanApiException("获取上传地址出错");
        }

        // 上传数据库
        File dbFile = YSApplication.getAppContext().getDatabasePath("zhihuiji.db");
        // Without a local database nothing is uploaded and false is returned, though the upload
        // URL has already been requested.
        if (!dbFile.exists()) {
            return false;
        }
        OverwriteType overwrite = OverwriteType.True;
        String root = "app_folder";

        String lastBackup = findLatestBackupName();
        // The new name's sequence is one past the latest remote backup. Example: latest
        // "SJ-12345678-007.db" gives "SJ-12345678-007", then 7, so createBackupCode is called with
        // 8. With no matching remote file, the sequence is read from the sequence-0 name.
        String lastNumber = lastBackup.substring(0, lastBackup.lastIndexOf(".db"));

        String[] numParts = lastNumber.split("-");
        int seq = Integer.valueOf(numParts[numParts.length - 1]);

        String newBackupCode = DocNumberGenerator.createBackupCode(BackupMode.SJ, seq + 1);
        // 远程放置的文件名
        String remotePath = "/" + (new StringBuilder(String.valueOf(newBackupCode)).append(".db").toString());
        // 上传的本地文件路径
        String localPath = dbFile.getPath();
        UploadRequest dUploadReq = new UploadRequest(overwrite, root, remotePath, url, localPath);
        JSONObject result = kuaipanApi.sendRequest(saveToken, dUploadReq);
        // Any non-null reply counts as success. The current time is then saved as "yyyy-MM-dd
        // HH:mm:ss" for getLastBackupTime.
        if (result != null) {
            // 记录最后一次同步时间
            SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(YSApplication.getAppContext());
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString(syncTimeKey, DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
            editor.commit();
            return true;
        }
        return false;
    }

    /**
     * 从云服务器还原数据库文件
     */
    public static boolean restoreFromCloud() throws IOException, KuaipanApiException {
        Token saveToken = getSavedToken();
        // 备份数据库文件地址
        File dbFile = YSApplication.getAppContext().getDatabasePath("zhihuiji.db");
        // When the database file is missing, it and its parent directories are created, so the
        // download has an existing target path.
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
            dbFile.createNewFile();
        }
        // The highest-numbered backup is always restored; with none on the server, the sequence-0
        // name is requested.
        DownloadRequest dDownloadReq = new DownloadRequest("app_folder", "/" + findLatestBackupName(), dbFile.getPath());
        KuaipanApiClient kuaipanApi = (KuaipanApiClient) new ServiceBuilder().provider(KuaipanApi.class)
                .apiKey(KuaipanApi.CONSUMER_KEY).apiSecret(KuaipanApi.CONSUMER_SECRET).build();
        JSONObject result = kuaipanApi.sendRequest(saveToken, dDownloadReq);
        System.out.println(result);
        // Success means only that the reply was non-null.
        return result != null;
    }

    /**
     * 查询云盘上最后（序号最大）一份备份数据，并返回文件名
     */
    private static String findLatestBackupName() throws KuaipanApiException {
        Token accessToken = getSavedToken();
        // Only the remote root "/" is listed; subfolders are not searched.
        MetadataRequest listReq = new MetadataRequest("/");
        KuaipanApiClient kpApi = (KuaipanApiClient) new ServiceBuilder().provider(KuaipanApi.class)
                .apiKey(KuaipanApi.CONSUMER_KEY).apiSecret(KuaipanApi.CONSUMER_SECRET).build();
        JSONObject result = kpApi.sendRequest(accessToken, listReq);
        System.out.println(result);
        try {
            JSONArray fileArray = result.getJSONArray("files");
            // The search starts from the sequence-0 code, so any matching file with a higher
            // number replaces it.
            String latestBackupProdCode = DocNumberGenerator.createBackupCode(BackupMode.SJ, 0);
            for (int i = 0; i < fileArray.length(); i++) {
                JSONObject fileJson = fileArray.getJSONObject(i);
                // Folders are skipped, and only names of the form SJ-<8 digits>-<3 or more
                // digits>.db are considered.
                if ("file".equals(fileJson.getString("type"))) {
                    String fileName = fileJson.getString("name");
                    if (fileName.matches("^"+BackupMode.SJ.name() +"-[0-9]{8}-[0-9]{3,}\\.db$")) {
                        String codeNum = fileName.substring(0, fileName.lastIndexOf(".db"));
                        // Sequences are compared as numbers, so -1000 beats -999, and with equal
                        // numbers the first file found stays. A sequence too large for an int
                        // throws NumberFormatException, which is not caught here.
                        if (Integer.valueOf(codeNum.substring(codeNum.lastIndexOf("-") + 1)) > Integer.valueOf(latestBackupProdCode.substring(latestBackupProdCode.lastIndexOf("-") + 1))) {
                            latestBackupProdCode = codeNum;
                        }
                    }
                }
            }
            return latestBackupProdCode + ".db";
        } catch (JSONException e) {
        	// A reply without a "files" array, or with entries lacking "type" or "name", ends up
        	// here.
        	throw new KuaipanApiException("获取文件出错");
        }
    }
}
