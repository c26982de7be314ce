/*
 * Shows the app's version on an about screen. onCreate inflates the layout and registers the
 * activity with YSApplication, then runs initView, setDefaultValues and bindEvents in that order,
 * and onDestroy unregisters it.
 */
package com.dornemex.zhihuiji.ui.global;

import android.os.Bundle;
import android.widget.TextView;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.sdk.monitor.SessionInfo;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

/**
 * 描    述：关于界面 <br/>
 */
public class AboutActivity extends BaseFragmentOrmLiteActivity {

    private TextView tvVersionInfo;
    private TextView tvAboutBody2;

    @Override
    protected void initView() {
        setActionBarTitle(2131165439);

        tvVersionInfo = (TextView) findViewById(R.id.tv_version_info);
        tvAboutBody2 = (TextView) findViewById(R.id.tv_about_body2);
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected void setDefaultValues() {
        SessionInfo sessionInfo = SdkConfig.getInstance().getSessionInfo();
        // Without session info from the SDK config the version label keeps the text the layout
        // gives it.
        if (sessionInfo != null) {
            String name = sessionInfo.getVersionName();
            // The label is the resource string, one space, then the version name.
            tvVersionInfo.setText(getString(2131165232)+" "+name);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903061);
        YSApplication.addActivity(this);
        // initView must run before setDefaultValues, because setDefaultValues writes into
        // tvVersionInfo, which initView assigns.
        initView();
        setDefaultValues();
        bindEvents();
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }
}
