package com.dornemex.zhihuiji.business.inventory;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.ProductReport;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

/**
 * 商品销售汇总的行映射类. Columns by position: createDate, billCount, inventory id, name, qty,
 * amount total.
 */
public final class ProductReportRowMapper implements RawRowMapper<ProductReport> {

	final InventoryDao dao;

	private final SearchFilter searchFilter;

	public ProductReportRowMapper(InventoryDao dao, SearchFilter searchFilter) {
		this.dao = dao;
		this.searchFilter = searchFilter;
	}

	@Override
	public final ProductReport mapRow(String[] columnNames, String[] resultColumns) {
		ProductReport report = new ProductReport();
		report.setStartDate(new Date(searchFilter.getTimeIntervalS()));
		report.setEndDate(new Date(searchFilter.getTimeIntervalE()));
		if (resultColumns[0] != null) {
			try {
				// Only the leading "yyyy-MM-dd HH:mm:ss" of the stored text is read.
				report.setDate(DateUtils.parse(resultColumns[0], "yyyy-MM-dd HH:mm:ss"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (resultColumns[1] != null) {
			report.setBillCount(Integer.parseInt(resultColumns[1]));
		}
		if (resultColumns[2] != null) {
			report.setInventoryId(Long.parseLong(resultColumns[2]));
		}
		report.setInventoryName(resultColumns[3]);
		if (resultColumns[4] != null) {
			report.setQty(new BigDecimal(resultColumns[4]));
		}
		report.setAmount(resultColumns[5] == null ? BigDecimal.ZERO : new BigDecimal(resultColumns[5]));
		return report;
	}
}
