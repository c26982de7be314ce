/*
 * Edits a sale-history filter made of one period word and an optional customer. It opens on the
 * values in the launching intent. The customer can be changed by a screen that answers request 300
 * with a selectcustomer extra, and the period through a list dialog. On confirm it returns both as
 * RESULT_OK extras named dateRange and customer. selectedRange, an index into DATERANGE, is what
 * confirm turns back into a word.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.util.Arrays;

/**
 * @类名： SaleHistoryFiltraActivity
 * @描述：销售历史筛选：客户与时间范围
 */
public class SaleHistoryFiltraActivity extends BaseFragmentOrmLiteActivity implements View.OnClickListener {

	/**
	 * The period words SaleInvoiceManager.listSales understands.
	 */
	final String[] DATERANGE = {"全部", "本日", "本周", "本月", "本季", "本年"};

	/**
	 * Index into DATERANGE; setDefaultValues keeps it in range, and confirm sends the word at this
	 * index.
	 */
	int selectedRange;

	TextView rangeTxv;

	private TextView customerTxv;

	private Contack customer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_history_filtra);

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
		setActionBarTitle(R.string.title_history_filtra);
		rangeTxv = (TextView) findViewById(R.id.filtra_range_txv);
		customerTxv = (TextView) findViewById(R.id.filtra_customer_txv);
	}

	@Override
	protected void setDefaultValues() {
		// indexOf gives -1 for a missing or unknown word, and Math.max turns that into 0 (全部). For
		// example, 本月 gives 3 and null gives 0.
		selectedRange = Math.max(0, Arrays.asList(DATERANGE).indexOf(getIntent().getStringExtra("dateRange")));
		rangeTxv.setText(DATERANGE[selectedRange]);
		// The customer may be null, which shows as empty text.
		setCustomer((Contack) getIntent().getSerializableExtra("customer"));
	}

	@Override
	protected void bindEvents() {
		FiltraClickListener listener = new FiltraClickListener(this);
		findViewById(R.id.filtra_customer_layout).setOnClickListener(listener);
		findViewById(R.id.filtra_range_layout).setOnClickListener(listener);
		// Clear and confirm both go to onClick, which tells them apart by id; the two rows go to
		// FiltraClickListener.
		findViewById(R.id.filtra_clear_btn).setOnClickListener(this);
		findViewById(R.id.filtra_confirm_btn).setOnClickListener(this);
	}

	private void setCustomer(Contack contack) {
		customer = contack;
		customerTxv.setText(contack == null ? "" : contack.getName());
	}

	/**
	 * 弹出时间范围选择框
	 */
	final void showRangeDialog() {
		// Only the list view lsvwSelect of this layout is used. It is filled by RangeListAdapter,
		// and the item listener receives both that adapter and the dialog.
		View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_content_product_add_category, null);
		ListView listView = (ListView) view.findViewById(R.id.lsvwSelect);
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.time);
		dialog.setContentView(view);
		RangeListAdapter rangeAdapter = new RangeListAdapter(this);
		listView.setAdapter(rangeAdapter);
		listView.setOnItemClickListener(new RangeItemClickListener(this, rangeAdapter, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Clearing only resets the screen; nothing is returned until confirm.
		if (v.getId() == R.id.filtra_clear_btn) {
			selectedRange = 0;
			rangeTxv.setText(DATERANGE[selectedRange]);
			setCustomer(null);
			return;
		}
		// Any other click is confirm. The period is sent as its word, not its index, which is the
		// form SaleHistoryActivity stores; a null customer means no customer filter.
		Intent intent = new Intent();
		intent.putExtra("dateRange", DATERANGE[selectedRange]);
		intent.putExtra("customer", customer);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A chosen customer replaces the current one, and a cancel keeps it. The picker answers
		// with the extra selectcustomer, not customer.
		if (requestCode == 300 && resultCode == Activity.RESULT_OK && data != null) {
			setCustomer((Contack) data.getSerializableExtra("selectcustomer"));
		}
	}
}
