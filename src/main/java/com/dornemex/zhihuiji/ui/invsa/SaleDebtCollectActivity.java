package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * @类名： SaleDebtCollectActivity
 * @描述：收取客户欠款：金额与日期，记入往来账并减少客户欠款
 */
public class SaleDebtCollectActivity extends BaseFragmentOrmLiteActivity implements View.OnClickListener {

	TextView dateTxv;

	private EditText amountEdt;

	private Contack contack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_dept_collect);

		YSApplication.addActivity(this);

		contack = (Contack) getIntent().getSerializableExtra("customer");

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
		setActionBarTitle(R.string.title_debt_collect);
		dateTxv = (TextView) findViewById(R.id.debt_collect_date);
		amountEdt = (EditText) findViewById(R.id.collect_amount_edt);
	}

	@Override
	protected void setDefaultValues() {
		((TextView) findViewById(R.id.collect_customer_txv)).setText(contack.getName());
		((TextView) findViewById(R.id.collect_debt_txv)).setText(getString(R.string.history_debt,
				contack.getDebt().toPlainString()));
		dateTxv.setText(DateUtils.formatCurrentTime("yyyy-MM-dd"));
	}

	@Override
	protected void bindEvents() {
		dateTxv.setOnClickListener(new DatePickerClickListener(this));
		findViewById(R.id.collect_save_btn).setOnClickListener(this);
	}

	/**
	 * 弹出日期选择框
	 */
	final void showSetDatetimeDialog() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseDate());
		new DatePickerDialog(this, new DateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	private Date parseDate() {
		try {
			return DateUtils.parse(dateTxv.getText().toString(), "yyyy-MM-dd");
		} catch (ParseException e) {
			return new Date();
		}
	}

	@Override
	public void onClick(View v) {
		String amountText = amountEdt.getText().toString();
		if (TextUtils.isEmpty(amountText)) {
			showToast(R.string.history_collect_amount);
			return;
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(amountText);
		} catch (NumberFormatException e) {
			showToast(R.string.history_collect_amount);
			return;
		}
		Bubal bubal = new Bubal();
		bubal.setDate(parseDate());
		bubal.setCreateDate(new Date());
		bubal.setBuid(contack.getId());
		bubal.setBuName(contack.getName());
		bubal.setAmount(amount);
		contack.setDebt(contack.getDebt().subtract(amount));
		if (new ContackService(getHelper()).createBubalAndUpdateContack(bubal, contack) == 1) {
			showToast(R.string.history_collect_done);
			Intent intent = new Intent();
			intent.putExtra("customer", contack);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			contack.setDebt(contack.getDebt().add(amount));
			showToast(R.string.history_collect_failed);
		}
	}
}
