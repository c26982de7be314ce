package com.dornemex.zhihuiji.ui.invpu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.contack.SupplierContackDao;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @类名： PurchaseSupplierDebtListActivity
 * @描述：供应商欠款：欠着供应商钱的供应商及金额，可搜索
 */
public class PurchaseSupplierDebtListActivity extends BaseFragmentOrmLiteActivity {

	SupplierContackDao supplierDao;

	List<Contack> supplierList = new ArrayList<Contack>();

	private SupplierAdapter adapter;

	private TextView totalTxv;

	private EditText searchEdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_supplier_debt_list);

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
		setActionBarTitle(R.string.title_supplier_debt);
		totalTxv = (TextView) findViewById(R.id.supplier_total_txv);
		searchEdt = (EditText) findViewById(R.id.supplier_search_edt);
		adapter = new SupplierAdapter();
		((ListView) findViewById(R.id.supplier_debt_lv)).setAdapter(adapter);
	}

	@Override
	protected void setDefaultValues() {
		supplierDao = new SupplierContackDao(getHelper());
		searchEdt.setHint(getString(R.string.purchase_supplier_search_hint, supplierDao.countDebtSuppliers()));
		loadData();
	}

	@Override
	protected void bindEvents() {
		searchEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				loadData();
			}
		});
	}

	final void loadData() {
		List<Contack> result = supplierDao.searchDebtSuppliers(searchEdt.getText().toString());
		supplierList = result == null ? new ArrayList<Contack>() : result;
		BigDecimal total = BigDecimal.ZERO;
		for (Contack contack : supplierList) {
			total = total.add(contack.getDebt());
		}
		totalTxv.setText(getString(R.string.purchase_supplier_debt_tip, supplierList.size(),
				total.toPlainString()));
		adapter.notifyDataSetChanged();
	}

	/**
	 * 供应商欠款列表
	 */
	private final class SupplierAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return supplierList.size();
		}

		@Override
		public Object getItem(int position) {
			return supplierList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView : LayoutInflater.from(getBaseContext()).inflate(
					R.layout.item_purchase_supplier_debt, null);
			Contack contack = supplierList.get(position);
			((TextView) view.findViewById(R.id.supplier_name_txv)).setText(contack.getName());
			((TextView) view.findViewById(R.id.supplier_phone_txv)).setText(contack.getPhone());
			((TextView) view.findViewById(R.id.supplier_debt_txv)).setText("￥" + contack.getDebt().toPlainString());
			return view;
		}
	}
}
