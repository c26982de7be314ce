/*
 * Shows the report home screen as five summary tiles: purchase, sale, payable, receivable and
 * product. onCreateView runs initViews, initData and bindListeners in that order; initData zeroes
 * every tile, builds the report services and loads the default range. loadReports queues one
 * ReportHomeLoadRunnable per report code on that report's own executor. The runnable builds the
 * Report off the UI thread and hands it to a ReportResultDispatcher. handleUiMessage updates a
 * tile for messages whose what is one of those codes.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.sdk.common.util.NumberUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.bubal.BubalBiz;
import com.dornemex.zhihuiji.business.invpu.InvPuBiz;
import com.dornemex.zhihuiji.business.salereport.SaleInvoiceManager;
import com.dornemex.zhihuiji.business.stockcost.StockCostService;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.Report;
import com.dornemex.zhihuiji.ui.base.BaseFragment;
import com.dornemex.zhihuiji.ui.view.ReportHomeItemView;
import com.dornemex.zhihuiji.ui.view.XTitleBar;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportHomeFragment extends BaseFragment {

	/**
	 * Package-visible so ReportHomeDateListener can rewrite the title when the range changes.
	 */
	XTitleBar titleBar;
	private ReportHomeItemView purchaseItem; //采购
	private ReportHomeItemView saleItem; //销售
	private ReportHomeItemView payableItem; //应付款
	private ReportHomeItemView receivableItem; //应收款
	private ReportHomeItemView productItem; //商品

	/**
	 * The range last passed to loadReports, in milliseconds as the Date logging there treats it.
	 * ReportHomeClickListener reads both values when opening a report screen.
	 */
	long startDate;
	long endDate;

    /**
     * Created in initData and read by ReportHomeLoadRunnable on the loader threads, so they must
     * be set before any load is queued.
     */
    InvPuBiz purchaseReportService = null;
    SaleInvoiceManager saleReportService = null;
    BubalBiz bubalReportService = null;
    StockCostService productReportService = null;
    private SearchFilter filter = null;
    /**
     * Indexed directly by report code, so slot 0 stays unused and codes 1 to 5 each get their own
     * executor, created lazily in startLoader.
     */
    private final ExecutorService[] loaders = new ExecutorService[6];

    // 读取指定时间段内的报表数据，通过startDate和endDate指定。
    final void loadReports(long startDate, long endDate) {
        // The range is stored before any load is queued, so a tile tap right after a range change
        // already forwards the new dates.
        Logger.info("YS.ReportHome", "Report Interval: [" + new Date(startDate) + ", " + new Date(endDate) + "]");
        this.startDate = startDate;
        this.endDate = endDate;
        SearchFilter filter = new SearchFilter();
        filter.setTimeIntervalS(startDate);
        filter.setTimeIntervalE(endDate);
        this.filter = filter;
        // Get purchase data.
        startLoader(new ReportResultDispatcher(ReportHomeFragment.this), filter, 1);
        // Get sale data.
        startLoader(new ReportResultDispatcher(ReportHomeFragment.this), filter, 2);
        // Get Payable data.
        SearchFilter creditFilter = new SearchFilter();
        // Payable, receivable and product always use the default range, not the picked one. A new
        // range from the title bar therefore changes only the purchase and sale tiles.
        creditFilter.setTimeIntervalS(DateUtils.getDefaultStartDate());
        creditFilter.setTimeIntervalE(DateUtils.getDefaultEndDate());
        // Loader codes 1–5 must match the cases in ReportHomeLoadRunnable and in
        // handleUiMessage.
        startLoader(new ReportResultDispatcher(ReportHomeFragment.this), creditFilter, 3);
        // Get Receivable data.
        startLoader(new ReportResultDispatcher(ReportHomeFragment.this), creditFilter, 4);
        // Get Product data.
        startLoader(new ReportResultDispatcher(ReportHomeFragment.this), creditFilter, 5);
    }

    /**
     * One single-thread executor per report, so loads of the same report finish in the order they
     * were started and the newest range is applied last.
     */
    private void startLoader(ReportResultListener callback, SearchFilter filter, int reportType) {
        // The first load of each report also creates its executor. After onDestroy nulls a slot,
        // the next call here builds a new executor.
        if (loaders[reportType] == null) {
            loaders[reportType] = Executors.newSingleThreadExecutor();
        }
        loaders[reportType].execute(new ReportHomeLoadRunnable(this, reportType, filter, callback));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets loads already queued finish. Nulling each slot
        // keeps startLoader from submitting to a shut-down executor, which would reject the task.
        for (int i = 0; i < loaders.length; i++) {
            if (loaders[i] != null) {
                loaders[i].shutdown();
                loaders[i] = null;
            }
        }
    }

    @Override
    protected void initViews(View rootView) {
        purchaseItem = (ReportHomeItemView) rootView.findViewById(R.id.purchase_report_item_view);
        saleItem = (ReportHomeItemView) rootView.findViewById(R.id.sale_report_item_view);
        payableItem = (ReportHomeItemView) rootView.findViewById(R.id.payable_report_item_view);
        receivableItem = (ReportHomeItemView) rootView.findViewById(R.id.receivable_report_item_view);
        productItem = (ReportHomeItemView) rootView.findViewById(R.id.product_report_item_view);
        titleBar = (XTitleBar) rootView.findViewById(R.id.report_home_title_bar);
        titleBar.setDatePicker(0);
    }

    /**
     * Codes 1 to 5 update the matching tile with the amount formatted to two decimals, the total
     * quantity text and the growth rate. Any other code goes to the base fragment, and its result
     * is returned. A null Report is logged, and the tile keeps its previous values.
     */
    @Override
    protected boolean handleUiMessage(Message msg) {
        Report report;
        boolean ret = true;
        switch (msg.what) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            report = (Report) msg.obj;
            if (report == null) {
                Logger.warn("YS.ReportHome", "Report is null. Ignoring it.");
                break;
            }
            switch (msg.what) {
            case 1:
                purchaseItem.setAmount(NumberUtils.format(report.getAmount(), "0.00"));
                purchaseItem.setReportDesc(getString(R.string.xx_items, report.getTotalQty()));
                purchaseItem.setGrowthRate(report.getGrowthRate());
                break;
            case 2:
                saleItem.setAmount(NumberUtils.format(report.getAmount(), "0.00"));
                saleItem.setReportDesc(getString(R.string.xx_items, report.getTotalQty()));
                saleItem.setGrowthRate(report.getGrowthRate());
                break;
            // Payable and receivable put the quantity into the contacts and people strings instead
            // of the items string.
            case 3:
                payableItem.setAmount(NumberUtils.format(report.getAmount(), "0.00"));
                payableItem.setReportDesc(getString(R.string.xx_contacks, report.getTotalQty()));
                payableItem.setGrowthRate(report.getGrowthRate());
                break;
            case 4:
                receivableItem.setAmount(NumberUtils.format(report.getAmount(), "0.00"));
                receivableItem.setReportDesc(getString(R.string.xx_people, report.getTotalQty()));
                receivableItem.setGrowthRate(report.getGrowthRate());
                break;
            case 5:
                productItem.setAmount(NumberUtils.format(report.getAmount(), "0.00"));
                productItem.setReportDesc(getString(R.string.xx_items, report.getTotalQty()));
                productItem.setGrowthRate(report.getGrowthRate());
                break;
            }
            break;
        default:
            ret = super.handleUiMessage(msg);
        }
        return ret;
    }

    @Override
    protected void initData() {
        // Tiles start at 0.00, zero counts and zero growth so they show values before the first
        // results arrive. The sale tile hides its description instead.
        purchaseItem.setReportTitle(R.string.purchase_report);
        saleItem.setReportTitle(R.string.sale_report);
        payableItem.setReportTitle(R.string.payable_report);
        receivableItem.setReportTitle(R.string.receivable_report);
        productItem.setReportTitle(R.string.product_report);
        purchaseItem.setAmount("0.00");
        saleItem.setAmount("0.00");
        payableItem.setAmount("0.00");
        receivableItem.setAmount("0.00");
        productItem.setAmount("0.00");
        purchaseItem.setReportDesc(getString(R.string.xx_items, 0 + ""));
        saleItem.setReportDescVisibility(View.INVISIBLE);
        payableItem.setReportDesc(getString(R.string.xx_contacks, 0 + ""));
        receivableItem.setReportDesc(getString(R.string.xx_people, 0 + ""));
        productItem.setReportDesc(getString(R.string.xx_items, 0 + ""));
        purchaseItem.setGrowthRate(BigDecimal.ZERO);
        saleItem.setGrowthRate(BigDecimal.ZERO);
        payableItem.setGrowthRate(BigDecimal.ZERO);
        receivableItem.setGrowthRate(BigDecimal.ZERO);
        productItem.setGrowthRate(BigDecimal.ZERO);

        // The services must exist before loadReports below, because loader threads read these
        // fields as soon as they run.
        purchaseReportService = new InvPuBiz(getHelper());
        saleReportService = new SaleInvoiceManager(getHelper());
        bubalReportService = new BubalBiz(getHelper());
        productReportService = new StockCostService(getHelper());
        long startDate = DateUtils.getDefaultStartDate();
        long endDate = DateUtils.getDefaultEndDate();
        // The title bar and the first load use the same default range.
        titleBar.setDateRange(startDate, endDate);
        loadReports(startDate, endDate);
    }

    @Override
    protected void bindListeners() {
        // One listener serves all five tiles and tells them apart by view id.
        ReportHomeClickListener clickListener = new ReportHomeClickListener(this);
        purchaseItem.setOnClickListener(clickListener);
        saleItem.setOnClickListener(clickListener);
        payableItem.setOnClickListener(clickListener);
        receivableItem.setOnClickListener(clickListener);
        productItem.setOnClickListener(clickListener);
        titleBar.setOnDateChangedListener(new ReportHomeDateListener(this));
        titleBar.setOnTitleBarArrowClickListener(new ReportHomeArrowListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.report_home, container, false);
        // Order matters: initData uses the tiles found by initViews, and bindListeners attaches to
        // those same views.
        initViews(rootView);
        initData();
        bindListeners();
        return rootView;
    }
}
