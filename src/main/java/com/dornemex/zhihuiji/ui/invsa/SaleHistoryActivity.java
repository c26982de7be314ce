/*
 * Lists sales bills and lets the user narrow them. Every edit of the search box, every result from
 * the filter screen and every non-delete result from a bill screen runs loadBills. loadBills asks
 * SaleInvoiceManager.listSales for the bills matching the period word, the search text and the
 * optional customer id, rewrites the filter caption and refreshes the adapter. onCreate must run
 * initView, setDefaultValues and bindEvents in that order, because the views, the manager and the
 * adapter have to exist before the first load. A bill screen's delete result removes the row at
 * selectPosition without querying again.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.salereport.SaleInvoiceManager;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名： SaleHistoryActivity
 * @描述：销售历史：按商品名称搜索，按客户和时间筛选，点击查看单据
 */
public class SaleHistoryActivity extends BaseFragmentOrmLiteActivity implements View.OnClickListener {

	/**
	 * Request code for the filter screen; 301 is taken by the bill detail screens.
	 */
	private static final int REQUEST_FILTRA = 300;

	/**
	 * Replaced by each loadBills call rather than refilled; only the delete path changes it in
	 * place.
	 */
	List<InvSa> billList = new ArrayList<InvSa>();

	/**
	 * Index of the row that a bill screen's delete result removes from billList; it must still
	 * point at that row when the result arrives.
	 */
	int selectPosition;

	SaleInvoiceManager invSaBiz;

	private BillListAdapter adapter;

	private ListView billLv;

	private EditText searchEdt;

	private TextView filterTxv;

	/**
	 * Current filter: a period word of listSales and an optional customer.
	 */
	String dateRange = "全部";

	Contack filterCustomer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_history);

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
		setActionBarTitle(R.string.title_sale_history);
		searchEdt = (EditText) findViewById(R.id.history_search_edt);
		filterTxv = (TextView) findViewById(R.id.history_filter_txv);
		billLv = (ListView) findViewById(R.id.history_lv);
		billLv.setEmptyView(findViewById(R.id.history_empty_txv));
	}

	@Override
	protected void setDefaultValues() {
		// The manager, the adapter and the first load come here, after initView has found the list
		// view and before bindEvents attaches the text watcher. That way the first load runs once,
		// from here and not from the watcher.
		invSaBiz = new SaleInvoiceManager(getHelper());
		adapter = new BillListAdapter(this, (byte) 0);
		billLv.setAdapter(adapter);
		loadBills();
	}

	@Override
	protected void bindEvents() {
		billLv.setOnItemClickListener(new BillItemClickListener(this));
		filterTxv.setOnClickListener(this);
		searchEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs a full query after every edit, so each typed or deleted character reloads;
				// a cleared box passes an empty keyword.
				loadBills();
			}
		});
	}

	/**
	 * 按当前的搜索词与筛选条件重新加载单据
	 */
	final void loadBills() {
		// The criteria carry the keyword and, only when a customer is set, its name, which picks
		// the caption. For example, 本月 with a customer uses history_filter_customer_tip, and 本月
		// alone uses history_filter_tip.
		BillSearchCriteria criteria = new BillSearchCriteria(this, searchEdt.getText().toString());
		if (filterCustomer != null) {
			criteria.customerName = filterCustomer.getName();
		}
		// A null customer id asks for every customer.
		billList = invSaBiz.listSales(dateRange, criteria.keyword,
				filterCustomer == null ? null : filterCustomer.getId());
		filterTxv.setText(criteria.customerName == null ? getString(R.string.history_filter_tip, dateRange)
				: getString(R.string.history_filter_customer_tip, dateRange, criteria.customerName));
		// Needed after billList is reassigned, so the list view redraws with the new rows or shows
		// the empty text.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Sends the current filter, so the filter screen opens on it; its answer comes back under
		// REQUEST_FILTRA.
		Intent intent = new Intent(getBaseContext(), SaleHistoryFiltraActivity.class);
		intent.putExtra("dateRange", dateRange);
		intent.putExtra("customer", filterCustomer);
		startActivityForResult(intent, REQUEST_FILTRA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen, or one that returns no data, leaves the filter and the list as they
		// are.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_FILTRA) {
			// Both values are replaced, so a returned null customer clears the customer filter.
			dateRange = data.getStringExtra("dateRange");
			filterCustomer = (Contack) data.getSerializableExtra("customer");
			loadBills();
		} else if (requestCode == 301) {
			// 单据被删除则移除该行，否则单据可能已被修改，重新加载
			if (data.getBooleanExtra("delete", false)) {
				billList.remove(selectPosition);
				adapter.notifyDataSetChanged();
			} else {
				loadBills();
			}
		}
	}
}
