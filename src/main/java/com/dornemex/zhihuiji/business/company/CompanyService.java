/*
 * Exposes a company DAO taken from the DatabaseHelper; the field initializer runs after the
 * BaseDao constructor returns, so it reads whatever databaseHelper that constructor left.
 */
package com.dornemex.zhihuiji.business.company;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.model.company.Company;

public final class CompanyService extends BaseDao<Company> {

    public RuntimeExceptionDao<Company, Long> companyDao = databaseHelper.getCompanyDao();

    public CompanyService(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }
}
