/*
 * Collects a cloud drive user name and password and signs in through KuaipanBackupHelper. The
 * confirm button checks both fields and posts either an error or MSG_AUTH to the UI handler.
 * MSG_AUTH starts a network-checked sync with an ExistsDialogRunnable, and MSG_AUTH_PROC on the
 * proc handler performs the sign-in. A successful sign-in opens KingsoftBackupActivity and
 * finishes with RESULT_OK; an API failure becomes a toast.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.common.util.KuaipanBackupHelper;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;

import kp.client.exception.KuaipanApiException;

public class KingsoftAuthActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Progress dialog that is cancelled on success, on API failure and on errors; each use checks
     * it for null first.
     */
    ProgressDialog dialog;

    // 收集用户名密码
    private EditText userNameEdt;
    private EditText passwordEdt;
    private TextView authTxv;

    /**
     * Message codes for this screen's handlers; MSG_AUTH_PROC is package-visible so other classes
     * in the package can post the sign-in step.
     */
    private static final int MSG_AUTH = 0x1F41;
    private static final int MSG_ERROR = 0x1F42;

    // 授权
    static final int MSG_AUTH_PROC = 0x1F43;

    @Override
    protected void bindEvents() {
        super.bindEvents();
        authTxv.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        super.initView();
        setActionBarTitle(R.string.text_input_kpnet);

        userNameEdt = (EditText) findViewById(R.id.authEdtUserName);
        passwordEdt = (EditText) findViewById(R.id.authEdtPwd);
        authTxv = (TextView) findViewById(R.id.authTxvConfirm);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.authTxvConfirm:

                Message errorMessage = new Message();
                // The user name is checked first, and the password only once the name is filled,
                // so one tap shows at most one error.
                if (userNameEdt.getText() == null || TextUtils.isEmpty(userNameEdt.getText()
                        .toString())) {
                    errorMessage.what = MSG_ERROR;
                    errorMessage.obj = "请填写快盘用户名";
                    getUiHandler().sendMessage(errorMessage);
                    break;
                }
                if (passwordEdt.getText() == null || TextUtils.isEmpty(passwordEdt.getText()
                        .toString())) {
                    errorMessage.what = MSG_ERROR;
                    errorMessage.obj = "请填写快盘密码";
                    getUiHandler().sendMessage(errorMessage);
                    break;
                }
                getUiHandler().sendEmptyMessage(MSG_AUTH);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up its views, and initView must run before
        // bindEvents attaches listeners to them.
        setContentView(R.layout.activity_backup_kp_auth);
        YSApplication.addActivity(this);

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
            case MSG_AUTH_PROC:

                try {
                    // Both fields are read again when the sign-in runs, so any edits made after
                    // the tap are what gets sent.
                    if (KuaipanBackupHelper.authorize(userNameEdt.getText().toString(), passwordEdt
                            .getText().toString())) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        Intent intent = new Intent(this, KingsoftBackupActivity.class);
                        startActivity(intent);
                        // RESULT_OK lets a caller that started this screen for a result, such as
                        // the relogin in KingsoftBackupActivity, close itself.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (KuaipanApiException e) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    Message errorMessage = new Message();
                    errorMessage.what = MSG_ERROR;
                    errorMessage.obj = KuaipanBackupHelper.getErrorMessage(e.getStatusCode(),
                            e.getMessage(), this);
                    // When getErrorMessage yields null no toast is shown, though the dialog has
                    // already been cancelled.
                    if (errorMessage.obj != null) {
                        getUiHandler().sendMessage(errorMessage);
                    }
                }

                break;
        }
        return false;
    }

    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();

    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        super.uiHandlerCallback(msg);
        switch (msg.what) {
            case MSG_AUTH:
                // No sign-in happens here; the next step is left to the ExistsDialogRunnable
                // passed to the network check.
                KuaipanBackupHelper.syncWithNetworkCheck(this, new ExistsDialogRunnable(this));
                break;
            case MSG_ERROR:
                if (dialog != null) {
                    dialog.cancel();
                }
                // msg.obj must be a String; both the field checks and the API failure path put one
                // there.
                Toast.makeText(this, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
        }
        return false;
    }
}
