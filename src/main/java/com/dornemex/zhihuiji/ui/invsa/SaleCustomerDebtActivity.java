package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.youshang.view.sortview.SideBar;
import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @类名： SaleCustomerDebtActivity
 * @描述：客户欠款：搜索、字母索引、展开行后收款或查看详情
 */
public class SaleCustomerDebtActivity extends BaseFragmentOrmLiteActivity {

	ContackService contackBiz;

	List<SortModel> contackList = new ArrayList<SortModel>();

	ListView customerList_lv;

	/**
	 * Ids of the customers whose rows are expanded.
	 */
	Set<Long> expandSet = new HashSet<Long>();

	int detailPosition;

	View toptipLnlyt;

	TextView totalTxv;

	EditText searchEdt;

	private SideBar sideBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_customer_debt);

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
	protected void initView() {
		setActionBarTitle(R.string.title_customer_debt);
		searchEdt = (EditText) findViewById(R.id.customer_search_edt);
		toptipLnlyt = findViewById(R.id.customer_toptip_lnlyt);
		totalTxv = (TextView) findViewById(R.id.customer_total_txv);
		customerList_lv = (ListView) findViewById(R.id.customer_lv);
		sideBar = (SideBar) findViewById(R.id.customer_sidebar);
	}

	@Override
	protected void setDefaultValues() {
		contackBiz = new ContackService(getHelper());
		customerList_lv.setAdapter(new CustomerListAdapter(this, contackList));
		loadData("");
	}

	@Override
	protected void bindEvents() {
		searchEdt.addTextChangedListener(new SearchTextWatcher(this));
		customerList_lv.setOnItemClickListener(new CustomerExpandClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));
	}

	/**
	 * 按名称搜索客户
	 */
	final void loadData(String search) {
		new Thread(new SearchRunnable(this, search)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 收款或详情返回后欠款可能已变，重新加载
		if ((requestCode == 301 || requestCode == 302) && resultCode == Activity.RESULT_OK) {
			loadData(searchEdt.getText().toString());
		}
	}
}
