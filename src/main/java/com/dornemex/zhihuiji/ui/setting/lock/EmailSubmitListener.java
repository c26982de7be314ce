/*
 * Handles the submit button of EmailActivity. It validates the typed address, then applies it
 * according to the screen's action by editing the shared preferences. It closes the screen on
 * every path except a bad address or a reset mismatch.
 */
package com.dornemex.zhihuiji.ui.setting.lock;

import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.zhihuiji.R;

final class EmailSubmitListener implements OnClickListener {

	final EmailActivity activity;
	
	
	EmailSubmitListener(EmailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		String email = activity.et_email.getText().toString();
		//校验邮箱
		if (!activity.checkEmail(email)) {
			activity.showToast(R.string.msg_password_email_error);
		//以下是验证成功之后
		} else {
			Editor editor = activity.mPref.edit();
			//首次设置邮箱
			if (EmailActivity.ACTION_EMAIL_CREATE.equalsIgnoreCase(activity.mAction)) {
				editor.putBoolean("app_pwd_enable", true);
				editor.putString("app_pwd_email", email);
				editor.commit();
				activity.showToast("邮箱设置成功!");
				EventTracker.trackEvent(activity.getContext(), "event_password_lock");
			} else if (EmailActivity.ACTION_EMAIL_PWD_RESET.equalsIgnoreCase(activity.mAction)) {
				// A reset only proceeds when the typed address equals the saved one, ignoring
				// case; a mismatch returns before isOk and finish, so the user can retry.
				if (!email.equalsIgnoreCase(activity.mSavedEmail)) {
					activity.showToast(R.string.msg_password_email_matched_error);
					return;
				} else {
					// The email key is kept, so the same address still works for later resets.
					editor.remove("app_pwd_enable");
					editor.remove("app_pwd");
					editor.commit();
					EventTracker.trackEvent(activity.getContext(), "event_password_reset");
					activity.gotoSetPassword();
				}
			} else if (EmailActivity.ACTION_EMAIL_CHANGED.equalsIgnoreCase(activity.mAction)) {
				editor.putString("app_pwd_email", email);
				editor.commit();
				activity.showToast("新邮箱设置成功!");
			}
			activity.isOk = true;
			activity.finish();
		}
	
	}

}
