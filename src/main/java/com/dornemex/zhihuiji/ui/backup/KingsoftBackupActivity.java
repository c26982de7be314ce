/*
 * Shows the signed-in cloud account and the last backup time, and lets the user back up to the
 * cloud, restore from it or sign in again. Taps go through a network check or a confirmation
 * dialog. The backup or restore itself runs when MSG_BACKUP or MSG_RESTORE reaches the proc
 * handler, which then cancels the waiting dialog and sends the outcome text to the UI handler for
 * a toast. A relogin that returns RESULT_OK closes this screen.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.common.util.KuaipanBackupHelper;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;
import com.dornemex.zhihuiji.ui.widget.CustomDialog;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;
import com.dornemex.zhihuiji.ui.widget.LoadingDialog;

import java.io.IOException;

import kp.client.exception.KuaipanApiException;

public class KingsoftBackupActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView userNameTxv;
    private TextView lastTimeTxv;

    private View backupTxv;
    private View restoreTxv;
    private View reloginTxv;

    /** 等待对话框 */
    ProgressDialog waitingDialog;

    /**
     * Package-visible codes, so other classes in the package can post the backup or restore step
     * to this activity's proc handler.
     */
    static final int MSG_RESTORE = 9003;
    static final int MSG_BACKUP = 9002;

    private static final int MSG_TOAST = 9001;
    /**
     * Used as the request code for the relogin screen and matched again in onActivityResult.
     */
    private static final int MSG_RELOGIN = 9004;

    // 刷新最后一次备份时间
    private static final int MSG_REFRESH_TIME = 9005;

    @Override
    protected void bindEvents() {
        super.bindEvents();
        backupTxv.setOnClickListener(this);
        restoreTxv.setOnClickListener(this);
        reloginTxv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        setActionBarTitle(R.string.backup_title_kingsoft);
        backupTxv = findViewById(R.id.backupTxvBackup);
        restoreTxv = findViewById(R.id.backupTxvRestore);
        userNameTxv = (TextView) findViewById(R.id.backupTxvUserName);
        lastTimeTxv = (TextView) findViewById(R.id.backupLstTxvDateTime);
        reloginTxv = findViewById(R.id.backupTxvRelogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 重新登录快盘成功后，关闭当前页面
        if (resultCode == RESULT_OK && requestCode == MSG_RELOGIN) {
            // Only a RESULT_OK reply to the relogin request closes this screen; any other result
            // leaves it open.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backupTxvBackup:
                // The waiting dialog and the backup start only once the network check passes.
                KuaipanBackupHelper.syncWithNetworkCheck(this, new BackupRunnable(this));
                break;
            case R.id.backupTxvRestore:
                // Any earlier waiting dialog is cancelled before the confirmation appears, so the
                // two are never shown together.
                if (waitingDialog != null) {
                    waitingDialog.cancel();
                }
                DialogBuilder builder = new DialogBuilder(this).setTitle(R.string.tips_title);
                builder.setMessage(R.string.tips_restore_from_kuaipan_warning);
                // OK hands off to RestorePositiveListener and Cancel to RestoreNeutralListener;
                // this method restores nothing itself.
                builder.setPositiveButton(R.string.ysdialog_ok,
                        new RestorePositiveListener(KingsoftBackupActivity.this)).setNeutralButton(
                        R.string.ysdialog_cancel,
                        new RestoreNeutralListener(KingsoftBackupActivity.this));
                CustomDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.backupTxvRelogin:
                Intent reIntent = new Intent(this, KingsoftAuthActivity.class);
                // Started for a result so that onActivityResult can close this screen when the new
                // sign-in succeeds.
                startActivityForResult(reIntent, MSG_RELOGIN);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YSApplication.addActivity(this);

        setContentView(R.layout.activity_backup_kp_backup);

        // initView must run before setDefaultValues and bindEvents, since both use the views it
        // looks up.
        initView();
        setDefaultValues();
        bindEvents();
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected boolean procHandlerCallback(Message msg) {
        super.procHandlerCallback(msg);
        switch (msg.what) {
            case MSG_BACKUP:
            case MSG_RESTORE:
                // Both operations have passed the network check; the waiting dialog is up.
                String result;
                try {
                    // The time refresh is requested whenever backupToCloud returns, whether it
                    // reports success or failure, but not when it throws.
                    if (msg.what == MSG_BACKUP) {
                        result = KuaipanBackupHelper.backupToCloud() ? "备份成功" : "备份失败";
                        getUiHandler().sendEmptyMessage(MSG_REFRESH_TIME);
                    } else {
                        result = KuaipanBackupHelper.restoreFromCloud() ? "还原成功" : "还原失败";
                    }
                } catch (KuaipanApiException e) {
                    // An API error is turned into a message from its status code; a null message
                    // skips the toast at the check below.
                    result = KuaipanBackupHelper.getErrorMessage(e.getStatusCode(), e.getMessage(), this);
                } catch (IOException e) {
                    result = "还原失败";
                }
                // The waiting dialog is cancelled after success and after either caught exception.
                waitingDialog.cancel();
                if (result != null) {
                    getUiHandler().obtainMessage(MSG_TOAST, result).sendToTarget();
                }
                break;

        }
        return false;
    }

    /**
     * Shows the waiting dialog, replacing any earlier one so only one is on screen.
     */
    final void showWaitingDialog(String message) {
        if (waitingDialog != null) {
            waitingDialog.cancel();
        }
        waitingDialog = new LoadingDialog(this);
        waitingDialog.setMessage(message);
        waitingDialog.show();
    }

    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
        // Both labels are filled from values KuaipanBackupHelper has stored; only the last backup
        // time is refreshed later, on MSG_REFRESH_TIME.
        userNameTxv.setText(getString(R.string.backup_kingsoft_user,
                KuaipanBackupHelper.getSavedAccount()));
        lastTimeTxv.setText(getString(R.string.backup_kingsoft_last_datetime,
                KuaipanBackupHelper.getLastBackupTime()));
    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        super.uiHandlerCallback(msg);
        switch (msg.what) {
            case MSG_REFRESH_TIME:
                // The stored time is read again; the message itself carries nothing.
                lastTimeTxv.setText(getString(R.string.backup_kingsoft_last_datetime,
                        KuaipanBackupHelper.getLastBackupTime()));
                break;
            case MSG_TOAST:
                // The toast text comes from msg.obj, which obtainMessage set in
                // procHandlerCallback.
                Toast.makeText(this, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
        }
        return false;
    }
}
