package com.dornemex.zhihuiji.ui.invsa;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.invsa.InventrySaBiz;
import com.dornemex.zhihuiji.business.salereport.SaleInvoiceManager;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.invsa.InventrySa;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;
import com.dornemex.zhihuiji.ui.view.ProductSelected;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 销售退货单新增/编辑页面。退货单金额与明细数量为负数，退款全额付清，不产生欠款；
 * 选择的商品数量保持为正数。
 */
public class SaleReturnUpdateActivity extends BaseFragmentOrmLiteActivity {
    private static final int MSG_LOAD = 1;
    private static final int MSG_SAVE = 2;
    private static final int MSG_UI_LOADED = 101;
    private static final int MSG_UI_SAVED = 102;

    HashMap<Long, ProductSelected> selectMap = new HashMap<Long, ProductSelected>();
    Contack selectContack;
    InvSa bill;
    Calendar createDate = Calendar.getInstance();
    SaleInvoiceManager invSaBiz;
    private ContackService contackBiz;

    TextView dateTxv;
    TextView billNoTxv;
    private TextView customerTxv;
    private TextView totalTxv;
    private LinearLayout productsLnlyt;
    private View deleteTxv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_return_update);
        YSApplication.addActivity(this);
        invSaBiz = new SaleInvoiceManager(getHelper());
        contackBiz = new ContackService(getHelper());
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
        dateTxv = (TextView) findViewById(R.id.return_date_txv);
        billNoTxv = (TextView) findViewById(R.id.return_bill_no_txv);
        customerTxv = (TextView) findViewById(R.id.return_customer_txv);
        totalTxv = (TextView) findViewById(R.id.return_total_txv);
        productsLnlyt = (LinearLayout) findViewById(R.id.return_products_lnlyt);
        deleteTxv = findViewById(R.id.return_delete);
    }

    @Override
    protected void setDefaultValues() {
        if ("add".equals(getIntent().getStringExtra("pagetype"))) {
            setActionBarTitle(R.string.sale_return_add_title);
            deleteTxv.setVisibility(View.GONE);
            showDate();
            refreshBillNumber(createDate.get(Calendar.YEAR), createDate.get(Calendar.MONTH) + 1, createDate.get(Calendar.DAY_OF_MONTH));
        } else {
            setActionBarTitle(R.string.sale_return_edit_title);
            bill = (InvSa) getIntent().getSerializableExtra("bill");
            createDate.setTime(bill.getCreateDate());
            showDate();
            billNoTxv.setText(bill.getBillNo());
            selectContack = bill.getContack();
            customerTxv.setText(selectContack.getName());
        }
        getProcHandler().sendEmptyMessage(MSG_LOAD);
    }

    @Override
    protected void bindEvents() {
        BillActionClickListener clickListener = new BillActionClickListener(this);
        findViewById(R.id.return_date_layout).setOnClickListener(clickListener);
        findViewById(R.id.return_customer_layout).setOnClickListener(clickListener);
        findViewById(R.id.return_products_layout).setOnClickListener(clickListener);
        deleteTxv.setOnClickListener(clickListener);
    }

    private void showDate() {
        int month = createDate.get(Calendar.MONTH) + 1;
        int day = createDate.get(Calendar.DAY_OF_MONTH);
        dateTxv.setText(createDate.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
    }

    final void showSetDatetimeDialog() {
        new DatePickerDialog(this, new ReturnDateSetListener(this), createDate.get(Calendar.YEAR),
                createDate.get(Calendar.MONTH), createDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    final void tipDeleteBill() {
        DialogBuilder builder = new DialogBuilder(this).setTitle(R.string.zhihui_tip);
        builder.message = getString(R.string.sale_delete_bill_tip);
        builder.setPositiveButton(R.string.ok, new DeleteConfirmListener2(this))
                .setNeutralButton(R.string.cancel, new DialogCancelListener(this)).show();
    }

    final boolean isTheDayBillNumber(String billNo, int year, int month, int day) {
        String prefix = "XSD-" + year + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day) + "-";
        return billNo != null && billNo.startsWith(prefix);
    }

    final void refreshBillNumber(int year, int month, int day) {
        new Thread(new BillNumberTask(this, year, month, day)).start();
    }

    private BigDecimal refreshProducts() {
        productsLnlyt.removeAllViews();
        BigDecimal total = BigDecimal.ZERO;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (ProductSelected selected : selectMap.values()) {
            SaleReturnUpdateHolder holder = new SaleReturnUpdateHolder(this, inflater.inflate(R.layout.item_sale_return_products_lv, productsLnlyt, false));
            holder.nameTxv.setText(selected.getProduct().getName());
            holder.qtyTxv.setText(selected.getSelectCounts() + selected.getProduct().getUnit());
            holder.priceTxv.setText("￥" + selected.getSelectPrice());
            holder.amountTxv.setText("￥" + selected.getSelectAmount());
            productsLnlyt.addView(holder.itemView);
            total = total.add(new BigDecimal(selected.getSelectAmount()));
        }
        totalTxv.setText("￥" + total.toPlainString());
        return total;
    }

    private void saveBill() {
        if (selectMap.isEmpty()) {
            showToast(R.string.sale_select_product_tip);
            return;
        }
        if (selectContack == null) {
            showToast(R.string.sale_select_customer_tip);
            return;
        }
        BigDecimal total = refreshProducts().negate();
        InvSa newBill = new InvSa();
        newBill.setId(bill == null ? System.currentTimeMillis() : bill.getId());
        newBill.setTransType(150602L);
        newBill.setBillNo(billNoTxv.getText().toString());
        newBill.setCreateDate(createDate.getTime());
        newBill.setContack(selectContack);
        newBill.setDescription(bill == null ? "" : bill.getDescription());
        newBill.setTotalAmount(total);
        newBill.setAmount(total);
        newBill.setRpAmount(total);
        Message.obtain(getProcHandler(), MSG_SAVE, newBill).sendToTarget();
    }

    @Override
    protected boolean procHandlerCallback(Message msg) {
        switch (msg.what) {
            case MSG_LOAD:
                HashMap<Long, ProductSelected> loaded = new HashMap<Long, ProductSelected>();
                if (bill == null) {
                    List<Contack> defaults = contackBiz.queryByField("name", "零售客户");
                    if (!defaults.isEmpty()) {
                        selectContack = defaults.get(0);
                    }
                } else {
                    for (InventrySa item : new InventrySaBiz(getHelper()).queryByField("invSaId", bill.getId())) {
                        ProductSelected selected = new ProductSelected();
                        selected.setProduct(getHelper().getInventoryDao().queryForId(item.getInvtryId()));
                        selected.setSelectCounts(item.getQty().negate().toPlainString());
                        selected.setSelectPrice(item.getPrice().toPlainString());
                        selected.setSelectAmount(item.getAmount().negate().toPlainString());
                        loaded.put(item.getInvtryId(), selected);
                    }
                }
                Message.obtain(getUiHandler(), MSG_UI_LOADED, loaded).sendToTarget();
                return true;
            case MSG_SAVE:
                InvSa newBill = (InvSa) msg.obj;
                List<InventrySa> items = new ArrayList<InventrySa>();
                for (ProductSelected selected : selectMap.values()) {
                    InventrySa item = new InventrySa();
                    item.setId(System.currentTimeMillis());
                    item.setInvSaId(newBill.getId());
                    item.setInvtryId(selected.getProduct().getId());
                    item.setQty(new BigDecimal(selected.getSelectCounts()).negate());
                    item.setPrice(new BigDecimal(selected.getSelectPrice()));
                    item.setAmount(new BigDecimal(selected.getSelectAmount()).negate());
                    item.setTransType(150602L);
                    items.add(item);
                }
                newBill.setContack(getHelper().getContackDao().queryForId(newBill.getContack().getId()));
                int result = bill == null ? invSaBiz.insertWithDetails(newBill, items) : invSaBiz.updateWithDetails(newBill, items, bill);
                Message.obtain(getUiHandler(), MSG_UI_SAVED, result, 0, newBill).sendToTarget();
                return true;
            default:
                return super.procHandlerCallback(msg);
        }
    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        switch (msg.what) {
            case MSG_UI_LOADED:
                selectMap.putAll((HashMap<Long, ProductSelected>) msg.obj);
                refreshProducts();
                if (selectContack != null) {
                    customerTxv.setText(selectContack.getName());
                }
                return true;
            case MSG_UI_SAVED:
                if (msg.arg1 == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("bill", (InvSa) msg.obj);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(R.string.sale_save_failed);
                }
                return true;
            default:
                return super.uiHandlerCallback(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 600) {
            selectMap = (HashMap<Long, ProductSelected>) data.getSerializableExtra("productMap");
            refreshProducts();
        } else if (requestCode == 601) {
            selectContack = (Contack) data.getSerializableExtra("selectcustomer");
            customerTxv.setText(selectContack.getName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.sale_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getString(R.string.sale_save).equals(item.getTitle().toString())) {
            saveBill();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
