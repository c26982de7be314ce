/*
 * Shows the payables or receivables summary report across suppliers or customers, with four
 * totals, an optional trend chart and a searchable list. onCreate runs initView, setDefaultValues
 * and bindEvents in that order: initView reads the intent and picks the bubal type, and
 * setDefaultValues builds the BubalBiz and starts the first query. startReportThread puts the
 * interval, trend type and keyword into a SearchFilter and sends it to the processing handler.
 * procHandlerCallback calls queryContackReport and posts the dataset to the UI handler, which
 * redraws everything through updateReportView.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.youshang.view.chart.LineView;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.YSApplication;
import com.dornemex.zhihuiji.business.bubal.BubalBiz;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.BubalReport;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;
import com.dornemex.zhihuiji.ui.view.ReportAdapter;
import com.dornemex.zhihuiji.ui.view.ReportListViewWithHeader;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报表-往来账款
 */
public class ReportBubalMainActivity extends BaseReportFragmentActivity {

    private static final String TAG = "ReportBubalMainActivity";

    /**
     * These values also serve as the Message.what code on both handlers, so a request and its
     * result for one type route through the same case. The title, search hint and query contact
     * type all follow from the chosen value.
     */
    private static final int BUBAL_TYPE_SUPPLIER = 0x01;
    private static final int BUBAL_TYPE_CUSTOMER = 0x02;

    private static final int REPORT_ITEM_LIMIT = Integer.MAX_VALUE;

    private EditText etSearchBox;
    private ReportListViewWithHeader reportListView;

    private BubalBiz mBubalBiz;

    private LinearLayout trendLnlyt;
    private LineView trendView;
    /*
     * 0x01 - 应付款
     * 0x02 - 应收款
     */
    int mBubalType;

    /**
     * Report interval in epoch milliseconds, overwritten by each startReportThread call and read
     * by updateReportView when results arrive, so the header tip reflects the latest request.
     */
    long mStartDate, mEndDate;
    /**
     * Stays PAYABLE or RECEIVABLE as received, with no conversion to a detail type; it is passed
     * to ReportAdapter and selects the trend title.
     */
    ReportType reportType;

    /**
     * Inflates the header without a parent and stores the trend container and chart in fields for
     * later updates, so it must run before setDefaultValues. Any other type value leaves the title
     * as the layout sets it.
     */
    private View createHeaderView(int bubalType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.report_bubal_main_header, null);
        trendLnlyt = (LinearLayout) view.findViewById(R.id.reportTrendLnlyt);

        trendView = (LineView) view.findViewById(R.id.trendView);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        switch (bubalType) {
        case BUBAL_TYPE_SUPPLIER:
            titleTv.setText(R.string.text_report_bubal_supplier_list_title);
            break;
        case BUBAL_TYPE_CUSTOMER:
            titleTv.setText(R.string.text_report_bubal_customer_list_title);
            break;
        }

        return view;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(int bubalType) {
        switch (bubalType) {
        case BUBAL_TYPE_SUPPLIER:
            setActionBarTitle("应付款");
            break;
        case BUBAL_TYPE_CUSTOMER:
            setActionBarTitle("应收款");
            break;
        default:
            throw new IllegalArgumentException("Unknow bubalType: " + bubalType);
        }
    }

    private void updateReportListView(List<BubalReport> datas) {
        reportListView.setReports(datas);
    }

    /**
     * Refreshes the header tip with the stored interval and the four totals as plain strings. It
     * then shows the trend chart only when trendSet is non-null, hiding its container otherwise,
     * and finally sets the list rows.
     */
    private void updateReportView(ReportDataset<BubalReport> dataset) {
        reportListView.showHeaderTip(getString(R.string.text_report_detail_payable_desc_two, DateUtils.formatDate(mStartDate), DateUtils.formatDate(mEndDate)));
        reportListView.setHeaderItems(dataset.totalOpeningBalance.toPlainString(),
                dataset.totalAddAmount.toPlainString(), dataset.totalPayment.toPlainString(),
                dataset.totalEndingBalance.toPlainString());
        if(dataset.trendSet != null){
            trendView.setData(dataset.trendSet.labels, dataset.trendSet.values, dataset.trendSet.legend);
            trendLnlyt.setVisibility(View.VISIBLE);
        } else {
            trendLnlyt.setVisibility(View.GONE);
        }

        updateReportListView(dataset.resultSet.datas);
    }

    /**
     * Runs after setDefaultValues in onCreate, so the first query is sent before these listeners
     * exist.
     */
    @Override
    protected void bindEvents() {
        etSearchBox.setOnEditorActionListener(new BubalMainEditorActionListener(this));
        etSearchBox.addTextChangedListener(new BubalMainTextWatcher(this));
    }

    @Override
    protected void initView() {
        etSearchBox = (EditText) findViewById(R.id.searchView);
        Intent intent = getIntent();
        // Dates fall back to DateUtils defaults when the extras are missing; the ReportType extra
        // must be PAYABLE or RECEIVABLE.
        mStartDate = intent.getLongExtra("start_date", (DateUtils.getDefaultStartDate()));
        mEndDate = intent.getLongExtra("end_date", (DateUtils.getDefaultEndDate()));

        reportType = (ReportType) intent.getSerializableExtra("ReportType");
        Logger.info(TAG, "Current reportType: " + reportType);

        // PAYABLE selects the supplier type and RECEIVABLE the customer type, each with its own
        // search hint; any other value throws before views are built.
        if (ReportType.PAYABLE.equals(reportType)) {
            mBubalType = BUBAL_TYPE_SUPPLIER;
            etSearchBox.setHint(getString(R.string.text_report_supplier_search_hint));
        } else if (ReportType.RECEIVABLE.equals(reportType)) {
            mBubalType = BUBAL_TYPE_CUSTOMER;
            etSearchBox.setHint(getString(R.string.text_report_customer_search_hint));
        } else {
            throw new IllegalArgumentException("Unknow reportType: " + reportType);
        }

        reportListView = (ReportListViewWithHeader) findViewById(R.id.reportListView);
        View headerView = createHeaderView(mBubalType);
        reportListView.addHeaderView(headerView);
        // Begins empty; rows are set when the first query result reaches the UI handler.
        ReportAdapter reportAdapter = new ReportAdapter<BubalReport>(ReportBubalMainActivity.this, new ArrayList<BubalReport>(), reportType);
        reportListView.setAdapter(reportAdapter);

        initTitleBar(mBubalType);
    }

    /**
     * initView must come first because setDefaultValues uses its views and fields and starts the
     * first query. Registration with YSApplication is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_main);
        initView();
        setDefaultValues();
        bindEvents();
        YSApplication.addActivity(this);
    }

    /**
     * Re-runs the query for the new interval, keeping the current search text.
     */
    @Override
    public void onDateChanged(View view, long startDate, long endDate) {
        startReportThread(mBubalType, startDate, endDate);
    }

    @Override
    protected void onDestroy() {
        YSApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Runs a report query for the contact type chosen by msg.what and posts the result under the
     * same code. A null result becomes a dataset with an empty row list, so updateReportView can
     * read resultSet.datas. A SQLException or ParseException is printed and no result is posted,
     * leaving the previous report on screen.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean procHandlerCallback(Message msg) {
        switch (msg.what) {
        case BUBAL_TYPE_SUPPLIER:
            try {
                SearchFilter sf = (SearchFilter) msg.obj;
                ReportDataset<BubalReport> data = mBubalBiz.queryContackReport(ContackType.SUPPLIER.value, sf);
                if (data == null) {
                    data = new ReportDataset<BubalReport>();
                    data.resultSet = new ResultSet<BubalReport>();
                    data.resultSet.datas = new ArrayList<BubalReport>();
                }
                Message sm = new Message();
                sm.what = BUBAL_TYPE_SUPPLIER;
                sm.obj = data;
                this.getUiHandler().sendMessage(sm);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            break;

        case BUBAL_TYPE_CUSTOMER:
            try {
                SearchFilter sf = (SearchFilter) msg.obj;
                ReportDataset<BubalReport> data = mBubalBiz.queryContackReport(ContackType.CUSTOMER.value, sf);
                if (data == null) {
                    data = new ReportDataset<BubalReport>();
                    data.resultSet = new ResultSet<BubalReport>();
                    data.resultSet.datas = new ArrayList<BubalReport>();
                }
                Message sm = new Message();
                sm.what = BUBAL_TYPE_CUSTOMER;
                sm.obj = data;
                this.getUiHandler().sendMessage(sm);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            break;
        }
        return super.procHandlerCallback(msg);
    }

    @Override
    protected void setDefaultValues() {
        setTimeInterval(mStartDate, mEndDate);
        reportListView.setOnItemClickListener(new BubalMainItemClickListener(this));

        // Created before the first startReportThread call because procHandlerCallback uses it for
        // every request.
        mBubalBiz = new BubalBiz(this.getHelper());
        startReportThread(mBubalType, mStartDate, mEndDate);

        if (ReportType.PAYABLE.equals(reportType)) {
            trendView.setTitle(getString(R.string.text_report_bubal_supplier_trend));
        } else if (ReportType.RECEIVABLE.equals(reportType)) {
            trendView.setTitle(getString(R.string.text_report_bubal_customer_trend));
        }
    }

    /**
     * Saves the interval to the fields, then sends the processing handler a SearchFilter tagged
     * with type. The filter holds the interval, the trend type derived from it and the current
     * search text. No contact id is set, so the query covers all contacts of the type.
     */
    public void startReportThread(int type, long startDate, long endDate) {
        Logger.debug(TAG, "Report Interval: [" +  new Date(startDate) + ", " + new Date(endDate) + "]");

        mStartDate = startDate;
        mEndDate = endDate;

        SearchFilter sf = new SearchFilter();
        sf.setTimeIntervalS(startDate);
        sf.setTimeIntervalE(endDate);

        getContext();
        // Reads the fields assigned just above, so the trend type follows startDate and endDate.
        sf.setTrendType(DateSelectorView.getTrendType(mStartDate, mEndDate));
        if (etSearchBox.getText() != null) {
            sf.setKeyword(etSearchBox.getText().toString());
        }

        Message msg = new Message();
        msg.what = type;
        msg.obj = sf;
        this.getProcHandler().sendMessage(msg);
    }

    /**
     * Both cases cast the posted object to a dataset and redraw the whole report through
     * updateReportView; any other code only reaches the superclass.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean uiHandlerCallback(Message msg) {
        switch (msg.what) {
        case BUBAL_TYPE_SUPPLIER:
            updateReportView((ReportDataset<BubalReport>) msg.obj);
            break;
        case BUBAL_TYPE_CUSTOMER:
            updateReportView((ReportDataset<BubalReport>) msg.obj);
            break;
        }
        return super.uiHandlerCallback(msg);
    }

}
