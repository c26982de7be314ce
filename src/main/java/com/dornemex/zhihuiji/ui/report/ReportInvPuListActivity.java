/*
 * Builds and shows a purchase report for a date range, either per product or per supplier, as
 * chosen by the launching intent. Startup and date changes both go through startReportThread,
 * which packs the interval, trend granularity and search keyword into a SearchFilter and posts it
 * to the processing handler. procHandlerCallback runs the query for the current mode and posts a
 * ReportDataset to the UI handler. uiHandlerCallback passes it to the matching update method,
 * which fills the trend chart, the totals header and the list. The mode flag is read when a
 * request is posted and set again once results for a mode are shown.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.j256.ormlite.dao.GenericRawResults;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.youshang.view.chart.LineView;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.invpu.InvPuBiz;
import com.dornemex.zhihuiji.business.invpu.ProductDetailRowMapper;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.global.TrendDataset;
import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ProductReport;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;
import com.dornemex.zhihuiji.ui.view.ReportAdapter;
import com.dornemex.zhihuiji.ui.view.ReportListViewWithHeader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportInvPuListActivity extends BaseReportFragmentActivity
        implements View.OnClickListener {

    private static final String TAG = "ReportInvPuListActivity";

    /**
     * What codes for the processing handler. They share values with the UI codes below, which
     * works because each set is sent to its own handler.
     */
    private static final int MSG_REPORT_BY_PRODUCT = 1;
    private static final int MSG_REPORT_BY_SUPPLIER = 2;

    private static final int MSG_UI_REPORT_BY_PRODUCT = 1;
    private static final int MSG_UI_REPORT_BY_SUPPLIER = 2;

    /**
     * Stored as the limit of the product result set. It equals the literal limit in the product
     * SQL, so that query returns every grouped row.
     */
    private static final int REPORT_ITEM_LIMIT = Integer.MAX_VALUE;

    private EditText etSearchBox;
    private ReportListViewWithHeader reportListView;
    private LineView trendView;
    private LinearLayout trendLnlyt;

    /**
     * True for the per-product report and false for per-supplier. startReportThread reads it to
     * choose which query message to post.
     */
    boolean mReportByProduct;
    /**
     * Interval bounds in epoch milliseconds, as passed to new Date for logging. They are seeded
     * from the intent and replaced on every report request.
     */
    long mStartDate;
    long mEndDate;

    private InvPuBiz mInvPuBiz;
    private ContackService mContackBiz;

    /**
     * Inflated without a parent because it is added to the list as a header. The two views it
     * stores are what setDefaultValues and the update methods use later.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.report_line_with_header, null);
        trendLnlyt = (LinearLayout) headerView.findViewById(R.id.trendLnlyt);
        trendView = (LineView) headerView.findViewById(R.id.trendView);
        return headerView;
    }

    @SuppressWarnings("unchecked")
    final void startReportThread(long startDate, long endDate) {
        Logger.d(TAG, "Report Interval: [" + new Date(startDate) + ", "
                + new Date(endDate) + "]");

        // The mode is captured now, so a request always follows the mode that was current when it
        // was posted.
        int msg = mReportByProduct ? MSG_REPORT_BY_PRODUCT : MSG_REPORT_BY_SUPPLIER;

        mStartDate = startDate;
        mEndDate = endDate;

        SearchFilter filter = new SearchFilter();
        filter.setTimeIntervalS(startDate);
        filter.setTimeIntervalE(endDate);
        filter.setType("PURCHASE");
        // Trend granularity comes from the span of the interval. Custom turns the trend chart off
        // further down.
        filter.setTrendType(DateSelectorView.getTrendType(mStartDate, mEndDate));
        // Whatever is in the search box, even an empty string, becomes the keyword. The product
        // query adds its name and barcode filter only when that keyword is non-empty.
        if(etSearchBox.getText() != null){
        	filter.setKeyword(etSearchBox.getText().toString());
        }

        Message message = new Message();
        message.what = msg;
        message.obj = filter;

        // Only a request is queued here. The query runs in procHandlerCallback, and the views
        // change later through uiHandlerCallback.
        getProcHandler().sendMessage(message);
    }

    @Override
    public void onDateChanged(View v, long startDate, long endDate) {
        String rangeLabel = DateSelectorView.getRangeLabel(getContext(),
                startDate, endDate);
        setActionBarTitle(getString(R.string.report_title, rangeLabel));

        startReportThread(startDate, endDate);
    }

    private void updateViewByContackReport(
            ReportDataset<ContackReport> dataset) {
        List<ContackReport> reports = dataset.resultSet.datas;
        
        TrendDataset trendSet = dataset.trendSet;
        // With no trend data the whole trend block is hidden rather than left showing an old
        // chart.
        if(trendSet != null){
            trendView.setData(trendSet.labels, trendSet.values, trendSet.legend);
            
            trendLnlyt.setVisibility(View.VISIBLE);
        }else{
            trendLnlyt.setVisibility(View.GONE);
        }

        // The amount header is rounded to two places with HALF_UP, so 12.345 shows as "12.35". The
        // quantity keeps its own scale.
        reportListView.setHeaderItems(dataset.totalQty.toPlainString(), 
                dataset.totalAmount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        reportListView.setReports(reports);
    }

    /**
     * Same steps as the supplier version, applied to product rows.
     */
    private void updateViewByProductReport(ReportDataset<ProductReport> dataset) {
        List<ProductReport> reports = dataset.resultSet.datas;

        TrendDataset trendSet = dataset.trendSet;
        if(trendSet != null){
            trendView.setData(trendSet.labels, trendSet.values, trendSet.legend);
            
            trendLnlyt.setVisibility(View.VISIBLE);
        }else{
            trendLnlyt.setVisibility(View.GONE);
        }
        
        reportListView.setHeaderItems(dataset.totalQty.toPlainString(), 
                dataset.totalAmount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        reportListView.setReports(reports);
    }

    @Override
    protected void bindEvents() {
        // Search reacts both to the editor action key and to text changes, through helper classes
        // that are given this activity.
        etSearchBox.setOnEditorActionListener(new InvPuEditorActionHandler(this));
        etSearchBox.addTextChangedListener(new InvPuTextWatcher(this));
    }

    @Override
    protected void initView() {
        etSearchBox = (EditText) findViewById(R.id.etSearchBox);
        reportListView = (ReportListViewWithHeader) findViewById(R.id.reportListViewWithHeader);
        
        Intent intent = getIntent();
        // Missing extras fall back to the default interval from DateUtils.
        mStartDate = intent.getLongExtra("start_date", DateUtils.getDefaultStartDate());
        mEndDate = intent.getLongExtra("end_date", DateUtils.getDefaultEndDate());
        // With no "report_type" extra, the screen defaults to the per-product report.
        mReportByProduct = intent.getBooleanExtra("report_type", true);

        View headerView = createHeaderView();
        reportListView.addHeaderView(headerView);
        // Zero totals are shown until the first result arrives.
        reportListView.setHeaderItems("0.00", "0.00");
        
        // The hint and the adapter's report type have to match the mode, because the list later
        // receives rows of only that type.
        if(mReportByProduct){
            Logger.i(TAG, "Report with product.");
            etSearchBox.setHint(getString(R.string.report_invpu_search_hint_product));
            ReportAdapter<ProductReport> adapter = new ReportAdapter<ProductReport>(this, new ArrayList<ProductReport>(), ReportType.PURCHASE_PRODUCT);
            reportListView.setAdapter(adapter);
        }else{
            Logger.i(TAG, "Report with supplier.");
            etSearchBox.setHint(getString(R.string.report_invpu_search_hint_supplier));
            ReportAdapter<ContackReport> adapter = new ReportAdapter<ContackReport>(this, new ArrayList<ContackReport>(), ReportType.PURCHASE_SUPPLIER);
            reportListView.setAdapter(adapter);
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_invpu_list);

        // Order matters: initView creates the views and reads the intent, setDefaultValues needs
        // both and starts the first query, and listeners are bound last.
        initView();
        setDefaultValues();
        bindEvents();

        YSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);

        super.onDestroy();
    }

    @Override
    protected boolean procHandlerCallback(Message msg) {
        switch (msg.what) {
            // Runs the product query and posts its dataset. If a SQL or parse exception occurs,
            // nothing is posted and the list keeps its earlier rows.
            case MSG_REPORT_BY_PRODUCT:
                ReportDataset<ProductReport> pset = null;
                SearchFilter pFilter = (SearchFilter) msg.obj;
                try {
                    // Purchase totals per product within the interval, largest amount first
                    StringBuffer where = new StringBuffer();
                    // Both bounds are formatted and wrapped in SQLite datetime(), so BETWEEN
                    // includes both ends.
                    String startTime = DateUtils.formatDateTime(pFilter.getTimeIntervalS());
                    String endTime = DateUtils.formatDateTime(pFilter.getTimeIntervalE());
                    where.append("(invpu.date between  datetime(\"");
                    where.append(startTime).append("\") and ");
                    where.append("datetime(\"");
                    where.append(endTime).append("\"))");
                    List<String> args = new ArrayList<String>();
                    // One keyword fills both placeholders. For "tea", both args become "%tea%",
                    // matching either the name or the barcode.
                    if (!TextUtils.isEmpty(pFilter.getKeyword())) {
                        where.append(" and (");
                        where.append("inventory.name like ?");
                        where.append(" or ");
                        where.append("inventory.barCode like ?");
                        where.append(")");
                        args.add("%" + pFilter.getKeyword() + "%");
                        args.add("%" + pFilter.getKeyword() + "%");
                    }
                    // One row per inventory item, with its total main quantity, its count of
                    // purchase lines as billCount, and its summed amount, ordered with the largest
                    // amount first.
                    String sql = "select inventory.id, inventory.name, inventory.barCode, sum(inventrypu.mainQty) as mainTotalQty, count(inventrypu.mainQty) as billCount, invpu.date,sum(inventrypu.amount) as totalAmount from invpu, inventrypu, inventory where "
                            + where.toString()
                            + " and invpu.id=inventrypu.billId and inventrypu.invId=inventory.id group by inventrypu.invId order by totalAmount desc limit 2147483647 offset 0";
                    GenericRawResults results = mInvPuBiz.dao.queryRaw(sql,
                            new ProductDetailRowMapper(mInvPuBiz, pFilter),
                            args.toArray(new String[args.size()]));
                    List<ProductReport> rows;
                    // Rows are read out in full before close releases the raw results.
                    if (results != null) {
                        rows = results.getResults();
                        results.close();
                    } else {
                        rows = null;
                    }

                    ResultSet<ProductReport> resultSet;
                    // Null or empty rows leave resultSet null, so the totals and trend steps below
                    // are skipped.
                    if (!InvPuBiz.isNullOrEmpty(rows)) {
                        resultSet = new ResultSet<ProductReport>();
                        resultSet.datas = rows;
                        resultSet.offset = 0;
                        resultSet.limit = REPORT_ITEM_LIMIT;
                    } else {
                        resultSet = null;
                    }

                    if (resultSet != null && !InvPuBiz.isNullOrEmpty(resultSet.datas)) {
                        String[] totals = mInvPuBiz.sumTotals(pFilter);
                        // sumTotals may return empty strings when nothing matches. These become
                        // "0" because new BigDecimal("") would throw NumberFormatException.
                        if (TextUtils.isEmpty(totals[0])) {
                            totals[0] = "0";
                        }
                        if (TextUtils.isEmpty(totals[1])) {
                            totals[1] = "0";
                        }
                        // The trend is built only for non-Custom granularities. A null trend makes
                        // the update method hide the chart.
                        TrendDataset trendSet = !TrendType.Custom.equals(pFilter.getTrendType())
                                ? new StockCostService(mInvPuBiz.databaseHelper).buildTrendDataset(pFilter) : null;
                        pset = new ReportDataset<ProductReport>();
                        pset.totalQty = new BigDecimal(totals[0]);
                        pset.totalAmount = new BigDecimal(totals[1]);
                        pset.resultSet = resultSet;
                        pset.trendSet = trendSet;
                    }

                    // Any missing piece is replaced by a dataset with an empty list, so the UI
                    // always receives a list, even an empty one, whenever the query succeeds.
                    if (pset == null || pset.resultSet == null || pset.resultSet.datas == null) {
                        pset = new ReportDataset<ProductReport>();
                        pset.resultSet = new ResultSet<ProductReport>();
                        pset.resultSet.datas = new ArrayList<ProductReport>();
                    }

                    Message um = new Message();
                    um.what = MSG_UI_REPORT_BY_PRODUCT;
                    um.obj = pset;
                    getUiHandler().sendMessage(um);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_REPORT_BY_SUPPLIER:
                ReportDataset<ContackReport> sset = null;
                SearchFilter sFilter = (SearchFilter) msg.obj;
                try {
                    // The supplier report is built entirely by ContackService, and only its empty
                    // results are normalised here.
                    sset = mContackBiz.queryPurchaseReport(sFilter);

                    if (sset == null || sset.resultSet == null || sset.resultSet.datas == null) {
                        sset = new ReportDataset<ContackReport>();
                        sset.resultSet = new ResultSet<ContackReport>();
                        sset.resultSet.datas = new ArrayList<ContackReport>();
                    }

                    Message um = new Message();
                    um.what = MSG_UI_REPORT_BY_SUPPLIER;
                    um.obj = sset;
                    getUiHandler().sendMessage(um);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Both cases, handled or not, still pass the message on to the base class.
        return super.procHandlerCallback(msg);
    }

    @Override
    protected void setDefaultValues() {
        // Pushes the starting interval to the date selector owned by the base class before the
        // first query.
        setTimeInterval(mStartDate, mEndDate);

        String rangeLabel = DateSelectorView.getRangeLabel(getContext(),
                mStartDate, mEndDate);
        setActionBarTitle(getString(R.string.report_title, rangeLabel));
        // Needs trendView, so this must run after initView has created the header.
        trendView.setTitle(getString(R.string.str_trend_per_product));

        // The services are created before startReportThread, which needs them when the queued
        // message is handled.
        mInvPuBiz = new InvPuBiz(getHelper());
        mContackBiz = new ContackService(getHelper());
        reportListView.setOnItemClickListener(new InvPuItemClickHandler(this));
        
        startReportThread(mStartDate, mEndDate);
    }

    @Override
    protected boolean uiHandlerCallback(Message msg) {
        ReportDataset<ProductReport> productSet = null;
        ReportDataset<ContackReport> contackSet = null;

        switch (msg.what) {
            case MSG_UI_REPORT_BY_PRODUCT:
                productSet = (ReportDataset<ProductReport>) msg.obj;
                updateViewByProductReport(productSet);
                // The mode is set from the kind of result shown, so the next date change or search
                // repeats the same kind of report.
                mReportByProduct = true;
                break;
            case MSG_UI_REPORT_BY_SUPPLIER:
                contackSet = (ReportDataset<ContackReport>) msg.obj;
                updateViewByContackReport(contackSet);
                mReportByProduct = false;
                break;
            default:
                break;
        }
        return super.uiHandlerCallback(msg);
    }

}
