/*
 * Shows the built-in industry names from BaseDictionary.categories, filtered by a keyword typed
 * into the search box. Work is split across two handlers: searches go to the proc handler, where
 * crudRetrieve rebuilds mIndustrys and posts the row to mark, and the UI handler then builds a new
 * adapter over that list. The category count takes the same path into the search box hint. Opened
 * with select_mode true, a tapped row is returned to the caller; otherwise the list is only
 * viewed.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.base.BaseDictionary;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业列表展示
 * 
 */
public class IndustryListActivity extends BaseFragmentOrmLiteActivity {

    private static final String TAG = "IndustryListActivity";
    /**
     * Asks the proc handler for the category count, which comes back as MSG_UI_GET_INDUSTRY_TOTAL.
     */
    private static final int MSG_GET_INDUSTRY_TOTAL = 100;
    private static final int RC_INDUSTRY_ADD = 4096;
    /**
     * Posted by crudRetrieve with the row to mark in arg1, once mIndustrys holds the new result.
     */
    private static final int MSG_UI_QUERY_COMPLETE = 200;
    private static final int MSG_UI_GET_INDUSTRY_TOTAL = 201;
    /**
     * 搜索框
     */
    private EditText etSearchBox;
    /**
     * 行业列表
     */
    private ListView lvIndustry;
    /**
     * 行业列表数据
     */
    private List<String> mIndustrys;
    /**
     * 行业列表适配器
     */
    private IndustryListAdapter mIndustryListAdapter;
    /**
     * 是否选择模式，若是，则用户选择后返回Intent。默认为查看模式
     */
    boolean mSelectMode = false;
    /**
     * 选中的行业类别
     */
    private String mSelectIndustry = null;

    @Override
    protected void bindEvents() {
        // Both listeners call back into this activity: the search action runs doSearch, and the
        // item tap reads mSelectMode.
        etSearchBox.setOnEditorActionListener(new IndustrySearchActionListener(this));
        lvIndustry.setOnItemClickListener(new IndustryItemClickListener(this));
    }


    /**
     * Runs on the proc handler and rebuilds the list from BaseDictionary.categories each time,
     * keeping the names that contain the keyword in msg.obj (all of them for a null or empty one).
     */
    @Override
    protected int crudRetrieve(Message msg) {
        String keyword = (String) msg.obj;
        mIndustrys = new ArrayList<String>();
        for (String industry : BaseDictionary.categories) {
            if (TextUtils.isEmpty(keyword) || industry.contains(keyword)) {
                mIndustrys.add(industry);
            }
        }

        // Stays 0 when no name matches mSelectIndustry, so the first row is marked; for example, a
        // saved industry that the keyword filters out leaves row 0 marked.
        int positionInList = 0;
        // 获取当前选中的Position
        int listTotal = mIndustrys.size();
        for (int i = 0; i < listTotal; i++) {
            // The match ignores case, and only the first match counts.
            if (mSelectIndustry != null && mSelectIndustry.equalsIgnoreCase(mIndustrys.get(i))) {
                positionInList = i;
                break;
            }
        }
        // The list itself travels through the mIndustrys field; the message carries only the
        // selected name and the position.
        Message m = Message.obtain(getUiHandler(), MSG_UI_QUERY_COMPLETE);
        m.obj = mSelectIndustry;
        m.arg1 = positionInList;
        getUiHandler().sendMessage(m);
        return super.crudRetrieve(msg);
    }

    @Override
    protected void initView() {
        setActionBarTitle(R.string.string_fill_industry);
        this.etSearchBox = (EditText) this.findViewById(R.id.industry_search);
        this.lvIndustry = (ListView) this.findViewById(R.id.industry_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs first, because the titles and query answers set up in setDefaultValues and
        // the listeners attached in bindEvents all use the found views.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_industry_list);
        this.initView();
        this.setDefaultValues();
        this.bindEvents();

        YSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected boolean procHandlerCallback(Message msg) {
        switch (msg.what) {
            case MSG_GET_INDUSTRY_TOTAL:
                Message ui1 = Message.obtain(getUiHandler(), MSG_UI_GET_INDUSTRY_TOTAL);
                // The count is of all categories, not of the current filtered list.
                ui1.obj = BaseDictionary.categories.length;
                getUiHandler().sendMessage(ui1);
                break;
            default:
                break;
        }
        return super.procHandlerCallback(msg);
    }

    /**
     * 触发查询请求
     * 
     * @param keyword 查询条件
     */
    final void doSearch(String keyword) {
        // The keyword, or null for all, rides in obj, which crudRetrieve reads as its filter.
        Message msg = new Message();
        msg.what = 4097;
        msg.obj = keyword;
        getProcHandler().sendMessage(msg);
    }

    @Override
    protected void setDefaultValues() {
        // 获取选中的状态
        mSelectMode = getIntent().getBooleanExtra("select_mode", false);
        if (mSelectMode) {
            Logger.log(TAG, "Entry select mode.");
            setActionBarTitle(R.string.string_fill_industry);
            mSelectIndustry = getIntent().getStringExtra("industry_info");
        } else {
            Logger.log(TAG, "Entry view mode.");
            setActionBarTitle(R.string.string_industry_list);
        }
        // The count request and the first unfiltered search (null keyword) are queued on the proc
        // handler in this order.
        this.getProcHandler().sendEmptyMessage(MSG_GET_INDUSTRY_TOTAL);
        this.doSearch(null);
    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        // 将获取到的总条数列表显示在搜索框
        switch (msg.what) {
            case MSG_UI_QUERY_COMPLETE:
                int position = msg.arg1;
                // Each query brings a new list, so the adapter is made again for it.
                mIndustryListAdapter = new IndustryListAdapter(this, this, mIndustrys);
                mIndustryListAdapter.setSelectedPosition(position);
                this.lvIndustry.setAdapter(mIndustryListAdapter);
                // Returns true here, so the super callback is not reached for this message, unlike
                // in the count case.
                return true;
            case MSG_UI_GET_INDUSTRY_TOTAL:
                // For example, 30 categories give the hint "30"; the boxed count is read back
                // through toString.
                String hint = "" + Long.valueOf(msg.obj.toString());
                this.etSearchBox.setHint(hint);
                break;
            default:
                break;
        }
        return super.uiHandlerCallback(msg);
    }
}
