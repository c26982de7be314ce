/*
 * Holds bill search criteria for the sale history activity: a keyword given at construction, with
 * the customer name and transaction type left null until set.
 */
package com.dornemex.zhihuiji.ui.invsa;

final class BillSearchCriteria {
    final SaleHistoryActivity activity;
    Long transType;
    String customerName;
    String keyword;

    public BillSearchCriteria(SaleHistoryActivity saleHistoryActivity, String keyword) {
        this.activity = saleHistoryActivity;
        this.keyword = keyword;
        this.customerName = null;
        this.transType = null;
    }
}
