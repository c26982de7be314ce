/*
 * Reads and updates contacts through ORMLite and restricts most queries to contacts whose type is
 * SUPPLIER or BOTH; updateContack and existsByName apply no type filter. Each query method builds
 * its own QueryBuilder from the shared contackDao, so the calls are independent and need no set
 * order. SQLException is caught and printed, so failures reach the caller as 0, false or null
 * instead of as an exception. The two search methods also order their results by the initial
 * column.
 */
package com.dornemex.zhihuiji.business.contack;

import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

public final class SupplierContackDao extends BaseDao<Contack> {
    /**
     * Field initializers run after super(databaseHelper) returns, so this depends on the inherited
     * databaseHelper already being set by then.
     */
    public RuntimeExceptionDao<Contack, Long> contackDao = databaseHelper.getContackDao();

    public SupplierContackDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    /**
     * No type check is made, so any contact passed in is written; the result is ORMLite's count of
     * updated rows.
     */
    public final int updateContack(Contack contack) {
        return contackDao.update(contack);
    }

    /**
     * The eq().or().eq() chain gives type = SUPPLIER OR type = BOTH, so contacts of any other type
     * aren't counted; 0 comes back on failure.
     */
    @Override
    public final long getTotalCount() {
        long count = 0;
        try {
            QueryBuilder<Contack, Long> qb = contackDao.queryBuilder();
            Where<Contack, Long> where = qb.where();
            where.eq("type", ContackType.SUPPLIER.value).or().eq("type", ContackType.BOTH.value);
            count = qb.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public final Contack findSupplierById(long id) {
        // Builds id = ? AND (type = SUPPLIER OR type = BOTH), so an id that belongs to a contact
        // of another type gives null, the same as a missing id.
        Contack supplier = null;
        try {
            QueryBuilder<Contack, Long> qb = contackDao.queryBuilder();
            Where<Contack, Long> where = qb.where();
            where.and(where.eq("id", id),
                    where.or(where.eq("type", ContackType.SUPPLIER.value), where.eq("type", ContackType.BOTH.value)));
            PreparedQuery<Contack> query = qb.prepare();
            supplier = contackDao.queryForFirst(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return supplier;
    }

    @Override
    public final List<Contack> queryByField(String field, Object value) {
        // field must name a Contack column, and its condition is ANDed with the type pair; the
        // result is null on failure and an empty list when nothing matches.
        List<Contack> list = null;
        try {
            QueryBuilder<Contack, Long> qb = contackDao.queryBuilder();
            Where<Contack, Long> where = qb.where();
            where.and(where.eq(field, value),
                    where.or(where.eq("type", ContackType.SUPPLIER.value), where.eq("type", ContackType.BOTH.value)));
            list = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public final boolean existsByName(String name) {
        // COLLATE NOCASE makes SQLite compare ASCII letters case-insensitively, so 'abc' and 'ABC'
        // count as the same name; contacts of every type are checked, and String.valueOf turns a
        // null name into the text 'null'.
        String sql = "SELECT count(0) FROM contack WHERE name = ? COLLATE NOCASE";
        GenericRawResults<String[]> results = contackDao.queryRaw(sql, String.valueOf(name));
        long count = 0;
        try {
            // count(0) returns one row with one column, so [0][0] is the count.
            count = Long.parseLong(results.getResults().get(0)[0]);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * The name must match exactly and case-sensitively, since there is no NOCASE here; the first
     * supplier-typed row is returned, or null.
     */
    public final Contack findMiscSupplier() {
        Contack supplier = null;
        try {
            QueryBuilder<Contack, Long> qb = contackDao.queryBuilder();
            Where<Contack, Long> where = qb.where();
            where.and(where.eq("name", "零散供应商"),
                    where.or(where.eq("type", ContackType.SUPPLIER.value), where.eq("type", ContackType.BOTH.value)));
            PreparedQuery<Contack> query = qb.prepare();
            supplier = contackDao.queryForFirst(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return supplier;
    }

    public final List<Contack> searchSuppliers(String filter) {
        QueryBuilder<Contack, Long> qb = contackDao.queryBuilder();
        qb.orderByRaw("initial asc"); // 按首字母排序
        List<Contack> suppliers = null;
        try {
            Where<Contack, Long> where = qb.where();
            where.eq("type", ContackType.SUPPLIER.value).or().eq("type", ContackType.BOTH.value);
            // With no filter, isNotNull("id") gives the trailing and() its right side; it is true
            // for any row that has an id, so all suppliers come back.
            if (TextUtils.isEmpty(filter)) {
                where.and().isNotNull("id");
            } else {
                // the text matches form one group that is ANDed with the type condition
                where.or(where.like("name", "%" + filter + "%"), where.like("linkMan", "%" + filter + "%"),
                        where.like("phone", "%" + filter + "%"));
                where.and(2);
            }
            // % and _ inside the filter act as LIKE wildcards, and SQLite's LIKE ignores ASCII
            // case, so 'li' also finds 'Li'. The result is null on failure and an empty list when
            // nothing matches.
            suppliers = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return suppliers;
    }

    /**
     * The test is strictly debt > 0, so suppliers with zero or negative debt aren't counted.
     */
    public final long countDebtSuppliers() {
        long count = 0;
        try {
            QueryBuilder<Contack, Long> qb = contackDao.queryBuilder();
            qb.setCountOf(true);
            Where<Contack, Long> where = qb.where();
            where.and(where.gt("debt", new BigDecimal("0.0")),
                    where.or(where.eq("type", ContackType.SUPPLIER.value), where.eq("type", ContackType.BOTH.value)));
            PreparedQuery<Contack> query = qb.prepare();
            count = contackDao.countOf(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public final List<Contack> searchDebtSuppliers(String filter) {
        QueryBuilder<Contack, Long> qb = contackDao.queryBuilder();
        qb.orderByRaw("initial asc"); // 按首字母排序
        List<Contack> suppliers = null;
        try {
            Where<Contack, Long> where = qb.where();
            where.eq("type", ContackType.SUPPLIER.value).or().eq("type", ContackType.BOTH.value);
            // Each and() takes the whole clause built so far as its left side, giving ((type) AND
            // id IS NOT NULL) AND debt > 0. In the else branch the debt test is ANDed onto the
            // type-and-text clause that and(2) produced.
            if (TextUtils.isEmpty(filter)) {
                where.and().isNotNull("id").and().gt("debt", new BigDecimal("0.0"));
            } else {
                // the text matches form one group that is ANDed with the type condition
                where.or(where.like("name", "%" + filter + "%"), where.like("linkMan", "%" + filter + "%"),
                        where.like("phone", "%" + filter + "%"));
                where.and(2);
                where.and().gt("debt", new BigDecimal("0.0"));
            }
            // The result is null when the query throws and an empty list when no indebted supplier
            // matches.
            suppliers = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return suppliers;
    }
}
