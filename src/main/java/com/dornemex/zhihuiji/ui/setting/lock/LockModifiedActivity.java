/*
 * Shows the app lock's state and routes the three settings rows to the password and email screens.
 * All state lives in the default shared preferences under app_pwd, app_pwd_enable and
 * app_pwd_email, which the other lock screens write. This class only reads them, and onResume
 * redraws the state each time one of those screens returns.
 */
package com.dornemex.zhihuiji.ui.setting.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;

/**
 * 安全密码
 */
public class LockModifiedActivity extends BaseFragmentActivity implements OnClickListener {
	private static final String TAG = "Lock.EmailActivity";
	private LinearLayout change_pwd_line;
	private LinearLayout get_email_line;
	private SharedPreferences mPref;
	private LinearLayout pwd_state_line;
	private TextView tv_password_flag;
	private TextView tv_pwd_label;
	/**
	 * Shows on only when lockEnable() holds. The label switches to the modify text once any
	 * password is saved and is not switched back here.
	 */
	private void displayPasswordState() {
		if (lockEnable()) {
			tv_password_flag.setText("开");
		} else {
			tv_password_flag.setText("关");
		}
		String mPwd = getPwd();
		if (!TextUtils.isEmpty(mPwd)) {
			tv_pwd_label.setText(R.string.lock_modify_label);
		}
	}

	private String getEmail() {
		// Missing keys read as empty text or false, so a fresh install counts as no password, no
		// email and lock off.
		String mEmail = mPref.getString("app_pwd_email", "");
		return mEmail;
	}

	private boolean getLockState() {
		boolean mLockEnable = mPref.getBoolean("app_pwd_enable", false);
		return mLockEnable;
	}
	
	private String getPwd() {
		String mPwd = mPref.getString("app_pwd", "");
		return mPwd;
	}

	/**
	 * 关闭应用保护.
	 */
	private void gotoCloseProtected() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, LockViewActivity.class);
		mIntent.setAction(LockViewActivity.ACTION_LOCK_CLOSE);
		startActivity(mIntent);
	}

	/**
	 * 重设密码
	 */
	private void gotoPwdSettingActivity() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, LockViewActivity.class);
		mIntent.setAction(LockViewActivity.ACTION_LOCK_ENCODE);
		startActivity(mIntent);
	}

	/**
	 * 锁密状态: 已设置过密码并且开启.
	 * @return
	 */
	private boolean lockEnable() {
		// Needs both a saved password and the enable flag; a password with the flag cleared counts
		// as off.
		boolean mLockEnable = getLockState();
		String mPwd = getPwd();
		return !TextUtils.isEmpty(mPwd) && mLockEnable;
	}

	private void onEmailGetClick(View view) {
		if (!lockEnable()) {
			showToast("还没有启动密保呢?");
			return;
		}
		Intent mIntent = new Intent();
		mIntent.setClass(this, EmailActivity.class);
		String mEmail = getEmail();
		// With no saved email the user creates one. Otherwise EmailActivity forwards to
		// LockViewActivity, which checks the password before the email may change.
		if (TextUtils.isEmpty(mEmail)) {
			mIntent.setAction(EmailActivity.ACTION_EMAIL_CREATE);
		} else {
			mIntent.setAction(EmailActivity.ACTION_EMAIL_REQUEST);
		}
		startActivity(mIntent);
	}

	private void onPwdChangedClick(View view) {
		if (!lockEnable()) {
			showToast("还没有启动密保呢?");
			return;
		}
		gotoPwdSettingActivity();
	}

	private void onPwdStateClick(View view) {
		// There are three cases: no flag and no password starts password setup, and a set flag
		// opens the close-confirmation screen. A saved password with the flag cleared does
		// nothing.
		boolean lockEnable = lockEnable();

		//初始化
		if (!getLockState() && TextUtils.isEmpty(getPwd())) {
			gotoPwdSettingActivity();
		
		//开启
		} else if (getLockState()) {
			gotoCloseProtected();
		}
	}

	@Override
	protected void bindEvents() {
		pwd_state_line.setOnClickListener(this);
		change_pwd_line.setOnClickListener(this);
		get_email_line.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActionBarTitle(R.string.lock_application_title);
		pwd_state_line = (LinearLayout) findViewById(R.id.ll_password_state);

		change_pwd_line = (LinearLayout) findViewById(R.id.ll_password_change);
		get_email_line = (LinearLayout) findViewById(R.id.ll_password_retrieve);
		tv_password_flag = (TextView) findViewById(R.id.tv_password_flag);
		tv_pwd_label = (TextView) findViewById(R.id.tv_pwd_label);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_password_state:
			onPwdStateClick(view);
			break;

		case R.id.ll_password_change:
			onPwdChangedClick(view);
			break;

		case R.id.ll_password_retrieve:
			onEmailGetClick(view);
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dornemex.zhihuiji.ui.base.BaseFragmentActivity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_modify);
		initView();
		bindEvents();
		setDefaultValues();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		displayPasswordState();
	}

	@Override
	protected void setDefaultValues() {
		// This is read here and not in initView. onCreate calls this last, and the first real use
		// comes from onResume or a click.
		mPref = PreferenceManager.getDefaultSharedPreferences(this);
	}

}
