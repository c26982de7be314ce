/*
 * Shows a row of password boxes filled from an on-screen keypad, serving several flows chosen by
 * the intent action: unlocking, setting or changing the password, and confirming it before an
 * email change or before turning protection off. initView maps the action to mMode, builds the
 * keypad and boxes, and attaches KeypadItemClickListener plus a PasswordTextWatcher on the last
 * box. These helpers share mIndex, pwd_items and the other package fields. The saved password is
 * read into mSavePwd on creation and on every resume.
 */
package com.dornemex.zhihuiji.ui.setting.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;
import com.dornemex.zhihuiji.ui.global.HomeActivity;
import com.dornemex.zhihuiji.ui.global.SplashActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 密码界面
 */
public class LockViewActivity extends BaseFragmentActivity implements
		OnClickListener {
	private static final String TAG = "Lock.LockViewActivity";

	/**
	 * 输入密码
	 */
	private static final int LOCK_MODE_DECODE = 0x01;

	/**
	 * 设置密码
	 */
	private static final int LOCK_MODE_ENCODE = 0x02;
	/**
	 * Mode values are only compared for equality in this class, so each needs only to be distinct.
	 */
	private static final int LOCK_MODE_CHANGED = 0x04;
	private static final int EMAIL_CHANGED = 1 << 3;
	private static final int LOCK_MODE_CLOSE = 22;

	/**
	 * Twelve keypad labels in grid order: 1 to 9, regret, 0 and reset. An adapter position is an
	 * index into this array.
	 */
	private static final int[] KEY_NUMBER = new int[] { R.string.key_number_1,
			R.string.key_number_2, R.string.key_number_3,
			R.string.key_number_4, R.string.key_number_5,
			R.string.key_number_6, R.string.key_number_7,
			R.string.key_number_8, R.string.key_number_9,
			R.string.key_number_regret, R.string.key_number_0,
			R.string.key_number_reset };

	public static final String ACTION_LOCK_DECODE = "com.dornemex.zhihuiji.action.lock_decode";
	public static final String ACTION_LOCK_ENCODE = "com.dornemex.zhihuiji.action.lock_encode";
	public static final String ACTION_LOCK_CLOSE = "com.dornemex.zhihuiji.action.lock_close";
	private GridView grid_number;
	private String mAction;
	private LinearLayout pwd_content;
	/* package */EditText[] pwd_items;
	private TextView pwd_forget;
	/* package */TextView pwd_tips;
	SharedPreferences mPref = null;
	//记录指针位置
	int mIndex = 0;//下标
	/**
	 * This is a placeholder only; initView always replaces it with a single mode.
	 */
	int mMode = (LOCK_MODE_DECODE | LOCK_MODE_ENCODE | LOCK_MODE_CHANGED);//设置当前模式.
	String mSavePwd = null;
	int mStep = 0;
	String mNewPwd = null;
	String mConfirmPwd = null;

	/**
	 * True only for a non-null, non-empty array in which every box holds text; an empty array
	 * counts as unfinished.
	 */
	private boolean checkPassword(EditText[] pwds) {
		boolean isFinished = false;
		if (pwds == null || pwds.length == 0)
			return isFinished;
		isFinished = true;
		for (EditText et : pwds) {
			if (TextUtils.isEmpty(et.getText().toString())) {
				isFinished = false;
				break;
			}
		}
		return isFinished;
	}
	
	/**
	 * 清空密码.
	 */
	/* package */ final void clearPassword() {
		for (int i = 0, len = pwd_items.length; i < len; i++) {
			pwd_items[i].setText("");
		}
		// Resetting the cursor along with the boxes keeps the next digit going into the first box.
		mIndex = 0;
		pwd_items[0].requestFocus();
	}

	/**
	 * 关闭密码保护
	 */
	/* package */ final void closePwdProtected() {
		// Removes the same three keys that an abandoned first email setup removes, leaving no
		// password, email or enable flag.
		Editor editor = mPref.edit();
		editor.remove("app_pwd");
		editor.remove("app_pwd_email");
		editor.remove("app_pwd_enable");
		editor.commit();
	}

	/* package */ final void gotoChangeEmail() {
		Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, EmailActivity.class);
		intent.setAction(EmailActivity.ACTION_EMAIL_CHANGED);
		startActivity(intent);
		finish();
	}	

	private void gotoHomeActivity() {
		Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}
	

	/**
	 * 用验证邮箱重设密码
	 */
	private void gotoResetPwd() {
		Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, EmailActivity.class);
		intent.setAction(EmailActivity.ACTION_EMAIL_PWD_RESET);
		startActivity(intent);
		// While unlocking, this screen is kept below the email screen; every other mode closes it.
		if (mMode != LOCK_MODE_DECODE) {
			finish();
		}
	}

	/* package */ final void gotoSplashActivity() {
		Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, SplashActivity.class);
		// CLEAR_TOP brings an existing SplashActivity forward and drops everything above it, and
		// this screen then finishes.
		intent.setAction("com.dornemex.zhihuiji.action.uncheck_lock");
		startActivity(intent);
		finish();
	}	
	
	@Override
	protected void bindEvents() {
		pwd_forget.setOnClickListener(this);
		grid_number.setOnItemClickListener(new KeypadItemClickListener(this)); 
	}

	@Override
	protected void initView() {
		setActionBarTitle(R.string.lock_view_title);
		mAction = getIntent().getAction();
		
		pwd_tips = (TextView) findViewById(R.id.tv_password_title);
		pwd_forget = (TextView) findViewById(R.id.tv_forget_password);
		grid_number = (GridView) findViewById(R.id.gv_number);
		String from[] = { "text" };
		int to[] = { R.id.tv_number_item };
		List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
		Map<String, String> mt = null;
		for (int value : KEY_NUMBER) {
			mt = new HashMap<String, String>();
			mt.put("text", getString(value));
			mData.add(mt);
		}
		SimpleAdapter mAdapter = new SimpleAdapter(this, mData,
				R.layout.layout_list_item_keypad, from, to);
		grid_number.setAdapter(mAdapter);
		
		mSavePwd = mPref.getString("app_pwd", "");
		//初始化模式 
		if (ACTION_LOCK_ENCODE.equalsIgnoreCase(mAction)) {
			// An encode request with a password already saved becomes a change and shows the
			// confirm prompt first; without one, it is a first setup.
			if (!TextUtils.isEmpty(mSavePwd)) {
				pwd_tips.setText(R.string.msg_lock_password_confirm);
				mMode = LOCK_MODE_CHANGED;
			} else {
				mMode = LOCK_MODE_ENCODE;
			}

		//验证
		} else if (ACTION_LOCK_DECODE.equalsIgnoreCase(mAction)) {
			// Unlock mode hides the action bar and is the only mode that offers the
			// forgot-password link.
			getSupportActionBar().hide();
			pwd_tips.setVisibility(View.VISIBLE);
			pwd_tips.setText(R.string.msg_lock_password_message);
			pwd_forget.setVisibility(View.VISIBLE);
			mMode = LOCK_MODE_DECODE;
		
		//发送验证
		} else if (EmailActivity.ACTION_EMAIL_REQUEST.equalsIgnoreCase(mAction)) {
			pwd_tips.setVisibility(View.VISIBLE);
			pwd_tips.setText(R.string.msg_password_confirm_email);
			pwd_forget.setVisibility(View.GONE);
			mMode = EMAIL_CHANGED;
		} else if (ACTION_LOCK_CLOSE.equalsIgnoreCase(mAction)) {
			pwd_tips.setVisibility(View.VISIBLE);
			pwd_tips.setText(R.string.msg_password_confirm_close);
			pwd_forget.setVisibility(View.GONE);
			mMode = LOCK_MODE_CLOSE;
		} else {
			mMode = LOCK_MODE_ENCODE;
		}
		
		pwd_content = (LinearLayout) findViewById(R.id.ll_password_content);
		// Every child of ll_password_content must be an EditText, and their count sets the
		// password length.
		int len = pwd_content.getChildCount();
		pwd_items = new EditText[len];
		for (int i = 0; i < len; i++) {
			pwd_items[i] = (EditText) pwd_content.getChildAt(i);
			EditText et = pwd_items[i];
			// The soft keyboard is suppressed so digits come only from the grid. On API 10 and
			// lower the input type is cleared. Otherwise the window hides the keyboard and
			// setShowSoftInputOnFocus(false) is called by reflection, with a failure only printed.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
				et.setInputType(InputType.TYPE_NULL);
			} else {
		         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
		         try {
		            Class<EditText> cls = EditText.class;
		            Method setShowSoftInputOnFocus;
		            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
		            setShowSoftInputOnFocus.setAccessible(true);
		            setShowSoftInputOnFocus.invoke(et, false);
		        } catch (Exception e) {  
		        	e.printStackTrace();
		        }  
			}
		}
		pwd_items[0].requestFocus();
		
		//最后一位输入后进入.
		EditText lastItem = pwd_items[len-1];
		// Only the last box is watched, because the keypad fills boxes in order and the last one
		// completes the entry.
		lastItem.addTextChangedListener(new PasswordTextWatcher(this));
	}
	


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_forget_password:
			EventTracker.trackEvent(getContext(), "event_password_forget");
			gotoResetPwd();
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
		setContentView(R.layout.activity_password_decode);
		// This is assigned before initView, which reads the saved password from it.
		mPref = PreferenceManager.getDefaultSharedPreferences(this);
		initView();
		setDefaultValues();
		bindEvents();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A reset through the email may have changed the password while this screen was below.
		mSavePwd = mPref.getString("app_pwd", "");
	}

	@Override
	protected void setDefaultValues() {
	}
}
