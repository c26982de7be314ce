/*
 * Settings screen that opens the shop info, category, unit, backup, about and help screens, the
 * lock screens for the app password, the feedback screen and an update check, all from one click
 * handler keyed on view id. The app password state is read from the default shared preferences
 * each time the screen resumes, so it reflects changes made in the lock screens. The feedback
 * agent is made in setDefaultValues and used later by the feedback row.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.backup.BackupActivity;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.global.AboutActivity;
import com.dornemex.zhihuiji.ui.inventory.CategoryActivity;
import com.dornemex.zhihuiji.ui.inventory.UnitActivity;
import com.dornemex.zhihuiji.ui.setting.lock.LockModifiedActivity;
import com.dornemex.zhihuiji.ui.setting.lock.LockViewActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

@SuppressLint("HandlerLeak")
public class SettingActivity extends BaseFragmentOrmLiteActivity implements View.OnClickListener {

    /**
     * Not static and package-visible; SettingUpdateListener uses it as its log tag.
     */
    final String TAG = SettingActivity.class.getSimpleName();
    
    private LinearLayout shopinfoLnlyt; // 店铺信息
    private LinearLayout shopcateLnlyt; // 商品分类
    private LinearLayout password_lnlyt; // 密码
    private LinearLayout backupLnlyt; // 数据备份
    private LinearLayout aboutLnlyt; // 关于
    private LinearLayout help_line; // 帮助
    private LinearLayout llFeedback; // 反馈
    private LinearLayout llCheckVersion; // 检查更新
    private LinearLayout unitLnlyt; // 计量单位
    /**
     * Shows whether the app password is on; it is set by displayPasswordState.
     */
    private TextView tv_password_flag;

    // 摘要和反馈
    private FeedbackAgent agent;

    /**
     * 显示密码状态
     */
    private void displayPasswordState() {
        // Missing keys default to disabled and to an empty password, which falls into the first
        // branch.
        SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(this);
        boolean state = prefManager.getBoolean("app_pwd_enable", false);
        String password = prefManager.getString("app_pwd", "");
        // 首先判断密码是否存在，其次判断密码是否启用，任意一个为否，均设置显示为"关"。
        if (TextUtils.isEmpty(password) || !state) {
            tv_password_flag.setText("\u5173");
        } else {
            tv_password_flag.setText("\u5f00");
        }
    }

    private void onPasswordClick(View v) {
        SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(this);
        boolean state = prefManager.getBoolean("app_pwd_enable", false);
        // The default here is null, not "" as in displayPasswordState; TextUtils.isEmpty treats
        // both the same.
        String password = prefManager.getString("app_pwd", null);
        Intent intent = new Intent();
        if (state) {// 启用状态
            intent.setClass(this, LockModifiedActivity.class);
        } else if (!state && !TextUtils.isEmpty(password)) {// 关闭状态，有密码数据
            // 跳转到LockModifiedActivity
            intent.setClass(this, LockModifiedActivity.class);
        } else {// 关闭状态，无密码数据
            // 重置密码
            intent.setClass(this, LockViewActivity.class);
            // Only this branch sets an action and tracks an event; the other two start
            // LockModifiedActivity with just the class.
            intent.setAction("com.dornemex.zhihuiji.action.lock_encode");
            EventTracker.trackEvent(getContext(), "event_password");
        }

        // After the lock screen returns, onResume refreshes the on/off label.
        startActivity(intent);
    }

    @Override
    protected void bindEvents() {
        // Every row shares this activity as its listener, and onClick tells them apart by id; the
        // views must already exist, so initView runs first.
        this.shopinfoLnlyt.setOnClickListener(this);
        this.shopcateLnlyt.setOnClickListener(this);
        this.backupLnlyt.setOnClickListener(this);
        this.aboutLnlyt.setOnClickListener(this);
        this.help_line.setOnClickListener(this);
        this.llFeedback.setOnClickListener(this);
        this.llCheckVersion.setOnClickListener(this);
        this.unitLnlyt.setOnClickListener(this);
        this.password_lnlyt.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        this.setActionBarTitle(R.string.title_activity_setting);

        this.shopinfoLnlyt = (LinearLayout) this.findViewById(R.id.setting_shopinfo_lnlyt);
        this.shopcateLnlyt = (LinearLayout) this.findViewById(R.id.setting_shopcate_lnlyt);
        this.password_lnlyt = (LinearLayout) this.findViewById(R.id.setting_password_lnlyt);
        this.backupLnlyt = (LinearLayout) this.findViewById(R.id.setting_backup_lnlyt);
        this.aboutLnlyt = (LinearLayout) this.findViewById(R.id.setting_about_lnlyt);
        this.help_line = (LinearLayout) this.findViewById(R.id.setting_help);
        this.llFeedback = (LinearLayout) this.findViewById(R.id.ll_feedback);
        this.llCheckVersion = (LinearLayout) this.findViewById(R.id.ll_check_version);
        this.unitLnlyt = (LinearLayout) this.findViewById(R.id.setting_shopunit_lnlyt);
        this.tv_password_flag = (TextView) this.findViewById(R.id.tv_password_flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_shopinfo_lnlyt:
                intent = new Intent(this, ShopInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_shopcate_lnlyt:
                intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_password_lnlyt:

                // The target depends on the stored preferences, so this case is handled in its own
                // method.
                this.onPasswordClick(view);

                break;
            case R.id.setting_backup_lnlyt:
                intent = new Intent(this, BackupActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_about_lnlyt:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_help:
                intent = new Intent(this, HelperActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                // agent is made in setDefaultValues, which onCreate runs before bindEvents, so it
                // is set by the time a click arrives.
                agent.startFeedbackActivity();
                break;
            case R.id.ll_check_version:
                // The listener is set before forceUpdate so that the check's result reaches
                // SettingUpdateListener, which shows or logs the status.
                UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
                UmengUpdateAgent.forceUpdate(this);
                break;
            case R.id.setting_shopunit_lnlyt:
                intent = new Intent(this, UnitActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        YSApplication.addActivity(this);
        // initView fills the view fields that bindEvents then attaches listeners to.
        this.initView();
        this.setDefaultValues();
        this.bindEvents();
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so that changes made in the lock screens show when the user comes
        // back.
        this.displayPasswordState();
    }

    @Override
    protected void setDefaultValues() {
        // 友盟反馈
        this.agent = new FeedbackAgent(getContext());
        // Started at screen creation, so it runs even when the user never opens feedback.
        agent.sync();
    }
}
