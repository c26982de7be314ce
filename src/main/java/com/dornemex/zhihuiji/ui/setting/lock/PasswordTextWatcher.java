/*
 * Reacts to each character inserted into a lock-screen password field by joining the text of all
 * the activity's pwd_items fields and acting on the result according to the activity's mMode. Mode
 * 2 asks for the password twice and stores it in mPref only when both entries match. Modes 1, 4, 8
 * and 22 compare the input with mSavePwd; on a match they unlock, switch to mode 2, open the email
 * change, or turn protection off. All state, including mStep, mNewPwd and mConfirmPwd, lives on
 * the shared LockViewActivity, which this watcher reads and writes directly.
 */
package com.dornemex.zhihuiji.ui.setting.lock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;

final class PasswordTextWatcher implements TextWatcher {
	final LockViewActivity activity;
	
	PasswordTextWatcher(LockViewActivity lviewactivity)
	{
	  activity =  lviewactivity;
	}

	/**
	 * The extra byte argument is ignored; this only delegates to the one-argument constructor.
	 */
	PasswordTextWatcher(LockViewActivity lviewactivity, byte ignored)
	{
	  this(lviewactivity);
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}
	
	@Override
	public final void beforeTextChanged(CharSequence charsequence, int start, int count,
	      int after) {
	}
	
	@Override
	public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {
		// Deletions report a count of 0 and are skipped, so only inserted characters trigger a
		// check.
		if (count != 0)
		{
		    StringBuffer typed = new StringBuffer();
		    int itemCount = activity.pwd_items.length;
		    int i = 0;
		    while (i < itemCount)
		    {
		      typed.append(activity.pwd_items[i].getText().toString());
		      i += 1;
		    }
		    String password = typed.toString();
		    // Any mode other than 1, 2, 4, 8 and 22 falls through the switch and does nothing.
		    switch (activity.mMode)
		    {
		    case 2:
		    	Logger.debug ("Lock.LockViewActivity", "--->> ENCODE MODE <<---");
		    	// Step 0 keeps the first entry and asks for it again; step 1 compares the second
		    	// entry with that first one.
		    	if (activity.mStep == 0)
		        {
		          activity.mStep = 1;
		          activity.pwd_tips.setText(R.string.zhj_setting_password_tip_2);
		          activity.mNewPwd = password;
		          activity.clearPassword();
		          return;
		        }
		    	else if (activity.mStep == 1)
		        {
		          activity.mConfirmPwd = password;
		          // A null first entry counts as a mismatch, and the comparison ignores case, so
		          // "ab" and "AB" match. Any mismatch restarts the sequence from step 0.
		          if ((activity.mNewPwd == null) || (!activity.mNewPwd.equalsIgnoreCase(activity.mConfirmPwd)))
		          {
		        	  activity. mStep = 0;
		        	  activity.showToast(R.string.zhj_setting_password_error);
		        	  activity. pwd_tips.setText(R.string.zhj_setting_password_tip_1);
		        	  activity. clearPassword();
		            return;
		          }
		          else
		          {
		        	  
		        	  android.content.SharedPreferences.Editor editor = activity.mPref.edit();
		        	  editor.putString ("app_pwd", password);
		        	  editor.putBoolean("app_pwd_enable", true);
		        	  // If the commit fails, the activity stays open and no toast is shown.
		        	  if (editor.commit())
		        	  {
		        		  // When no app_pwd_email is stored, the user is sent to EmailActivity
		        		  // with the create action before this activity finishes.
		        		  if (TextUtils.isEmpty(activity.mPref.getString("app_pwd_email", null)))
			                {
			                  activity.showToast("\u8bbe\u7f6e\u5bc6\u4fdd\u90ae\u7bb1, \u624d\u80fd\u542f\u7528\u5bc6\u7801\u4fdd\u62a4!");
			                  android.content.Intent intent = new android.content.Intent();
			                  intent.setClass (activity.getContext(),
			                		  EmailActivity.class);
			                  intent.setAction ("com.dornemex.zhihuiji.action.lock_email_create");
			                  activity.startActivity (intent);
			                }
		        		  else
		        		  {
		        			  activity.showToast("\u5bc6\u7801\u4fee\u6539\u6210\u529f!");
		        		  }
		        		  activity.finish();
		        	  }
		        	  return;
		          }
		        }
		        return;
		    case 1:
		    	Logger.debug ("Lock.LockViewActivity", "--->> DECODE MODE <<---");
		    	// This is a case-insensitive match against the saved password, the same check used
		    	// in modes 4, 8 and 22.
		    	if (password.equalsIgnoreCase (activity.mSavePwd)){
		            activity.gotoSplashActivity();
		          }
		        else
		        {
		          activity.showToast("\u5bc6\u7801\u9519\u8bef!");
		          activity.clearPassword();
		        }
		        return;
		    case 4:
			    	if (password.equalsIgnoreCase (activity.mSavePwd))
			        {
			          // Once the current password matches, mMode becomes 2, so the next entries go
			          // through the new-password branch with mStep as it stands.
			          activity.mMode = 2;
			          activity.clearPassword();
			          activity.pwd_tips.setText(R.string.zhj_setting_password_tip_1);
			        }else{
			          activity.showToast("\u5bc6\u7801\u9519\u8bef!");
			          activity.clearPassword();
			        }
			        return;
		    case 8:
		    	Logger.debug ("Lock.LockViewActivity", "--->> DECODE MODE <<---");
		    	if (password.equalsIgnoreCase(activity.mSavePwd))
		        {
		          activity.gotoChangeEmail();
		        }
		    	else
		        {
		          activity.showToast("\u5bc6\u7801\u9519\u8bef!");
		          activity.clearPassword();
		        }
		        return;
		    case 22:
		    	if (password.equalsIgnoreCase (activity.mSavePwd))
		        {
		          activity.closePwdProtected();
		          activity.finish();
		        }
		        else
		        {
		          activity.showToast("\u5bc6\u7801\u9519\u8bef!");
		          activity.clearPassword();
		        }
		        return;
		    }
		    
		
	}
}
}
