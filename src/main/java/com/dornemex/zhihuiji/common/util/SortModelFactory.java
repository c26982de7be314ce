/*
 * Wraps contacts (Contack) and inventory items in SortModel entries for a list grouped by letter.
 * Contacts supply getInitial and inventory items supply getSearchCode. getSortLetter upper-cases a
 * value that starts with a Latin letter, keeps "↑" as it is, and maps anything else, null
 * included, to "#". The list conversions keep the input order.
 */
package com.dornemex.zhihuiji.common.util;

import android.util.Log;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import java.util.ArrayList;
import java.util.List;

public final class SortModelFactory {

    public static SortModel toSortModel(Contack c) {
        SortModel sortModel = new SortModel();
        // A null input still yields a SortModel, but with no letter and no object set.
        if (c != null) {
            sortModel.setSortLetters(getSortLetter(c.getInitial()));
            sortModel.setObj(c);
        }
        return sortModel;
    }

    public static SortModel toSortModel(Inventory i) {
        SortModel sortModel = new SortModel();
        if (i != null) {
            sortModel.setSortLetters(getSortLetter(i.getSearchCode()));
            sortModel.setObj(i);
        }
        return sortModel;
    }

    /**
     * 取得正确的首字母
     */
    private static String getSortLetter(String first) {
        boolean isLetter;
        if (first == null) {
            isLetter = false;
        } else {
            // The whole value is upper-cased, not just its first character: "abc" gives "ABC".
            isLetter = first.matches("^[A-Za-z].*");
        }
        if (isLetter) {
            return first.toUpperCase();
        } else if ("↑".equals(first)) {
            return "↑";
        } else {
            return "#";
        }
    }

    /**
     * 将商品清单按原有顺序转换为排序模型清单
     * 
     * @param data 需要转换的对象清单
     * @return 转换好的清单
     */
    public static List<SortModel> toInventorySortModels(List<Inventory> data) {
        // These error-level "test" log lines with timestamps are written on every call.
        Log.e("test", "sql end" + System.currentTimeMillis());
        List<SortModel> sortModels = new ArrayList<SortModel>();
        SortModel sortModel;
        Log.e("test", "trans start" + System.currentTimeMillis());
        // data must not be null, and a null element throws, because this loop has no null check
        // like toSortModel's.
        for (Inventory i : data) {
            sortModel = new SortModel();
            sortModel.setSortLetters(getSortLetter(i.getSearchCode()));
            sortModel.setObj(i);
            sortModels.add(sortModel);
        }
        Log.e("test", "trans end" + System.currentTimeMillis());
        return sortModels;
    }

    public static List<SortModel> toContactSortModels(List<Contack> data) {
        List<SortModel> sortModels = new ArrayList<SortModel>();
        SortModel sortModel;
        // Same rules as the inventory loop: no null list and no null elements.
        for (Contack i : data) {
            sortModel = new SortModel();
            sortModel.setSortLetters(getSortLetter(i.getInitial()));
            sortModel.setObj(i);
            sortModels.add(sortModel);
        }
        return sortModels;
    }
}
