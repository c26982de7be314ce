/*
 * Collects an email address for the app lock, with the screen's mode chosen by the starting
 * intent's action. onCreate runs initView, which reads that action and sets the title and tip
 * text, then bindEvents, and last setDefaultValues, which loads the preferences that onPause later
 * uses. A request action does not show this screen: it forwards to LockViewActivity and finishes.
 * In create mode, leaving without isOk set clears the stored lock password keys.
 */
package com.dornemex.zhihuiji.ui.setting.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.sdk.common.util.input.KeyboardUtil;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 安全密码页面
 */
public class EmailActivity extends BaseFragmentActivity {
	private static final String TAG = "Lock.EmailActivity";
	
	public static final String ACTION_EMAIL_CREATE = "com.dornemex.zhihuiji.action.lock_email_create";
	public static final String ACTION_EMAIL_REQUEST = "com.dornemex.zhihuiji.action.lock_email_request";
	public static final String ACTION_EMAIL_CHANGED = "com.dornemex.zhihuiji.action.lock_email_changed";
	public static final String ACTION_EMAIL_PWD_RESET = "com.dornemex.zhihuiji.action.lock_email_reset";

	private Button btn_ok;
	private TextView email_tips;
	EditText et_email;
	SharedPreferences mPref;
	/**
	 * Defaults to create mode; initView overwrites it from the intent action.
	 */
	String mAction = ACTION_EMAIL_CREATE;
	/**
	 * Stays null when no email has been stored under "app_pwd_email".
	 */
	String mSavedEmail;
	boolean isOk = false;

	final boolean checkEmail(String email) {
		boolean isOk = true;
		// The empty check comes first, so a null address returns false and never reaches the
		// matcher.
		if (TextUtils.isEmpty(email) || !isEmail(email)) {
			isOk = false;
		}
		return isOk;
	}

	/**
	 * Finishing here keeps Back on LockViewActivity from returning to the email form.
	 */
	final void gotoSetPassword() {
		Intent intent = new Intent();
		intent.setClass(this, LockViewActivity.class);
		intent.setAction(LockViewActivity.ACTION_LOCK_ENCODE);
		startActivity(intent);
		finish();
	}

	private boolean isEmail(String strEmail) {
		String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	@Override
	protected void bindEvents() {
		btn_ok.setOnClickListener(new EmailSubmitListener(this));
	}

	@Override
	protected void initView() {
		setActionBarTitle(R.string.lock_email_title);
		email_tips = (TextView) findViewById(R.id.tv_password_title);
		et_email = (EditText) findViewById(R.id.et_password_email_email);
		btn_ok = (Button) findViewById(R.id.btn_password_submit);

		// getAction() may return null, and only that case sets the create-mode tip. An explicit
		// create action keeps the layout's own text.
		mAction = getIntent().getAction();
		if (TextUtils.isEmpty(mAction)) {
			mAction = ACTION_EMAIL_CREATE;
			email_tips.setText(R.string.msg_password_email_tips);
		} 
		
		//初始化发起密码保护界面.
		if (ACTION_EMAIL_CREATE.equalsIgnoreCase(mAction)) {
			
		//验证邮箱
		} else if (ACTION_EMAIL_REQUEST.equalsIgnoreCase(mAction)) {
			// Forwards this screen's own request action to LockViewActivity, which then handles
			// the email check.
			Intent intent = new Intent();
			intent.setClass(getContext(), LockViewActivity.class);
			intent.setAction(ACTION_EMAIL_REQUEST);
			startActivity(intent);
			finish();
		
		//更改邮箱
		} else if (ACTION_EMAIL_CHANGED.equalsIgnoreCase(mAction)) {
			setActionBarTitle(R.string.lock_email_title);
			email_tips.setText(R.string.msg_password_email_changed);
		
		//密码重置
		} else if (ACTION_EMAIL_PWD_RESET.equalsIgnoreCase(mAction)) {
			setActionBarTitle(R.string.lock_email_reset_title);
			email_tips.setText(R.string.msg_password_email_reset);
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
		setContentView(R.layout.activity_password_email);
		initView();
		bindEvents();
		// Must run after initView, because it passes et_email to the keyboard helper and sets
		// mPref, which onPause relies on.
		setDefaultValues();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Only leaving the screen unanswered drops the new password; a pause that comes back
		// (a turn, another app for a moment) keeps it.
		if (ACTION_EMAIL_CREATE.equalsIgnoreCase(mAction) && !isOk && isFinishing()) {
			et_email.setText("");
			et_email.requestFocus();
			// commit() writes synchronously, so the cleared keys are saved before the activity is
			// gone.
			Editor editor = mPref.edit();
			editor.remove("app_pwd_enable");
			editor.remove("app_pwd");
			editor.remove("app_pwd_email");
			editor.commit();
			showToast("邮箱没有设置, 无法启用密码保护.");
			}
		// Hides the soft keyboard using the focused view's window token on every pause, whatever
		// the mode.
		View contentView = this.getCurrentFocus();
		if (contentView != null && contentView.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setDefaultValues() {
		mPref = PreferenceManager.getDefaultSharedPreferences(this);
		mSavedEmail = mPref.getString("app_pwd_email", null);
		KeyboardUtil.showKeyboard(getUiHandler(), this, et_email);
	}

}
