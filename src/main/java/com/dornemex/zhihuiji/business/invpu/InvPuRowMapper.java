/*
 * Turns each row of the raw query in InvPuBiz.queryDetailsByFilter into an InvPu, reading values
 * by column position.
 */
package com.dornemex.zhihuiji.business.invpu;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.model.invpu.InvPu;

import java.math.BigDecimal;
import java.text.ParseException;

final class InvPuRowMapper implements RawRowMapper {
	final InvPuBiz biz;

	InvPuRowMapper(InvPuBiz biz) {
		this.biz = biz;
	}
	
	/**
	 * A null column leaves that field at its default; only indexes 0 to 7 are read, with index 6,
	 * the contact id, stored as buId and index 7 as the contact name.
	 */
	private static InvPu toInvPu(String[] results) {
		InvPu invPu = new InvPu();
		if (results[0] != null) {
			invPu.setId(Long.parseLong(results[0]));
		}
		if (results[1] != null) {
			invPu.setBillNo(results[1]);
		}
		if (results[2] != null) {
			try {
				// A date not in this millisecond pattern is printed and left unset rather than
				// failing the row.
				invPu.setDate(DateUtils.parse(results[2],
						"yyyy-MM-dd HH:mm:ss.SSS"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (results[3] != null) {
			invPu.setBillType((results[3]));
		}
		if (results[4] != null) {
			invPu.setAmount(new BigDecimal(results[4]));
		}
		if (results[5] != null) {
			invPu.setTotalAmount(new BigDecimal(results[5]));
		}
		if (results[6] != null) {
			invPu.setBuId(Long.parseLong(results[6]));
		}
		if (results[7] != null) {
			invPu.setContactName(results[7]);
		}

		return invPu;
	}

	@Override
	public final Object mapRow(String[] columnNames, String[] resultColumns) {
		return toInvPu(resultColumns);
	}
}
