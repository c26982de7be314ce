/*
 * Installs a process-wide handler for uncaught exceptions that reports the crash and then ends the
 * app. getInstance builds one shared instance, using double-checked locking on LOCK. register must
 * be called afterwards to save the previous default handler and install this one. On a crash,
 * uncaughtException logs the throwable and lets handleException report it to MobclickAgent when
 * SdkConfig.umengEnabled is set. It then either hands the crash to the saved handler or closes all
 * activities and kills the process.
 */
package com.dornemex.zhihuiji.common.crash;

import android.content.Context;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.YSApplication;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 记录未捕获的异常
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 系统的默认处理
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 客户端的上下文，用于提供系统级参数
     */
    private Context context;

    /**
     * 日志格式化
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

    /**
     * 构造函数私有，构造单例
     */
    private CrashHandler(final Context context) {
    	// This is whatever context the first getInstance caller passed; register later replaces it
    	// with the application context.
    	this.context = context;
        deviceInfo = new HashMap<String, String>();
    }

    /**
     * 静态构造实例
     * 
     * @param context 客户端的上下文，用于提供系统级参数
     */
    public static CrashHandler getInstance(Context context) {
        // Fast path without the lock; instance is volatile, so a thread that sees it non-null sees
        // a fully built object.
        if (instance != null) {
            return instance;
        }
        // Only the first caller's context is used; later calls with a different context get the
        // existing instance unchanged.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new CrashHandler(context);
            }
        }
        return instance;
    }

    /**
     * 对捕捉CrashException进行注册处理
     */
    public final void register() {
        // The handler lives as long as the process, so it keeps the application context rather
        // than the activity it may have been given.
        context = context.getApplicationContext();
        // The handler replaced here is kept so a crash can still be passed on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 重载
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            Logger.error("YS.CrashHandler", "", ex);
        }
        // handleException returns false only for a null throwable. So delegation happens only for
        // a null throwable with a saved handler, and every non-null crash takes the kill branch.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
            Logger.info("YS.CrashHandler", "Default Handler Exception...");
        } else {
            // 退出程序
            YSApplication.finishAllActivities();
            // Gives MobclickAgent a chance to save its data before the process ends.
            if (SdkConfig.umengEnabled) {
                MobclickAgent.onKillProcess(context);
            }
            // Killing the process and then exiting means the saved default handler never runs in
            // this branch.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理
     * 
     * @return 是否处理成功
     */
    private boolean handleException(final Throwable ex) {
        // A null throwable counts as not handled, which routes it to the saved handler.
        if (ex == null) {
            return false;
        }

        if (SdkConfig.umengEnabled) {
            MobclickAgent.reportError(context, ex);
        }
        Logger.debug("Y_(^@^)_Y", "YS.CrashHandler------->handleException()");
        return true;
    }

    /** 同步锁 */
    private static byte[] LOCK = new byte[0];
    /** 单例对象 */
    private volatile static CrashHandler instance = null;
    private Map<String, String> deviceInfo = null;

}
