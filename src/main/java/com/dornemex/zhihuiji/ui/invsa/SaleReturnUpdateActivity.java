/*
 * Creates or edits a sale return on top of BaseSaleBillEditActivity. This class binds the return
 * layout's views into the shared fields the base uses, and routes date, customer, products and
 * delete clicks to BillActionClickListener. It draws each selected product as a row and decides
 * the amounts written into the bill being built. From the base it relies on bill, which is null
 * when adding, and on createDate.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.ui.view.ProductSelected;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.util.Calendar;

/**
 * 销售退货单新增/编辑页面。退货单金额与明细数量为负数，退款全额付清，不产生欠款；
 * 选择的商品数量保持为正数。
 */
public class SaleReturnUpdateActivity extends BaseSaleBillEditActivity {

    public SaleReturnUpdateActivity() {
        super(R.layout.activity_sale_return_update, 150602L);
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
        // The base's defaults run first, so bill is known when the title is chosen: null means a
        // new return.
        super.setDefaultValues();
        setActionBarTitle(bill == null ? R.string.sale_return_add_title : R.string.sale_return_edit_title);
    }

    @Override
    protected void bindEvents() {
        BillActionClickListener clickListener = new BillActionClickListener(this);
        findViewById(R.id.return_date_layout).setOnClickListener(clickListener);
        findViewById(R.id.return_customer_layout).setOnClickListener(clickListener);
        findViewById(R.id.return_products_layout).setOnClickListener(clickListener);
        deleteTxv.setOnClickListener(clickListener);
    }

    final void showSetDatetimeDialog() {
        // Opens on createDate's day. Calendar.MONTH is zero-based, which is what DatePickerDialog
        // expects.
        new DatePickerDialog(this, new ReturnDateSetListener(this), createDate.get(Calendar.YEAR),
                createDate.get(Calendar.MONTH), createDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    final void tipDeleteBill() {
        DialogBuilder builder = new DialogBuilder(this).setTitle(R.string.zhihui_tip);
        builder.message = getString(R.string.sale_delete_bill_tip);
        // Confirming runs DeleteConfirmListener2, and cancel runs DialogCancelListener.
        builder.setPositiveButton(R.string.ok, new DeleteConfirmListener2(this))
                .setNeutralButton(R.string.cancel, new DialogCancelListener(this)).show();
    }

    @Override
    final void refreshBillNumber(int year, int month, int day) {
        // The number is worked out off the main thread; each call starts a thread of its own.
        new Thread(new BillNumberTask(this, year, month, day)).start();
    }

    @Override
    View productRow(LayoutInflater inflater, ProductSelected selected) {
        SaleReturnUpdateHolder holder = new SaleReturnUpdateHolder(this, inflater.inflate(R.layout.item_sale_return_products_lv, productsLnlyt, false));
        holder.nameTxv.setText(selected.getProduct().getName());
        // Shows the selection as chosen, with a positive count. The count, price and amount are
        // concatenated as they are, with no formatting.
        holder.qtyTxv.setText(selected.getSelectCounts() + selected.getProduct().getUnit());
        holder.priceTxv.setText("￥" + selected.getSelectPrice());
        holder.amountTxv.setText("￥" + selected.getSelectAmount());
        return holder.itemView;
    }

    /**
     * 退款全额付清：应收与实收都等于（负数的）合计
     */
    @Override
    boolean setAmounts(InvSa newBill) {
        // Both take the total as it is, with no sign change, so a total of -30 sets both to -30
        // and leaves nothing between them; it always returns true.
        newBill.setAmount(newBill.getTotalAmount());
        newBill.setRpAmount(newBill.getTotalAmount());
        return true;
    }
}
