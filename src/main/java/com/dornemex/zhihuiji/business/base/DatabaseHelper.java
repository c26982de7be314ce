/*
 * Opens and versions the main SQLite database through ORMLite: it creates the business tables,
 * seeds default records, and migrates older schemas step by step. onCreate builds the tables and
 * then calls initSystemData. onUpgrade first runs upgradeToNew, which applies each numbered
 * migration block above the stored version. It drops and recreates the tables only if the returned
 * version differs from DATABASE_VERSION. Callers get the helper from getDatabaseHelper and each
 * entity DAO from a lazy getter; releaseDaos clears the cached DAOs.
 */
package com.dornemex.zhihuiji.business.base;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.PinyinUtils;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.company.Company;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.contack.CustomerType;
import com.dornemex.zhihuiji.model.contack.Supplier;
import com.dornemex.zhihuiji.model.contack.SupplierType;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.inventory.Unit;
import com.dornemex.zhihuiji.model.invpu.InvEntryPu;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.invsa.InventrySa;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import java.math.BigDecimal;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Raising this number makes the platform call onUpgrade for existing files; upgradeToNew
	 * returns this same constant, so a new version's schema changes happen only if a matching
	 * oldVersion block is added there.
	 */
	private static final int DATABASE_VERSION = 6;

	private static final String DATABASE_NAME = "zhihuiji.db";

	/**
	 * Cached DAOs, each created on first use by its getter and set back to null by releaseDaos.
	 */
	private RuntimeExceptionDao<InvPu, Long> invPuDao = null;
	private RuntimeExceptionDao<InvEntryPu, Long> invEntryPuDao;
	private RuntimeExceptionDao<Inventory, Long> inventoryDao = null;
	private RuntimeExceptionDao<InvSa, Long> invSaDao;
	private RuntimeExceptionDao<Bubal, Long> bubalDao = null;
	private RuntimeExceptionDao<InventrySa, Long> invEntrySaDao;
	private RuntimeExceptionDao<Contack, Long> contackDao;
	private RuntimeExceptionDao<Company, Long> companyDao;
	private RuntimeExceptionDao<Assist, Long> assistDao;
	private RuntimeExceptionDao<Unit, Long> unitDao;
	private RuntimeExceptionDao<StockCost, Integer> stockCostDao = null;
	private RuntimeExceptionDao<Supplier, Long> supplierDao = null;

	/**
	 * Passes a null cursor factory, so SQLite uses its default cursors.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Backup and restore copy the database file alone, so every change must be in that file
		// and none left in a write-ahead log.
		setWriteAheadLoggingEnabled(false);
	}

	/**
	 * Seeds a fresh database from onCreate. It adds one system supplier and one system retail
	 * customer to contack, marked SYSTEM by their category and given the initial ↑. It adds one
	 * root assist category with parentId -1 at level 1, and one Unit row per entry of
	 * BaseDictionary.units.
	 */
	private void initSystemData() {
		// 插入零散供应商.
		Contack supplier = new Contack();
		supplier.setType(ContackType.SUPPLIER.value);
		supplier.setName("零散供应商");
		supplier.setShortname("零散供应商");
		supplier.setLinkMan("零散供应商");
		// The version-4 migration writes the same ↑ for contack ids 1 and 2 and excludes those ids
		// from pinyin filling, so this marker survives there too.
		supplier.setInitial("↑");
		supplier.setScategory(SupplierType.SYSTEM.getValue());
		supplier.setDebt(BigDecimal.ZERO);
		supplier.setRemark("系统默认供应商，不可修改。");
		getContackDao().create(supplier);

		// 插入零售客户.
		Contack customer = new Contack();
		customer.setType(ContackType.CUSTOMER.value);
		customer.setName("零售客户");
		customer.setShortname("零售客户");
		customer.setLinkMan("零售客户");
		customer.setInitial("↑");
		customer.setCcategory(CustomerType.SYSTEM.getValue());
		customer.setDebt(BigDecimal.ZERO);
		customer.setRemark("系统默认客户，不可修改。");
		getContackDao().create(customer);

		Assist def = new Assist();
		def.setName("默认分类");
		def.setStatus(0);
		// A parentId of -1 with level 1 marks a top-level category; repairAssistTable gives old
		// rows the same pair.
		def.setParentId(-1L);
		def.setLevel(1);
		def.setSortIndex(0);
		getAssistDao().create(def);

		// One Unit row per array entry, inserted in array order.
		for (String unit : BaseDictionary.units) {
			Unit u = new Unit();
			u.setName(unit);
			getUnitDao().create(u);
		}
	}

	/**
	 * Version-3 migration of the assist table. It adds parentId and level if missing, makes every
	 * row a top-level category at level 1, drops the old sortIndex index, then renumbers sortIndex
	 * by ascending assistId. All steps share one transaction. A caught exception is printed and
	 * the transaction ends without being marked successful, so every change here is rolled back.
	 */
	private void repairAssistTable(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			if (!hasColumn(db, "assist", "parentId", "long"))
				db.execSQL("alter table assist add column parentId long");
			if (!hasColumn(db, "assist", "level", "integer"))
				db.execSQL("alter table assist add column level integer");
			db.execSQL("update assist set parentId = -1");
			db.execSQL("update assist set level = 1");
			db.execSQL("drop index if EXISTS assist_sortIndex_idx");
			// The DAO query goes through GenericRawResults.getResults, which throws the checked
			// java.sql.SQLException caught below, unlike the android SQLException thrown by
			// execSQL.
			GenericRawResults<String[]> rawResults = getAssistDao().queryRaw(
					"select assistId from assist order by assistId asc");
			List<String[]> list = rawResults.getResults();
			int len = (list == null) ? 0 : list.size();
			// Example: rows with assistId 3, 7 and 9 get sortIndex 0, 1 and 2; a null result list
			// is treated as empty and renumbers nothing.
			for (int i = 0; i < len; ++i) {
				db.execSQL("update assist set sortIndex = " + i
						+ " where assistId=" + list.get(i)[0]);
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Reports whether the stored CREATE TABLE text of tableName contains columnName, a space and
	 * type, using a LIKE match on sqlite_master. The match is on text only, and SQLite's LIKE
	 * ignores ASCII case, so asking for "long" also matches a column declared "LONG". A different
	 * declared type or spacing does not match, and no matching row gives false.
	 */
	private static boolean hasColumn(SQLiteDatabase db, String tableName,
			String columnName, String type) {
		boolean result = false;
		Cursor cursor = db
				.rawQuery(
						"select sql from sqlite_master "
								+ " where type = 'table' "
								+ " and name = ? "
								+ " and sql like '%"
								+ columnName
								+ " "
								+ type + "%'",
						new String[] { tableName });
		if (cursor != null) {
			if (cursor.moveToNext()) {
				String sql = cursor.getString(0);
				result = !TextUtils.isEmpty(sql);
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * Stores the pinyin initials of each inventory name, from PinyinUtils.getInitials, in
	 * searchCode. It issues one UPDATE per row while the read cursor stays open, and runs inside
	 * the caller's version-4 transaction.
	 */
	private static void fillSearchCodes(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("select id,name from inventory", null);
		if (cursor == null)
			return;
		while (cursor.moveToNext()) {
			db.execSQL("update inventory set searchCode = ?"
					+ "  where id =" + cursor.getLong(0),
					new Object[] { PinyinUtils.getInitials(cursor.getString(1)) });
		}
		cursor.close();
	}

	/**
	 * Recomputes the initial from the name for contack rows with id above 2, leaving ids 1 and 2
	 * as the caller set them.
	 */
	private static void fillContackInitials(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("select id,name from contack where id > 2",
				null);
		if (cursor == null)
			return;
		while (cursor.moveToNext()) {
			db.execSQL("update contack set initial = ?"
					+ "  where id =" + cursor.getLong(0),
					new Object[] { PinyinUtils.getInitials(cursor.getString(1)) });
		}
		cursor.close();
	}

	/**
	 * Returns the helper through ORMLite's OpenHelperManager, which keeps one shared instance with
	 * a usage count instead of building a new helper per call.
	 */
	public static DatabaseHelper getDatabaseHelper(Context context) {
		return OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}

	@Override
	public void close() {
		super.close();
	}

	/**
	 * Each DAO getter follows this pattern. It creates the DAO on the first call through
	 * getRuntimeExceptionDao, which wraps SQL exceptions as unchecked ones, and then reuses the
	 * cached field until releaseDaos clears it.
	 */
	public RuntimeExceptionDao<Assist, Long> getAssistDao() {
		if (assistDao == null) {
			assistDao = getRuntimeExceptionDao(Assist.class);
		}
		return assistDao;
	}

	public RuntimeExceptionDao<Bubal, Long> getBubalDao() {
		if (bubalDao == null) {
			bubalDao = getRuntimeExceptionDao(Bubal.class);
		}
		return bubalDao;
	}

	public RuntimeExceptionDao<Company, Long> getCompanyDao() {
		if (companyDao == null) {
			companyDao = getRuntimeExceptionDao(Company.class);
		}
		return companyDao;
	}

	public RuntimeExceptionDao<Contack, Long> getContackDao() {
		if (contackDao == null) {
			contackDao = getRuntimeExceptionDao(Contack.class);
		}
		return contackDao;
	}

	public RuntimeExceptionDao<InvEntryPu, Long> getInvEntryPuDao() {
		if (invEntryPuDao == null) {
			invEntryPuDao = getRuntimeExceptionDao(InvEntryPu.class);
		}
		return invEntryPuDao;
	}

	public RuntimeExceptionDao<InventrySa, Long> getInvEntrySaDao() {
		if (invEntrySaDao == null) {
			invEntrySaDao = getRuntimeExceptionDao(InventrySa.class);
		}
		return invEntrySaDao;
	}

	public RuntimeExceptionDao<InvPu, Long> getInvPuDao() {
		if (invPuDao == null) {
			invPuDao = getRuntimeExceptionDao(InvPu.class);
		}
		return invPuDao;
	}

	public RuntimeExceptionDao<InvSa, Long> getInvSaDao() {
		if (invSaDao == null) {
			invSaDao = getRuntimeExceptionDao(InvSa.class);
		}
		return invSaDao;
	}

	public RuntimeExceptionDao<Inventory, Long> getInventoryDao() {
		if (inventoryDao == null) {
			inventoryDao = getRuntimeExceptionDao(Inventory.class);
		}
		return inventoryDao;
	}

	/**
	 * StockCost is the only entity here keyed by Integer rather than Long.
	 */
	public RuntimeExceptionDao<StockCost, Integer> getStockCostDao() {
		if (stockCostDao == null) {
			stockCostDao = getRuntimeExceptionDao(StockCost.class);
		}
		return stockCostDao;
	}

	/**
	 * No Supplier table is created in onCreate; this DAO is used by the version-2 migration to
	 * read the old supplier rows.
	 */
	public RuntimeExceptionDao<Supplier, Long> getSupplierDao() {
		if (supplierDao == null) {
			supplierDao = getRuntimeExceptionDao(Supplier.class);
		}
		return supplierDao;
	}

	public RuntimeExceptionDao<Unit, Long> getUnitDao() {
		if (unitDao == null) {
			unitDao = getRuntimeExceptionDao(Unit.class);
		}
		return unitDao;
	}

	/**
	 * Creates every table except Supplier's, then seeds default rows. A java.sql.SQLException is
	 * logged and rethrown unchecked, so opening fails instead of continuing with a half-built
	 * database. onUpgrade also calls this after dropping the tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {
			Logger.info("DatabaseHelper", "--------------------- onCreate ---------------------");
			Logger.debug("DatabaseHelper", "Version: " + database.getVersion());
			TableUtils.createTable(connectionSource, Assist.class);
			TableUtils.createTable(connectionSource, Company.class);
			TableUtils.createTable(connectionSource, Inventory.class);
			TableUtils.createTable(connectionSource, InvSa.class);
			TableUtils.createTable(connectionSource, Contack.class);
			TableUtils.createTable(connectionSource, InventrySa.class);
			TableUtils.createTable(connectionSource, Bubal.class);
			TableUtils.createTable(connectionSource, Unit.class);
			TableUtils.createTable(connectionSource, InvPu.class);
			TableUtils.createTable(connectionSource, InvEntryPu.class);
			TableUtils.createTable(connectionSource, StockCost.class);
			initSystemData();
		} catch (java.sql.SQLException e) {
			Logger.error("DatabaseHelper", "Can't create database.", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Overrides the platform default, which throws on a lower version, so opening with an older
	 * DATABASE_VERSION only logs and keeps the existing schema and data.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.warn("DatabaseHelper", "--------------------- onDowngrade ---------------------");
		Logger.warn("DatabaseHelper", "oldVersion: " + oldVersion + ", newVersion: " + newVersion);
	}

	/**
	 * Runs the incremental migrations and stores the version they return. Because upgradeToNew
	 * returns DATABASE_VERSION, the method returns at the check below; the drop-and-recreate
	 * branch runs only when the two differ, and it deletes all data before calling onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Logger.warn("DatabaseHelper", "--------------------- onUpgrade ---------------------");
		Logger.warn("DatabaseHelper", "oldVersion: " + oldVersion + ", newVersion: " + newVersion);
		oldVersion = upgradeToNew(db, oldVersion);
		db.setVersion(oldVersion);
		if (oldVersion == DATABASE_VERSION) {
			return;
		}
		Logger.warn("DatabaseHelper", "Destroying all old data.");
		try {
			Logger.info("DatabaseHelper", "--------------------- onUpgrade ---------------------");
			// Supplier's table is absent from this list, matching onCreate; the final true tells
			// ORMLite to ignore errors such as a missing table.
			TableUtils.dropTable(connectionSource, Inventory.class, true);
			TableUtils.dropTable(connectionSource, InvSa.class, true);
			TableUtils.dropTable(connectionSource, Contack.class, true);
			TableUtils.dropTable(connectionSource, Assist.class, true);
			TableUtils.dropTable(connectionSource, Company.class, true);
			TableUtils.dropTable(connectionSource, InventrySa.class, true);
			TableUtils.dropTable(connectionSource, Bubal.class, true);
			TableUtils.dropTable(connectionSource, Unit.class, true);
			TableUtils.dropTable(connectionSource, InvPu.class, true);
			TableUtils.dropTable(connectionSource, InvEntryPu.class, true);
			TableUtils.dropTable(connectionSource, StockCost.class, true);
			onCreate(db, connectionSource);
		} catch (java.sql.SQLException e) {
			Logger.error("DatabaseHelper", "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Clears all twelve cached DAOs under the helper's monitor, so each getter builds a new one on
	 * its next call.
	 */
	public void releaseDaos() {
		synchronized (this) {
			invPuDao = null;
			invEntryPuDao = null;
			inventoryDao = null;
			invSaDao = null;
			bubalDao = null;
			invEntrySaDao = null;
			contackDao = null;
			companyDao = null;
			assistDao = null;
			unitDao = null;
			stockCostDao = null;
			supplierDao = null;
		}
	}

	/**
	 * Applies each migration whose threshold is above oldVersion, in ascending order; a database
	 * at version 2 runs the blocks for 3, 4, 5 and 6. Each block has its own transaction, and a
	 * failing block is printed and rolled back while later blocks still run. The method returns
	 * DATABASE_VERSION in every case.
	 */
	public int upgradeToNew(SQLiteDatabase db, int oldVersion) {
		if (oldVersion < 2) {
			db.beginTransaction();
			try {
				// Version-2 migration. Every existing contack row is set to type -10, each old
				// supplier is copied in as a new contack row, and each purchase bill's buId is
				// remapped from the old supplier id to the new contack id.
				db.execSQL("update contack set type = -10");
				QueryBuilder<Supplier, Long> query = getSupplierDao()
						.queryBuilder();
				try {
					query.orderByRaw("id asc");
					List<Supplier> suppliers;
					// Reads the supplier rows in ascending id order.
					suppliers = query.where().isNotNull("id").query();

					for (int i = 0, len = suppliers.size(); i < len; ++i) {
						Supplier supplier = suppliers.get(i);
						long oldSupplierId = supplier.getId();

						// 更改旧供应商数据.
						supplier.setId(-1L);
						supplier.setType(ContackType.SUPPLIER.value);
						// 创建新供应商数据.
						getContackDao().create(supplier);

						// Remapped ids stay negative until the loop ends, so a later old id that
						// equals a new id leaves those bills alone.
						db.execSQL("update invpu set buId = ? where buId = ?", new Object[] {
								-supplier.getId().longValue(), oldSupplierId });
					}
					// Example: old supplier 1 copied as contack 5 leaves its bills at buId -5, and
					// this flip turns that into 5.
					db.execSQL("update invpu set buId = -buId where buId < 0");

					// 清空bubal表
					db.execSQL("delete from bubal");
				} catch (java.sql.SQLException e) {
					e.printStackTrace();
				}
				// Replaces CGD with JHD in purchase bill and entry numbers, and SQK with FKD in
				// bubal numbers.
				db.execSQL("update invpu set billno = \"replace\"(billno, \"CGD\", \"JHD\")");
				db.execSQL("update inventrypu set billno = \"replace\"(billno, \"CGD\", \"JHD\")");
				db.execSQL("update bubal set number = \"replace\"(number, \"SQK\", \"FKD\")");
				// Adds bubal.type with default 0 unless the stored schema already declares "type
				// int".
				if (!hasColumn(db, "bubal", "type", "int"))
					db.execSQL("alter table bubal add column type int default(0)");
				// Refills SaleAmount and SalePrice on every stockcost row from the sale entry
				// whose bill id equals BillItemID and whose product equals ProductID, and resets
				// OutPrice, OutAmount and IsCale to 0. Rows with no matching sale entry get NULL
				// sale values.
				db.execSQL("UPDATE stockcost "
						+ " SET SaleAmount = (SELECT inventrysa.amount "
						+ " FROM invsa "
						+ " INNER JOIN inventrysa "
						+ " on inventrysa.invSaId=invsa.id "
						+ " WHERE invsa.id = stockcost.BillItemID "
						+ " AND inventrysa.invtryId = stockcost.ProductID),"

						+ "SalePrice =(SELECT inventrysa.price "
						+ " FROM invsa "
						+ " INNER JOIN inventrysa "
						+ " on inventrysa.invSaId=invsa.id "
						+ " WHERE invsa.id = stockcost.BillItemID "
						+ " AND inventrysa.invtryId = stockcost.ProductID),"
						+ "OutPrice=0,OutAmount=0,IsCale=0");

				// Purchase rows keep only the YYYY-MM-DD part of BillDate; SQLite's strftime
				// returns NULL for text it cannot read as a date.
				db.execSQL("update stockcost set BillDate=strftime('%Y-%m-%d', BillDate) where BillType='进货'");
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		// Version 3 only restructures the assist table; repairAssistTable manages its own
		// transaction.
		if (oldVersion < 3) {
			repairAssistTable(db);
		}

		if (oldVersion < 4) {
			db.beginTransaction();
			try {
				// searchCode is added only when the schema text lacks "searchCode VARCHAR", and
				// then filled for every row.
				if (!hasColumn(db, "inventory", "searchCode", "VARCHAR"))
					db.execSQL("alter table inventory add column searchCode VARCHAR");

				fillSearchCodes(db);

				// Ids 1 and 2 get ↑ here, and fillContackInitials skips them, so they keep it.
				db.execSQL("update contack set initial = '↑' where id in (1,2)");
				fillContackInitials(db);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}

		// This block catches Exception rather than SQLException, so any failure in it rolls the
		// whole block back.
		if (oldVersion < 5) {
			db.beginTransaction();
			try {
				// 1.取舍对付金额
				db.execSQL("UPDATE inventrysa "
						+ " SET amount = round(amount * (SELECT  cast(invsa.amount as float) / invsa.totalAmount"
						+ "  FROM  invsa"
						+ "  INNER JOIN inventrysa ia ON ia.invSaId = invsa.id"
						+ "  WHERE  inventrysa.invSaId = ia.invSaId  AND inventrysa.invtryId = ia.invtryId),8)");
				// Price is recomputed from the scaled amount: 45 over qty 3 gives 15. A qty of 0
				// yields NULL in SQLite rather than an error.
				db.execSQL("UPDATE inventrysa SET price = round(cast(amount as float)/qty,8)");
				// Same scaling for purchase entries, matched by billId and invId, with price then
				// divided by mainQty.
				db.execSQL("UPDATE inventrypu "
						+ " SET amount = round(amount * (SELECT  CAST (invpu.amount AS float) / invpu.totalAmount"
						+ "  FROM  invpu"
						+ "  INNER JOIN inventrypu ip ON ip.billId = invpu.id"
						+ "  WHERE  inventrypu.billId = ip.billId"
						+ "  AND inventrypu.invId = ip.invId),8)");
				db.execSQL("UPDATE inventrypu  SET price = round(cast(amount as float)/mainQty,8)");
				// 2.添加缺少的billItemId，inAmount，inPrice，saleAmount，salePrice的数据
				db.execSQL("update stockcost set BillItemId = (select id from invpu where invpu.billNo=stockcost.BillCode) where stockcost.BillType='进货'");
				// Rows whose BillType is '出货' take SaleAmount and SalePrice from the sale entry
				// with the same bill id and product; unmatched rows get NULL.
				db.execSQL("update stockcost set SaleAmount=(select amount "
						+ " from inventrysa "
						+ " where stockcost.BillItemID=inventrysa.invSaId"
						+ "  and stockcost.ProductID=inventrysa.invtryId"
						+ "  and stockcost.BillType='出货') "
						+ " where BillType='出货'");
				db.execSQL("update stockcost set SalePrice=(select price "
						+ " from inventrysa "
						+ " where stockcost.BillItemID=inventrysa.invSaId"
						+ "  and stockcost.ProductID=inventrysa.invtryId"
						+ "  and stockcost.BillType='出货') "
						+ " where BillType='出货'");
				// Rows whose BillType is '进货' take InPrice and InAmount from the purchase entry
				// matched by billId and invId, using the BillItemId filled above.
				db.execSQL("update stockcost set InPrice=(select price "
						+ " from inventrypu "
						+ " where stockcost.BillItemID=inventrypu.billId"
						+ "  and stockcost.ProductID=inventrypu.invId"
						+ "  and stockcost.BillType='进货') "
						+ " where BillType='进货'");
				db.execSQL("update stockcost set InAmount=(select amount "
						+ " from inventrypu "
						+ " where stockcost.BillItemID=inventrypu.billId"
						+ "  and stockcost.ProductID=inventrypu.invId"
						+ "  and stockcost.BillType='进货') "
						+ " where BillType='进货'");

				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}

		if (oldVersion < 6) {
			// 将默认客户和默认供应商改名为零售客户和零散供应商.
			db.beginTransaction();
			try {
				// The rename matches by name rather than id, so once the names are updated,
				// running it again changes nothing.
				db.execSQL("update contack set linkMan='零售客户',name='零售客户',shortname='零售客户' where name='默认客户'");
				db.execSQL("update contack set linkMan='零散供应商',name='零散供应商',shortname='零散供应商' where name='默认供应商'");
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}

		return DATABASE_VERSION;
	}
}
