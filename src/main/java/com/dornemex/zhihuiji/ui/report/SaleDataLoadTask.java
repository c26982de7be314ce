/*
 * Runs one sale report query off the UI thread for ReportSaleListActivity and posts the dataset
 * back to the activity's UI handler. It builds a SearchFilter from the activity's date range, a
 * trend type derived from that range and the report kind. For detail kinds it adds the customer or
 * commodity id, then calls querySaleReport with the search condition.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Message;

import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.ReportDataset;
import com.dornemex.zhihuiji.model.report.SaleReport;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;

import java.sql.SQLException;
import java.text.ParseException;

final class SaleDataLoadTask implements Runnable {
	
	final ReportSaleListActivity activity;
	private final String condition;
	
	SaleDataLoadTask(ReportSaleListActivity activity, String condition) {
		this.activity = activity;
		this.condition = condition;
	}
	
	@Override
	public final void run() {
		SearchFilter searchObj = new SearchFilter();
		searchObj.setTimeIntervalS(activity.mStartDate);
		searchObj.setTimeIntervalE(activity.mEndDate);
		activity.getContext();
		searchObj.setTrendType(DateSelectorView.getTrendType(activity.mStartDate, activity.mEndDate));
		// Detail kinds narrow by id_detail, as a contact id for customer detail or a commodity id
		// for product detail; kinds other than the four sale ones set no type.
		if (activity.reportType == ReportType.SALE_CUSTOMER_DETAIL) {
			searchObj.setType("SALE_CUSTOMER_DETAIL");
			searchObj.setContackId(activity.id_detail);
		} else if (activity.reportType == ReportType.SALE_PRODUCT_DETAIL) {
			searchObj.setType("SALE_PRODUCT_DETAIL");
			searchObj.setCommodityId(activity.id_detail);
		} else if (activity.reportType == ReportType.SALE_PRODUCT) {
			searchObj.setType("SALE_PRODUCT");
		} else if (activity.reportType == ReportType.SALE_CUSTOMER) {
			searchObj.setType("SALE_CUSTOMER");
		}
		
		try {
			// condition is null on the first load and the search text afterwards.
			ReportDataset<SaleReport> dataSet = activity.invSaBiz.querySaleReport(searchObj, condition);
			
			Message msg = new Message();
			// 1 matches MSG_REFRESH in ReportSaleListActivity.
			msg.what = 1;
			msg.obj = dataSet;
			activity.getUiHandler().sendMessage(msg);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
