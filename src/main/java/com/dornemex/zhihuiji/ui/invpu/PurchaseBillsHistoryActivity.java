package com.dornemex.zhihuiji.ui.invpu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.invpu.InvPuBiz;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名： PurchaseBillsHistoryActivity
 * @描述：进货历史：按时间段列出单据，按商品名称搜索，点击打开单据
 */
public class PurchaseBillsHistoryActivity extends BaseFragmentOrmLiteActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Periods in the order of the period dialog; startOfPeriod maps the index to a start date.
	 */
	final String[] PERIODS = {"本日", "本周", "本月", "本年", "全部"};

	int selectedPeriod = 2;

	InvPuBiz invPuBiz;

	List<InvPu> billList = new ArrayList<InvPu>();

	private BillAdapter adapter;

	private TextView periodTxv;

	private EditText searchEdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_bills_history);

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
		setActionBarTitle(R.string.title_purchase_history);
		periodTxv = (TextView) findViewById(R.id.purchase_period_txv);
		searchEdt = (EditText) findViewById(R.id.purchase_search_edt);
		ListView billLv = (ListView) findViewById(R.id.purchase_history_lv);
		billLv.setEmptyView(findViewById(R.id.purchase_empty_txv));
		adapter = new BillAdapter();
		billLv.setAdapter(adapter);
		billLv.setOnItemClickListener(this);
	}

	@Override
	protected void setDefaultValues() {
		invPuBiz = new InvPuBiz(getHelper());
		loadBills();
	}

	@Override
	protected void bindEvents() {
		periodTxv.setOnClickListener(this);
		searchEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				loadBills();
			}
		});
	}

	/**
	 * 所选时间段的开始：本日、本周（周一）、本月、本年，全部为0
	 */
	private long startOfPeriod() {
		switch (selectedPeriod) {
			case 0:
				return DateUtils.getTodayStart();
			case 1:
				return DateUtils.getWeekStart();
			case 2:
				return DateUtils.getMonthStart();
			case 3:
				return DateUtils.getYearStart();
			default:
				return 0;
		}
	}

	final void loadBills() {
		SearchFilter filter = new SearchFilter();
		filter.setTimeIntervalS(startOfPeriod());
		filter.setTimeIntervalE(DateUtils.getTodayEnd());
		filter.setCommodityName(searchEdt.getText().toString());
		List<InvPu> result = invPuBiz.queryDetailsByFilter(filter);
		billList = result == null ? new ArrayList<InvPu>() : result;
		periodTxv.setText(getString(R.string.purchase_period_tip, PERIODS[selectedPeriod], billList.size()));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(this).setTitle(R.string.time)
				.setSingleChoiceItems(PERIODS, selectedPeriod, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedPeriod = which;
						loadBills();
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getBaseContext(), PurchaseBillEditActivity.class);
		intent.putExtra("bill_id", billList.get(position).getId());
		startActivityForResult(intent, 301);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 单据修改或删除后重新加载
		if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
			loadBills();
		}
	}

	/**
	 * 进货单列表
	 */
	private final class BillAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return billList.size();
		}

		@Override
		public Object getItem(int position) {
			return billList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView : LayoutInflater.from(getBaseContext()).inflate(
					R.layout.item_purchase_bills_history, null);
			InvPu invPu = billList.get(position);
			((TextView) view.findViewById(R.id.purchase_bill_supplier_txv)).setText(invPu.getContactName());
			((TextView) view.findViewById(R.id.purchase_bill_no_txv)).setText(invPu.getBillNo());
			((TextView) view.findViewById(R.id.purchase_bill_date_txv)).setText(invPu.getDate() == null ? ""
					: DateUtils.format(invPu.getDate(), "yyyy-MM-dd"));
			((TextView) view.findViewById(R.id.purchase_bill_amount_txv)).setText("￥"
					+ invPu.getAmount().toPlainString());
			return view;
		}
	}
}
