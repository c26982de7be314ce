package com.dornemex.zhihuiji.ui.invpu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.sdk.common.util.PinyinUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.contack.SupplierContackDao;
import com.dornemex.zhihuiji.business.invpu.InvEntryPuBiz;
import com.dornemex.zhihuiji.business.invpu.InvPuBiz;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.global.BillType;
import com.dornemex.zhihuiji.model.invpu.InvEntryPu;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.invsa.SaleBillSelectProductActivity;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @类名： PurchaseBillEditActivity
 * @描述：进货开单：日期与单号、供应商、商品、实付与欠款；从进货历史打开时可修改或删除
 */
public class PurchaseBillEditActivity extends BaseFragmentOrmLiteActivity implements View.OnClickListener {

	InvPuBiz invPuBiz;

	SupplierContackDao supplierDao;

	/**
	 * The bill being edited; null for a new purchase.
	 */
	InvPu bill;

	Contack supplier;

	Calendar createDate = Calendar.getInstance();

	HashMap<Long, ProductSelected> selectMap = new HashMap<Long, ProductSelected>();

	TextView dateTxv;
	TextView billNoTxv;
	TextView supplierTxv;
	TextView amountTxv;
	TextView arrearsTxv;
	EditText paidEdt;
	private LinearLayout itemsLnlyt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_billing);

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
		dateTxv = (TextView) findViewById(R.id.purchase_date_txv);
		billNoTxv = (TextView) findViewById(R.id.purchase_billno_txv);
		supplierTxv = (TextView) findViewById(R.id.purchase_supplier_txv);
		amountTxv = (TextView) findViewById(R.id.purchase_amount_txv);
		arrearsTxv = (TextView) findViewById(R.id.purchase_arrears_txv);
		paidEdt = (EditText) findViewById(R.id.purchase_paid_edt);
		itemsLnlyt = (LinearLayout) findViewById(R.id.purchase_items_lnlyt);
	}

	@Override
	protected void setDefaultValues() {
		invPuBiz = new InvPuBiz(getHelper());
		supplierDao = new SupplierContackDao(getHelper());

		long billId = getIntent().getLongExtra("bill_id", 0);
		if (billId > 0) {
			// 编辑：读取单据、供应商与商品
			setActionBarTitle(R.string.title_purchase_edit);
			bill = invPuBiz.getById(billId);
			createDate.setTime(bill.getDate());
			supplier = supplierDao.findSupplierById(bill.getBuId());
			List<InvEntryPu> entries = new InvEntryPuBiz(getHelper()).listByBillId(billId);
			if (entries != null) {
				for (InvEntryPu entry : entries) {
					if (entry.getInventory() == null) {
						continue;
					}
					ProductSelected selected = new ProductSelected();
					selected.setProduct(entry.getInventory());
					selected.setSelectCounts(entry.getMainQty().toPlainString());
					selected.setSelectPrice(entry.getPrice().toPlainString());
					selected.setSelectAmount(entry.getAmount().toPlainString());
					selectMap.put(entry.getInvId(), selected);
				}
			}
			billNoTxv.setText(bill.getBillNo());
			findViewById(R.id.purchase_delete_btn).setVisibility(View.VISIBLE);
		} else {
			setActionBarTitle(R.string.title_purchase_bill);
			supplier = supplierDao.findMiscSupplier();
			billNoTxv.setText(invPuBiz.nextBillNo(createDate.getTime()));
		}
		dateTxv.setText(DateUtils.format(createDate.getTime(), "yyyy-MM-dd"));
		supplierTxv.setText(supplier == null ? "" : supplier.getName());
		refreshProducts();
		if (bill != null && bill.getRpAmount() != null) {
			paidEdt.setText(bill.getRpAmount().toPlainString());
		}
		checkDebt();
	}

	@Override
	protected void bindEvents() {
		findViewById(R.id.purchase_date_layout).setOnClickListener(this);
		findViewById(R.id.purchase_supplier_layout).setOnClickListener(this);
		findViewById(R.id.purchase_products_txv).setOnClickListener(this);
		findViewById(R.id.purchase_save_btn).setOnClickListener(this);
		findViewById(R.id.purchase_delete_btn).setOnClickListener(this);
		paidEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkDebt();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.purchase_date_layout) {
			showSetDatetimeDialog();
		} else if (id == R.id.purchase_supplier_layout) {
			showSelectSupplierDialog();
		} else if (id == R.id.purchase_products_txv) {
			Intent intent = new Intent(getBaseContext(), SaleBillSelectProductActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("productMap", selectMap);
			intent.putExtras(bundle);
			// 进货标识：商品默认进货价
			intent.putExtra("billType", "purchase");
			startActivityForResult(intent, 600);
		} else if (id == R.id.purchase_save_btn) {
			saveBill();
		} else if (id == R.id.purchase_delete_btn) {
			new AlertDialog.Builder(this).setTitle(R.string.zhihui_tip)
					.setMessage(R.string.purchase_delete_confirm)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteBill();
						}
					}).setNegativeButton(R.string.cancel, null).show();
		}
	}

	private void showSetDatetimeDialog() {
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				createDate.set(year, month, day);
				dateTxv.setText(DateUtils.format(createDate.getTime(), "yyyy-MM-dd"));
				// 新单据的单号随日期重新生成
				if (bill == null) {
					billNoTxv.setText(invPuBiz.nextBillNo(createDate.getTime()));
				}
			}
		}, createDate.get(Calendar.YEAR), createDate.get(Calendar.MONTH),
				createDate.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void showSelectSupplierDialog() {
		final List<Contack> suppliers = supplierDao.searchSuppliers("");
		String[] names = new String[suppliers.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = suppliers.get(i).getName();
		}
		new AlertDialog.Builder(this).setTitle(R.string.purchase_supplier)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						supplier = suppliers.get(which);
						supplierTxv.setText(supplier.getName());
					}
				}).setNeutralButton(R.string.supplier_add, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showAddSupplierDialog();
					}
				}).show();
	}

	/**
	 * 新增供应商：名称与电话；名称为空或重名时提示并保留对话框，保存后选为本单供应商
	 */
	private void showAddSupplierDialog() {
		final EditText nameEdt = new EditText(this);
		nameEdt.setHint(R.string.supplier_name);
		final EditText phoneEdt = new EditText(this);
		phoneEdt.setHint(R.string.hint_supplier_phone);
		phoneEdt.setInputType(InputType.TYPE_CLASS_PHONE);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		form.addView(nameEdt);
		form.addView(phoneEdt);
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.supplier_add).setView(form)
				.setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nameEdt.getText().toString();
				if (TextUtils.isEmpty(name)) {
					showToast(R.string.purchase_supplier_name_tip);
				} else if (supplierDao.existsByName(name)) {
					showToast(R.string.tip_repeat_contack);
				} else {
					Contack contack = new Contack();
					contack.setType(ContackType.SUPPLIER.value);
					contack.setName(name);
					contack.setPhone(phoneEdt.getText().toString());
					contack.setInitial(PinyinUtils.getInitials(name));
					contack.setDebt(BigDecimal.ZERO);
					contack.setDebtInit(BigDecimal.ZERO);
					supplierDao.contackDao.create(contack);
					supplier = contack;
					supplierTxv.setText(name);
					dialog.dismiss();
				}
			}
		});
	}

	private BigDecimal totalAmount() {
		BigDecimal total = BigDecimal.ZERO;
		for (ProductSelected selected : selectMap.values()) {
			total = total.add(new BigDecimal(selected.getSelectAmount()));
		}
		return total;
	}

	/**
	 * 刷新已选商品与合计，实付默认等于合计
	 */
	private void refreshProducts() {
		itemsLnlyt.removeAllViews();
		for (ProductSelected selected : selectMap.values()) {
			View row = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_purchase_inventory, null);
			((TextView) row.findViewById(R.id.purchase_item_name_txv)).setText(selected.getProduct().getName());
			((TextView) row.findViewById(R.id.purchase_item_qty_txv)).setText(selected.getSelectCounts()
					+ "×" + selected.getSelectPrice());
			((TextView) row.findViewById(R.id.purchase_item_amount_txv)).setText("￥" + selected.getSelectAmount());
			itemsLnlyt.addView(row);
		}
		BigDecimal total = totalAmount();
		amountTxv.setText(getString(R.string.purchase_amount, total.toPlainString()));
		paidEdt.setText(total.toPlainString());
	}

	private BigDecimal paidAmount() {
		String paid = paidEdt.getText().toString();
		return TextUtils.isEmpty(paid) ? BigDecimal.ZERO : new BigDecimal(paid);
	}

	final void checkDebt() {
		arrearsTxv.setText(getString(R.string.purchase_arrears, totalAmount().subtract(paidAmount()).toPlainString()));
	}

	private void saveBill() {
		if (selectMap.isEmpty()) {
			showToast(R.string.purchase_no_product);
			return;
		}
		InvPu invPu = bill == null ? new InvPu() : bill;
		BigDecimal total = totalAmount();
		BigDecimal totalQty = BigDecimal.ZERO;
		List<InvEntryPu> entries = new ArrayList<InvEntryPu>();
		for (ProductSelected selected : selectMap.values()) {
			InvEntryPu entry = new InvEntryPu();
			entry.setInvId(selected.getProduct().getId());
			entry.setInvName(selected.getProduct().getName());
			entry.setMainUnit(selected.getProduct().getUnit());
			entry.setMainQty(new BigDecimal(selected.getSelectCounts()));
			entry.setQty(entry.getMainQty());
			entry.setPrice(new BigDecimal(selected.getSelectPrice()));
			entry.setAmount(new BigDecimal(selected.getSelectAmount()));
			entry.setBillType(BillType.PURCHASE_IN.getValue());
			entries.add(entry);
			totalQty = totalQty.add(entry.getMainQty());
		}
		invPu.setBillNo(billNoTxv.getText().toString());
		invPu.setDate(createDate.getTime());
		invPu.setBuId(supplier.getId());
		invPu.setContactName(supplier.getName());
		invPu.setBillType(BillType.PURCHASE_IN.getValue());
		invPu.setTotalQty(totalQty);
		invPu.setTotalAmount(total);
		invPu.setAmount(total);
		invPu.setRpAmount(paidAmount());
		invPu.setArrears(total.subtract(paidAmount()));
		if (bill == null) {
			invPu.setCreateDate(new Date());
			invPuBiz.save(invPu, entries);
		} else {
			invPu.setModifyTime(new Date());
			if (!invPuBiz.update(invPu, entries)) {
				showToast(R.string.purchase_save_failed);
				return;
			}
		}
		showToast(R.string.purchase_save_done);
		setResult(Activity.RESULT_OK);
		finish();
	}

	private void deleteBill() {
		if (invPuBiz.delete(bill) == 1) {
			Intent intent = new Intent();
			intent.putExtra("delete", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			showToast(R.string.purchase_delete_failed);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 600 && resultCode == Activity.RESULT_OK && data != null) {
			selectMap = (HashMap<Long, ProductSelected>) data.getSerializableExtra("productMap");
			refreshProducts();
			checkDebt();
		}
	}
}
