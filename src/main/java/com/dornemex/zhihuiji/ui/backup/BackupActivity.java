/*
 * Shows the backup entry screen with two choices. The local choice opens BackupLocalActivity. The
 * Kingsoft choice opens KingsoftAuthActivity when the saved Kuaipan token is null or empty, and
 * KingsoftBackupActivity otherwise. onCreate builds the layout, finds the two rows and then makes
 * this activity their click listener.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.common.util.KuaipanBackupHelper;
import com.dornemex.zhihuiji.ui.base.BaseFragmentActivity;

public class BackupActivity extends BaseFragmentActivity implements View.OnClickListener {

	private View fromLocalLayout;
	private View fromKingsoftLayout;
	
	@Override
	protected void bindEvents() {
		super.bindEvents();
		fromLocalLayout.setOnClickListener(this);
		fromKingsoftLayout.setOnClickListener(this);
	}
	
	@Override
	protected void initView() {
		super.initView();
		setActionBarTitle(2131165493);
		
		fromLocalLayout = findViewById(R.id.backup_fromlocal_layout);
		fromKingsoftLayout = findViewById(R.id.backup_fromkingsoft_layout);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.backup_fromlocal_layout:
			intent = new Intent(BackupActivity.this, BackupLocalActivity.class);
			startActivity(intent);
			break;
		case R.id.backup_fromkingsoft_layout:
			// TextUtils.isEmpty treats a null token the same as an empty one, so in both cases the
			// user goes to authorization first.
			if (TextUtils.isEmpty(KuaipanBackupHelper.getSavedToken().getToken())) {
				intent = new Intent(BackupActivity.this, KingsoftAuthActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(BackupActivity.this, KingsoftBackupActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, or its findViewById calls return null. initView
		// must run before bindEvents, which attaches listeners to the views that initView found.
		setContentView(2130903113);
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
	protected void setDefaultValues() {
		super.setDefaultValues();
	}
}
