/*
 * Binds a list of reports to rows of five cells, choosing which cells show and what goes into them
 * from the ReportType given to the constructor. getView reuses the holder stored in a recycled
 * view's tag and looks up the row views again. It then runs the one branch that matches the type,
 * casting each element to the report subclass that branch reads. Money columns are mostly rounded
 * half-up to two places, counts print in plain notation, and some branches leave a cell empty for
 * zero or null values. setReports swaps the backing list and asks the list to redraw.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.report.BubalReport;
import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ProductReport;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.model.report.SaleReport;
import com.dornemex.zhihuiji.model.report.StockReport;
import com.dornemex.zhihuiji.ui.report.ReportType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class ReportAdapter<T extends Report> extends BaseAdapter {
    private Context context;
    /**
     * Taken from the context once and used for colours and padding sizes in getView.
     */
    private Resources resources;

    private LayoutInflater inflater;

    /**
     * Never null after the constructor or setReports. It is held by reference, not copied.
     */
    private List<T> reports;

    /**
     * Chooses the getView branch and is set only in the constructor, so every row of one adapter
     * is laid out by the same branch. That is why settings such as hidden cells are not undone
     * when a view is recycled.
     */
    private ReportType type;

    /**
     * A null list is replaced with an empty one, so getCount returns 0 instead of failing.
     */
    public ReportAdapter(Context context, List<T> reports, ReportType type) {
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.type = type;
        if (reports == null) {
            reports = new ArrayList<T>();
        }

        this.reports = reports;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
     */
    private T getReport(int position) {
        return reports.get(position);
    }

    /**
     * Follows the same null rule as the constructor. notifyDataSetChanged makes the attached list
     * view ask for fresh rows.
     */
    public void setReports(List<T> reports) {
        if (reports == null) {
            reports = new ArrayList<T>();
        }

        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return getReport(position);
    }

    @Deprecated
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportItemHolder holder = null;
        // A view that carries a holder tag is reused. Otherwise a new row is inflated and tagged,
        // so later recycling of it takes this first branch.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ReportItemHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.report_item2, null);
            holder = new ReportItemHolder(this);
            convertView.setTag(holder);
        }

        // The cell views are looked up again on every call, even for a recycled view whose holder
        // already has them.
        holder.row = (LinearLayout) convertView.findViewById(R.id.report_item_inner_layout);
        holder.cell1 = (TextView) convertView.findViewById(R.id.report_item_cell1);
        holder.cell2 = (TextView) convertView.findViewById(R.id.report_item_cell2);
        holder.cell3 = (TextView) convertView.findViewById(R.id.report_item_cell3);
        holder.cell4 = (TextView) convertView.findViewById(R.id.report_item_cell4);
        holder.cell5 = (TextView) convertView.findViewById(R.id.report_item_cell5);

        // Each branch casts the element to the report subclass it reads. The list's elements must
        // match the type given to the constructor, or the cast throws ClassCastException.
        if (type == ReportType.SALE_PRODUCT) {// 商品销售额 ：商品名称 销售数量 销售金额 销售成本 毛利

            // Each type sets its own total weight for the row, suited to the cells it keeps
            // visible.
            holder.row.setWeightSum(4);

            holder.cell2.setTextColor(context.getResources().getColor(R.color.myyellow));

            SaleReport report = (SaleReport) getReport(position);

            // Name and unit are joined by a slash. A null or empty unit still leaves the slash,
            // e.g. a name Tea with no unit shows "Tea/".
            holder.cell1.setText(report.getProductName() + "/"
                    + (TextUtils.isEmpty(report.getUnit()) ? "" : report.getUnit()));
            // Quantity is printed without rounding. toPlainString avoids exponent form, e.g. 1E+3
            // prints as 1000.
            holder.cell2.setText(report.getQuantity().toPlainString());
            // Rounded half-up to two places, e.g. 12.345 shows 12.35 and 7 shows 7.00.
            holder.cell3.setText(report.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell4.setText(report.getCost().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell5.setText(report.getProfit().setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (type == ReportType.SALE_CUSTOMER) {// 客户销售额 ：客户名称 销售金额 销售成本 毛利

            holder.row.setWeightSum(3);

            // This branch drops the second column, so cell3 takes left padding and left alignment
            // as the first money column.
            holder.cell2.setVisibility(View.GONE);
            holder.cell3.setPadding(resources.getDimensionPixelSize(R.dimen.common_margin_h), 0, 0, 0);

            holder.cell3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            SaleReport report = (SaleReport) getReport(position);
            holder.cell1.setText(report.getCustomerName());

            holder.cell3.setText(report.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell4.setText(report.getCost().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell5.setText(report.getProfit().setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (type == ReportType.SALE_CUSTOMER_DETAIL) {// 客户销售报表详情：日期 单号 销售金额
                                                             // 销售成本 毛利

            holder.row.setWeightSum(4);

            // Smaller text and multi-line layout let the two-line bill label set below fit in the
            // cell.
            holder.cell2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            // The cast binds before the division, so the dimension is cut to whole pixels and then
            // halved by integer division, e.g. 15.5 becomes 15 and then 7.
            int paddingLeft = (int) context.getResources().getDimension(R.dimen.common_margin_h) / 2;
            holder.cell2.setPadding(paddingLeft, 0, 0, 0);
            holder.cell2.setSingleLine(false);

            SaleReport report = (SaleReport) getReport(position);

            // Dates show in year-month-day form.
            String date = DateUtils.format(report.getDate(), "yyyy-MM-dd");
            holder.cell1.setText(date);

            // The first line is the fixed text XSD. The second is the bill number without its
            // first four characters, e.g. ABCD1234 shows 1234. A bill number shorter than four
            // characters makes substring throw.
            holder.cell2.setText("XSD" + "\n" + report.getBillNo().substring(4));

            holder.cell3.setText(report.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell4.setText(report.getCost().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell5.setText(report.getProfit().setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (type == ReportType.SALE_PRODUCT_DETAIL) { // 商品销售报表详情：日期 客户名称 销售金额
                                                            // 销售成本 毛利
            holder.row.setWeightSum(4);

            SaleReport report = (SaleReport) getReport(position);

            String date = DateUtils.format(report.getDate(), "yyyy-MM-dd");
            holder.cell1.setText(date);

            holder.cell2.setText(report.getCustomerName());

            holder.cell3.setText(report.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell4.setText(report.getCost().setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.cell5.setText(report.getProfit().setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (type == ReportType.PRODUCT) { // 商品库存 ： 产品名称 期初 入 出
                                                 // 库存

            holder.row.setWeightSum(4);

            holder.cell2.setTextColor(resources.getColor(R.color.myyellow));

            StockReport report = (StockReport) getReport(position);

            holder.cell1.setText(report.getProductName());

            // compareTo ignores scale, so 0 and 0.00 both count as zero and leave the cell empty.
            // Any other value prints in plain notation.
            holder.cell2.setText(report.getOpenCount().compareTo(BigDecimal.ZERO) == 0 ? "" : report.getOpenCount()
                    .toPlainString());
            holder.cell3.setText(report.getInCount().compareTo(BigDecimal.ZERO) == 0 ? "" : report.getInCount()
                    .toPlainString());
            holder.cell4.setText(report.getOutCount().compareTo(BigDecimal.ZERO) == 0 ? "" : report.getOutCount()
                    .toPlainString());
            holder.cell5.setText(report.getEndCount().compareTo(BigDecimal.ZERO) == 0 ? "" : report.getEndCount()
                    .toPlainString());

        } else if ((type == ReportType.PAYABLE) || (type == ReportType.RECEIVABLE)) { // 应付账款
                                                                                      // 应收账款
                                                                                      // ：
                                                                                      // 客户(供应商)名称
                                                                                      // 期初
                                                                                      // 加
                                                                                      // 减
                                                                                      // 期末

            BubalReport report = (BubalReport) getReport(position);

            // This branch sets no weight sum, so the layout's own value applies.
            holder.cell1.setText(report.getContackName());

            // A null amount shows as an empty cell instead of failing on toPlainString. Values are
            // printed without rounding.
            holder.cell2.setText(report.getOpeningBalance() == null ? "" : report.getOpeningBalance().toPlainString());
            holder.cell3.setText(report.getAddAmount() == null ? "" : report.getAddAmount().toPlainString());
            holder.cell4.setText(report.getPayment() == null ? "" : report.getPayment().toPlainString());

            holder.cell5.setText(report.getEndingBalance() == null ? "" : report.getEndingBalance().toPlainString());

        } else if ((type == ReportType.PAYABLE_DETAIL) || (type == ReportType.RECEIVABLE_DETAIL)) { // 应付对账表明细
                                                                                                    // 应收对象表明细
                                                                                                    // ：
                                                                                                    // 日期
                                                                                                    // 单据号码
                                                                                                    // 金额
                                                                                                    // /
                                                                                                    // 加
                                                                                                    // 实付
                                                                                                    // /
                                                                                                    // 减
                                                                                                    // 期末

            holder.cell2.setPadding(0, 0, 0, 0);
            // One line, ellipsized at the start, so a long bill number keeps its end visible when
            // cut.
            holder.cell2.setSingleLine(true);
            holder.cell2.setEllipsize(TruncateAt.START);

            BubalReport report = (BubalReport) getReport(position);

            String date = DateUtils.format(report.getDate(), "yyyy-MM-dd");
            holder.cell1.setText(date);

            holder.cell2.setText(report.getBubalNo());

            // There is no opening balance column here. cell3 to cell5 hold the added amount, the
            // payment and the ending balance, with null shown as empty.
            holder.cell3.setText(report.getAddAmount() == null ? "" : report.getAddAmount().toPlainString());
            holder.cell4.setText(report.getPayment() == null ? "" : report.getPayment().toPlainString());

            holder.cell5.setText(report.getEndingBalance() == null ? "" : report.getEndingBalance().toPlainString());
        } else if (type == ReportType.PURCHASE_SUPPLIER) { // 采购金额汇总表 ：供应商 数量 金额

            // With two cells hidden, cell4 becomes the left-aligned quantity column next to the
            // name, and cell5 holds the amount.
            holder.row.setWeightSum(2);

            holder.cell2.setVisibility(View.GONE);
            holder.cell3.setVisibility(View.GONE);

            holder.cell4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.cell4.setPadding(resources.getDimensionPixelSize(R.dimen.common_margin_h), 0, 0, 0);

            ContackReport report = (ContackReport) getReport(position);

            holder.cell1.setText(report.getContackname());
            holder.cell4.setText(report.getTotalQty().toPlainString());
            // The total amount is printed without rounding, unlike the product summary, which
            // rounds to two places.
            holder.cell5.setText(report.getTotalAmount().toPlainString());
        } else if (type == ReportType.PURCHASE_PRODUCT) { // 商品采购汇总表 : 商品名称 数量 金额

            holder.row.setWeightSum(2);

            holder.cell2.setVisibility(View.GONE);
            holder.cell3.setVisibility(View.GONE);

            holder.cell4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.cell4.setPadding(resources.getDimensionPixelSize(R.dimen.common_margin_h), 0, 0, 0);

            ProductReport report = (ProductReport) getReport(position);

            holder.cell1.setText(report.getInventoryName());
            holder.cell4.setText(report.getMainQty().toPlainString());

            holder.cell5.setText(report.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (type == ReportType.PURCHASE_SUPPLIER_DETAIL) { // 供应商采购汇总表详情 ：
                                                                   // 日期 单号 数量 金额

            holder.row.setWeightSum(3);

            // The bill number gets no padding and one line, ellipsized at the start as in the
            // payable and receivable detail rows.
            holder.cell2.setPadding(0, 0, 0, 0);
            holder.cell2.setSingleLine(true);
            holder.cell2.setEllipsize(TruncateAt.START);

            holder.cell3.setVisibility(View.GONE);

            holder.cell4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.cell4.setPadding(resources.getDimensionPixelSize(R.dimen.common_margin_h), 0, 0, 0);

            ContackReport report = (ContackReport) getReport(position);

            String date = DateUtils.format(report.getDate(), "yyyy-MM-dd");
            holder.cell1.setText(date);

            holder.cell2.setText(report.getBillNo());
            holder.cell4.setText(report.getTotalQty().toPlainString());

            holder.cell5.setText(report.getTotalAmount().setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (type == ReportType.PURCHASE_PRODUCT_DETAIL) { // 商品采购汇总表详情 : 日期
                                                                  // 往来单位名称 数量 金额
            holder.row.setWeightSum(3);

            // Only cell3 is hidden, leaving date, contact name, quantity and amount.
            holder.cell3.setVisibility(View.GONE);

            holder.cell4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.cell4.setPadding(resources.getDimensionPixelSize(R.dimen.common_margin_h), 0, 0, 0);

            ProductReport report = (ProductReport) getReport(position);

            String date = DateUtils.format(report.getDate(), "yyyy-MM-dd");
            holder.cell1.setText(date);

            holder.cell2.setText(report.getContackName());
            holder.cell4.setText(report.getMainQty().toPlainString());
            holder.cell5.setText(report.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (type == ReportType.PRODUCT_DETAIL) { // 商品库存详情 ： 日期 单据号 入 出
                                                       // 库存

            holder.row.setWeightSum(4);

            holder.cell2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            int paddingLeft = (int) context.getResources().getDimension(R.dimen.common_margin_h) / 2;
            holder.cell2.setPadding(paddingLeft, 0, 0, 0);
            holder.cell2.setSingleLine(false);

            StockReport report = (StockReport) getReport(position);

            // 如果前后两条记录的日期一致，隐藏当前记录的日期，否则的话就显示日期
            boolean foldDateText = (position != 0)
                    && (report.getBillDate().compareTo(((StockReport) getReport(position - 1)).getBillDate()) == 0);
            // Row 0 always shows its date. A later row hides the date and its divider when its
            // bill date compares equal to the previous element's, e.g. dates A, A, B show the date
            // on rows 0 and 2 only. The else branch restores the cell, its padding and the
            // divider, because a recycled view may have had them hidden.
            if (foldDateText) {
                holder.cell1.setVisibility(View.GONE);
                convertView.findViewById(R.id.report_item_cell1_divider).setVisibility(View.GONE);
            } else {
                holder.cell1.setVisibility(View.VISIBLE);
                int padding = (int) context.getResources().getDimension(R.dimen.common_margin_h) / 2;
                holder.cell1.setPadding(padding, 0, 0, 0);
                convertView.findViewById(R.id.report_item_cell1_divider).setVisibility(View.VISIBLE);
                String date = DateUtils.format(report.getBillDate(), "yyyy-MM-dd");
                holder.cell1.setText(date);
            }

            // Shows the first three characters, a line break, then everything from index 4 on, so
            // the character at index 3 is dropped, e.g. ABC-0001 shows ABC over 0001. Needs at
            // least four characters.
            holder.cell2.setText(report.getBillNo().substring(0, 3) + "\n" + report.getBillNo().substring(4));

            holder.cell3.setText(report.getInCount().compareTo(BigDecimal.ZERO) == 0 ? "" : report.getInCount()
                    .toPlainString());
            holder.cell4.setText(report.getOutCount().compareTo(BigDecimal.ZERO) == 0 ? "" : report.getOutCount()
                    .toPlainString());
            // Unlike the in and out columns, the ending count prints even when it is zero.
            holder.cell5.setText(report.getEndCount().toPlainString());
        }
        // A type with no branch here returns the row without filling it.
        return convertView;
    }

}
