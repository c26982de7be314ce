package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.invsa.InventrySaBiz;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.invsa.InventrySa;
import com.dornemex.zhihuiji.ui.base.BaseFragmentOrmLiteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售退货单详情（只读，数量与金额按正数显示），可进入编辑；编辑页删除单据后带delete返回。
 */
public class SaleReturnDetaileActivity extends BaseFragmentOrmLiteActivity {
    private static final int MSG_LOAD = 1;
    private static final int REQUEST_EDIT = 1;

    private InvSa bill;
    private LinearLayout productsLnlyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_return_detail);
        YSApplication.addActivity(this);
        setActionBarTitle(R.string.sale_return_detail_title);
        productsLnlyt = (LinearLayout) findViewById(R.id.detail_products_lnlyt);
        bill = (InvSa) getIntent().getSerializableExtra("bill");
        showBill();
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }

    private void showBill() {
        ((TextView) findViewById(R.id.detail_date_txv)).setText(DateUtils.format(bill.getCreateDate(), "yyyy-MM-dd"));
        ((TextView) findViewById(R.id.detail_bill_no_txv)).setText(bill.getBillNo());
        ((TextView) findViewById(R.id.detail_customer_txv)).setText(bill.getContack().getName());
        ((TextView) findViewById(R.id.detail_total_txv)).setText("￥" + bill.getAmount().negate().toPlainString());
        getProcHandler().sendEmptyMessage(MSG_LOAD);
    }

    @Override
    protected boolean procHandlerCallback(Message msg) {
        if (msg.what == MSG_LOAD) {
            List<Object[]> loaded = new ArrayList<Object[]>();
            for (InventrySa item : new InventrySaBiz(getHelper()).queryByField("invSaId", bill.getId())) {
                loaded.add(new Object[]{getHelper().getInventoryDao().queryForId(item.getInvtryId()), item});
            }
            Message.obtain(getUiHandler(), MSG_LOAD, loaded).sendToTarget();
            return true;
        }
        return super.procHandlerCallback(msg);
    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        if (msg.what == MSG_LOAD) {
            productsLnlyt.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (Object[] line : (List<Object[]>) msg.obj) {
                Inventory product = (Inventory) line[0];
                InventrySa item = (InventrySa) line[1];
                SaleReturnDetailHolder holder = new SaleReturnDetailHolder(this, inflater.inflate(R.layout.item_sale_return_products_lv, productsLnlyt, false));
                holder.nameTxv.setText(product.getName());
                holder.qtyTxv.setText(item.getQty().negate().toPlainString() + product.getUnit());
                holder.priceTxv.setText("￥" + item.getPrice().toPlainString());
                holder.amountTxv.setText("￥" + item.getAmount().negate().toPlainString());
                productsLnlyt.addView(holder.itemView);
            }
            return true;
        }
        return super.uiHandlerCallback(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("delete", false)) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                bill = (InvSa) data.getSerializableExtra("bill");
                setResult(RESULT_OK, data);
                showBill();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.sale_edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getString(R.string.sale_edit).equals(item.getTitle().toString())) {
            Intent intent = new Intent(getBaseContext(), SaleReturnUpdateActivity.class);
            intent.putExtra("pagetype", "edit");
            intent.putExtra("bill", bill);
            startActivityForResult(intent, REQUEST_EDIT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
