/*
 * Data access for assist category records, which form a tree through parentId; inventory rows
 * refer to a category by name in assistName. createAssist places a new record after its siblings'
 * highest sortIndex. renameAssist and deleteAssist first change the assist table and then rewrite
 * matching inventory assistName values. Each does this under savepoints on two thread connections,
 * committing both or rolling back whichever were opened, and returns 1 or -1. processSubAssists
 * gathers a whole subtree and is shared by deleteAssist and isAssistUsed.
 */
package com.dornemex.zhihuiji.business.assist;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

/**
 * 辅助资料业务类
 */
public final class AssistBusiness extends BaseDao<Assist> {

	/** 辅助资料Dao类 */
	private RuntimeExceptionDao<Assist, Long> assistDao;

	public AssistBusiness(DatabaseHelper dh) {
		super(dh);
		assistDao = databaseHelper.getAssistDao();
	}

	/**
	 * 添加辅助资料
	 * 
	 * @param assist
	 *            辅助资料对象
	 * @return 辅助资料保存结果<br>
	 *         1：成功
	 * @throws SQLException
	 *             保存过程中的SQL异常
	 */
	public final int createAssist(Assist assist) throws SQLException {
		// Sorted descending, so the first row holds the largest sibling sortIndex. For example,
		// siblings with 0, 1 and 4 give the new record 5, while no siblings or a null value give
		// 0.
		GenericRawResults<String[]> queryRaw = assistDao
				.queryRaw(
						"select sortIndex from assist where parentId = ? order by sortIndex desc",
						String.valueOf(assist.getParentId()));
		List<String[]> list = queryRaw.getResults();
		if (list != null && list.size() != 0 && list.get(0) != null
				&& list.get(0)[0] != null) {
			assist.setSortIndex(Integer.valueOf(list.get(0)[0]) + 1);
		} else {
			assist.setSortIndex(0);
		}
		return assistDao.create(assist);
	}

	/**
	 * 重命名辅助资料
	 * 
	 * @param oldAssist
	 *            原来的辅助对象
	 * @param newAssist
	 *            新的辅助对象
	 * @return 1：成功<br>
	 *         -1：失败
	 */
	public final int renameAssist(Assist oldAssist, Assist newAssist) {
		int resultCode = 1;// 操作结果码
		DatabaseConnection assistConnection = null;
		DatabaseConnection inventoryConnection = null;
		// 用于接收保存点
		Savepoint assistSavepoint = null;
		Savepoint invenntorySavepoint = null;
		// Both savepoint names are the current time in milliseconds, so they usually match.
		String assistSaveName = String.valueOf(System.currentTimeMillis());// 保存点名称
		String inventorySaveName = String.valueOf(System.currentTimeMillis());// 商品库保存点名称
		RuntimeExceptionDao<Inventory, Long> inventoryDao = new InventoryDao(databaseHelper).inventoryDao;
		try {
			assistConnection = assistDao.startThreadConnection();
			// 存储点名称和存储点
			assistSavepoint = assistConnection.setSavePoint(assistSaveName);
			// 设置当前连接不自动提交
			assistDao.setAutoCommit(assistConnection, false);
			// An update by id must touch exactly one row; any other count throws so control
			// reaches the rollback path.
			int executeRawNoArgs = assistDao.update(newAssist);
			if (executeRawNoArgs != 1) {
				throw new Exception();
			}
			// 开启一个商品库连接
			inventoryConnection = inventoryDao.startThreadConnection();
			// 存储点名称和存储点
			invenntorySavepoint = inventoryConnection
					.setSavePoint(inventorySaveName);
			// 设置当前连接不自动提交
			inventoryDao.setAutoCommit(inventoryConnection, false);
			UpdateBuilder<Inventory, Long> ub = inventoryDao.updateBuilder();

			// Every inventory row carrying the old name gets the new one. The affected row count
			// is not checked, so zero matches still counts as success.
			ub.where().eq("assistName", oldAssist.getName());
			ub.updateColumnValue("assistName", newAssist.getName());
			ub.update();
			// The assist connection is committed first, then the inventory connection.
			assistConnection.commit(assistSavepoint);
			inventoryConnection.commit(invenntorySavepoint);
		} catch (Exception e) {
			e.printStackTrace();
			// 还原
			if (assistConnection != null && assistSavepoint != null) {
				try {
					assistConnection.rollback(assistSavepoint);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if (inventoryConnection != null && invenntorySavepoint != null) {
				try {
					inventoryConnection.rollback(invenntorySavepoint);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			resultCode = -1;
		} finally {
			// Runs on success and on failure so that both DAOs return to auto-commit.
			assistDao.setAutoCommit(true);
			inventoryDao.setAutoCommit(true);
		}
		return resultCode;
	}

	@Override
	public final List<Assist> queryByField(String columnName, Object value) {
		return assistDao.queryForEq(columnName, value);
	}

	/**
	 * 判断辅助资料是否有子分类
	 * 
	 * @param assistId
	 * @return true:有子分类 | false:没有子分类
	 * @throws SQLException
	 */
	public final boolean hasChildren(long assistId) throws SQLException {
		// queryForFirst yields the first record whose parentId equals assistId, or null; only its
		// existence matters.
		QueryBuilder<Assist, Long> queryBuilder = assistDao.queryBuilder();
		Where<Assist, Long> where = queryBuilder.where();
		where.eq("parentId", assistId);
		Assist list = queryBuilder.queryForFirst();
		return list != null;
	}

	/**
	 * 检查辅助资料中是否有相同名称的分类
	 * 
	 * @param name
	 *            辅助资料名称
	 * @return 是否存在
	 */
	public final boolean existsByName(String name) {
		// Matches the exact name across the whole table, not only among siblings.
		List<Assist> list = queryByField("name", name);
		long count = list != null ? list.size() : 0;
		if (count > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 删除辅助资料(递归)
	 * 
	 * @param assist
	 *            要删除的辅助资料对象
	 * @return 辅助资料删除结果<br>
	 *         1：成功<br>
	 *         -1：失败
	 */
	public final int deleteAssist(Assist assist) {
		int resultCode = 1;// 操作结果码
		DatabaseConnection assistConnection = null;
		DatabaseConnection inventoryConnection = null;
		// 用于接收保存点
		Savepoint assistSavepoint = null;
		Savepoint invenntorySavepoint = null;
		String assistSaveName = String.valueOf(System.currentTimeMillis());// 保存点名称
		String inventorySaveName = String.valueOf(System.currentTimeMillis());// 商品库保存点名称
		RuntimeExceptionDao<Inventory, Long> inventoryDao = new InventoryDao(databaseHelper).inventoryDao;
		try {
			// The list starts with the target, and processSubAssists appends its descendants. For
			// example, A with children B and C, where B has child D, yields [A, B, C, D].
			List<Assist> list = new ArrayList<Assist>();
			list.add(assist);
			processSubAssists(assist, list);
			// 开启一个辅助资料连接
			assistConnection = assistDao.startThreadConnection();
			// 存储点名称和存储点
			assistSavepoint = assistConnection.setSavePoint(assistSaveName);
			// 设置当前连接不自动提交
			assistDao.setAutoCommit(assistConnection, false);

			for (Assist item : list) {
				// Each delete must remove exactly one row, otherwise the whole operation rolls
				// back.
				int deleteCode = assistDao.delete(item);
				if (deleteCode != 1) {
					throw new Exception();
				}
			}
			// 开启一个商品库连接
			inventoryConnection = inventoryDao.startThreadConnection();
			// 存储点名称和存储点
			invenntorySavepoint = inventoryConnection
					.setSavePoint(inventorySaveName);
			// 设置当前连接不自动提交
			inventoryDao.setAutoCommit(inventoryConnection, false);
			UpdateBuilder<Inventory, Long> ub = inventoryDao.updateBuilder();
			for (Assist assist2 : list) {
				// Resets the builder so the previous iteration's where clause and column value do
				// not carry into this one.
				ub.clear();
				ub.where().eq("assistName", assist2.getName());
				// Inventory that referred to any deleted name is reassigned to a fixed category
				// name written as a string literal.
				ub.updateColumnValue("assistName", "\u9ed8\u8ba4\u5206\u7c7b");
				ub.update();
			}
			assistConnection.commit(assistSavepoint);
			inventoryConnection.commit(invenntorySavepoint);
		} catch (Exception e) {
			e.printStackTrace();
			// 还原
			if (assistConnection != null && assistSavepoint != null) {
				try {
					assistConnection.rollback(assistSavepoint);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if (inventoryConnection != null && invenntorySavepoint != null) {
				try {
					inventoryConnection.rollback(invenntorySavepoint);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			resultCode = -1;
		} finally {
			assistDao.setAutoCommit(true);
			inventoryDao.setAutoCommit(true);
		}
		return resultCode;
	}

	/**
	 * 该分类是否在商品中使用
	 * 
	 * @param assist
	 *            当前分类
	 * @return 是否使用
	 */
	public final boolean isAssistUsed(Assist assist) {
		boolean isUsed = false;
		List<Assist> list = new ArrayList<Assist>();
		list.add(assist);
		processSubAssists(assist, list);
		InventoryDao inventoryDao = new InventoryDao(databaseHelper);
		// Checks the category and all its descendants, stopping at the first name found in any
		// inventory assistName.
		for (Assist item : list) {
			Inventory tmpInventory = inventoryDao.findFirstBy("assistName",
					item.getName());
			if (tmpInventory != null) {
				isUsed = true;
				break;
			}
		}
		return isUsed;
	}

	/**
	 * 处理下属分类(递归)
	 * 
	 * @param assist
	 *            当前分类
	 * @param list
	 *            下属分类列表
	 */
	private void processSubAssists(Assist assist, List<Assist> list) {
		// Adds all direct children first, then recurses into each one. Recursion ends at records
		// that have no children.
		List<Assist> assists = assistDao.queryForEq("parentId",
				assist.getAssistId());
		if (assists != null && assists.size() > 0) {
			list.addAll(assists);
			for (Assist item : assists) {
				processSubAssists(item, list);
			}
		}
	}
}
