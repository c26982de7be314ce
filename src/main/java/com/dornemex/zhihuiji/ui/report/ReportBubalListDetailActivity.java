/*
 * Shows the payables or receivables detail report for one contact, with four totals, an optional
 * trend chart and a searchable list. onCreate runs initView, setDefaultValues and bindEvents in
 * that order. initView reads the extras and maps the incoming report type to a bubal type and a
 * detail report type. Each query goes through startReportThread, which packs the interval, contact
 * id, trend type and keyword into a SearchFilter for the processing handler. procHandlerCallback
 * runs queryBubalDetails and posts the dataset to the UI handler, whose callback fills the chart,
 * header and list. The bubal type doubles as the message what code on both handlers.
 */
package com.dornemex.zhihuiji.ui.report;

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
 * 报表-往来账款明细
 */
public class ReportBubalListDetailActivity extends BaseReportFragmentActivity {

    private static final String TAG = "ReportBubalMainActivity";

    /**
     * These values are also Message.what on both handlers, so the processing and UI callbacks
     * route on the same value; any other value falls through both switches and only reaches the
     * superclass.
     */
    private static final int BUBAL_TYPE_SUPPLIER = 0x01;
    private static final int BUBAL_TYPE_CUSTOMER = 0x02;

    private static final int REPORT_ITEM_LIMIT = Integer.MAX_VALUE;

    private EditText etSearchBox;
    private ReportListViewWithHeader reportListView;

    private BubalBiz mBubalBiz;

    private LinearLayout trendLnlyt;
    private LineView trendView;

    /**
     * After initView this holds the detail variant: PAYABLE becomes PAYABLE_DETAIL and RECEIVABLE
     * becomes RECEIVABLE_DETAIL. It is passed to ReportAdapter and checked when choosing the trend
     * title.
     */
    private ReportType reportType;

    /**
     * Contact id from the "id" extra, -1 when the extra is absent; it is set as the contact filter
     * on every query.
     */
    private long mId;
    private String mName;

    /*
     * 0x01 - 应付款
     * 0x02 - 应收款
     */
    int mBubalType;

    /**
     * Current report interval in epoch milliseconds. startReportThread overwrites these before
     * each query and updateReportView reads them when a result arrives, so the header tip shows
     * the most recently requested interval.
     */
    long mStartDate, mEndDate;

    /**
     * Inflates the header with no parent and keeps the trend container and chart in fields that
     * setDefaultValues and uiHandlerCallback use later, so it must run before them. A bubal type
     * other than the two constants leaves the title as the layout sets it.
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
     * Only validates the type, because initView already set the action bar title from the contact
     * name. It throws IllegalArgumentException for any value other than the two constants and
     * otherwise does nothing.
     */
    private void initTitleBar(int bubalType) {
        switch (bubalType) {
        case BUBAL_TYPE_SUPPLIER:
        case BUBAL_TYPE_CUSTOMER:
            break;
        default:
            throw new IllegalArgumentException("Unknow bubalType: " + bubalType);
        }
    }

    private void updateReportListView(List<BubalReport> datas) {
        reportListView.setReports(datas);
    }

    /**
     * Fills the header tip with the formatted interval, then the four header totals as plain
     * decimal strings, then the list rows; the trend chart is updated separately in
     * uiHandlerCallback.
     */
    private void updateReportView(ReportDataset<BubalReport> dataset) {
        reportListView.showHeaderTip(getString(R.string.text_report_detail_payable_desc_two, DateUtils.formatDate(mStartDate), DateUtils.formatDate(mEndDate)));
        reportListView.setHeaderItems(dataset.totalOpeningBalance.toPlainString(),
                dataset.totalAddAmount.toPlainString(), dataset.totalPayment.toPlainString(),
                dataset.totalEndingBalance.toPlainString());
        updateReportListView(dataset.resultSet.datas);
    }

    /**
     * Runs after setDefaultValues in onCreate, so the first query is issued before the search box
     * listeners exist.
     */
    @Override
    protected void bindEvents() {
        etSearchBox.setOnEditorActionListener(new BubalListEditorActionListener(this));
        etSearchBox.addTextChangedListener(new BubalListTextWatcher(this));
    }

    @Override
    protected void initView() {
        etSearchBox = (EditText) findViewById(R.id.searchView);
        etSearchBox.setHint(getString(R.string.text_report_search_hint));

        // Expects extras holding a ReportType under "ReportType"; start and end dates fall back to
        // DateUtils defaults, and the name becomes the action bar title.
        Bundle param = getIntent().getExtras();

        reportType = (ReportType) param.getSerializable("ReportType");
        Logger.debug(TAG, "Current reportType: " + reportType);

        // Maps the summary type to its detail counterpart. For example, RECEIVABLE gives
        // mBubalType 0x02 and reportType RECEIVABLE_DETAIL, so later queries use
        // ContackType.CUSTOMER. Any other type throws before any view is built.
        if (ReportType.PAYABLE.equals(reportType)) {
            mBubalType = BUBAL_TYPE_SUPPLIER;
            reportType = ReportType.PAYABLE_DETAIL;
        } else if (ReportType.RECEIVABLE.equals(reportType)) {
            mBubalType = BUBAL_TYPE_CUSTOMER;
            reportType = ReportType.RECEIVABLE_DETAIL;
        } else {
            throw new IllegalArgumentException("Unknow reportType: " + reportType);
        }

        mStartDate = param.getLong("start_date", (DateUtils.getDefaultStartDate()));
        mEndDate = param.getLong("end_date", (DateUtils.getDefaultEndDate()));

        mId = param.getLong("id", -1);
        mName = param.getString("name");
        setActionBarTitle(mName);

        reportListView = (ReportListViewWithHeader) findViewById(R.id.reportListView);
        View headerView = createHeaderView(mBubalType);
        reportListView.addHeaderView(headerView);

        // Starts with an empty list; rows arrive through setReports once the first query result
        // reaches the UI handler.
        ReportAdapter reportAdapter = new ReportAdapter<BubalReport>(ReportBubalListDetailActivity.this, new ArrayList<BubalReport>(), reportType);
        reportListView.setAdapter(reportAdapter);

        initTitleBar(mBubalType);
    }

    /**
     * Order matters: initView creates the views and fields that setDefaultValues reads, and
     * setDefaultValues creates mBubalBiz before the first query reaches procHandlerCallback. The
     * activity is registered with YSApplication here and unregistered in onDestroy.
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
     * Re-queries with the new interval; the contact id and the current search text are taken again
     * when the filter is built.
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
     * Handles a SearchFilter request by querying details for the supplier or customer contact type
     * that matches msg.what, then posts the dataset back under the same what code. A null result
     * is replaced by a dataset with an empty row list, so the UI side can still read
     * resultSet.datas. On SQLException or ParseException the stack trace is printed and nothing is
     * posted, so the views keep their previous contents.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean procHandlerCallback(Message msg) {
        switch (msg.what) {
        case BUBAL_TYPE_SUPPLIER:
            try {
                SearchFilter sf = (SearchFilter) msg.obj;
                ReportDataset<BubalReport> data = mBubalBiz.queryBubalDetails(ContackType.SUPPLIER.value, sf);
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
                ReportDataset<BubalReport> data = mBubalBiz.queryBubalDetails(ContackType.CUSTOMER.value, sf);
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
        // Pushes the starting interval to the base date selector before the first query is sent.
        setTimeInterval(mStartDate, mEndDate);

        reportListView.setOnItemClickListener(new BubalDetailItemListener(this));

        // Must exist before startReportThread below, since procHandlerCallback calls it for every
        // request.
        mBubalBiz = new BubalBiz(this.getHelper());
        startReportThread(mBubalType, mStartDate, mEndDate);

        // Checks the detail types because initView has already replaced PAYABLE and RECEIVABLE
        // with them.
        if (ReportType.PAYABLE_DETAIL.equals(reportType)) {
            trendView.setTitle(getString(R.string.text_report_bubal_supplier_trend));
        } else if (ReportType.RECEIVABLE_DETAIL.equals(reportType)) {
            trendView.setTitle(getString(R.string.text_report_bubal_customer_trend));
        }
    }

    /**
     * Records the interval in mStartDate and mEndDate, then sends the processing handler a
     * SearchFilter tagged with type as what. The filter holds the interval, this contact's id, a
     * trend type derived from the interval and the current search text.
     */
    public void startReportThread(int type, long startDate, long endDate) {
        Logger.debug(TAG, "Report Interval: [" +  new Date(startDate) + ", " + new Date(endDate) + "]");

        mStartDate = startDate;
        mEndDate = endDate;

        SearchFilter sf = new SearchFilter();
        sf.setTimeIntervalS(startDate);
        sf.setTimeIntervalE(endDate);

        sf.setContackId(mId);

        getContext();
        // Uses the fields assigned just above, so the trend type follows startDate and endDate.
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
     * Receives the dataset posted by procHandlerCallback. It shows the trend container only when
     * trendSet is present and hides it otherwise, then refreshes the header and list.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean uiHandlerCallback(Message msg) {
        switch (msg.what) {
        case BUBAL_TYPE_SUPPLIER:
            ReportDataset<BubalReport> dataset = (ReportDataset<BubalReport>) msg.obj;
            if(dataset.trendSet != null){
                trendView.setData(dataset.trendSet.labels, dataset.trendSet.values, dataset.trendSet.legend);
                trendLnlyt.setVisibility(View.VISIBLE);
            } else {
                trendLnlyt.setVisibility(View.GONE);
            }
            updateReportView(dataset);
            break;
        case BUBAL_TYPE_CUSTOMER:
            dataset = (ReportDataset<BubalReport>) msg.obj;
            if(dataset.trendSet != null){
                trendView.setData(dataset.trendSet.labels, dataset.trendSet.values, dataset.trendSet.legend);
                trendLnlyt.setVisibility(View.VISIBLE);
            } else {
                trendLnlyt.setVisibility(View.GONE);
            }
            updateReportView(dataset);
            break;
        }
        return super.uiHandlerCallback(msg);
    }
}
