/*
 * Holds four static lists of SortModel, one each for products, selected products, customers and
 * suppliers, chosen through the Type enum. Callers get and replace the stored list object itself.
 */
package com.dornemex.zhihuiji.common;

import com.dornemex.youshang.view.sortview.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时内存区
 */
public final class ListMemory {
    /**
     * 商品临时保存数据区
     */
    private static List<SortModel> productList = new ArrayList();
    /**
     * 已选商品临时数据区
     */
    private static List<SortModel> selectedProductList = new ArrayList();

    /**
     * 客户临时保存数据区
     */
    private static List<SortModel> customerList = new ArrayList();

    /**
     * 供应商临时保存数据区
     */
    private static List<SortModel> supplierList = new ArrayList();

    /**
     * 临时区类型：商品、已选商品、客户、供应商
     */
    public enum Type {

        PRODUCT, PRODUCT_SELECTED, CUSTOMER, SUPPLIER;
    }

    /**
     * A null type, or any type not matched above, yields a new empty list that is not stored, so
     * anything added to it is lost.
     */
    public static List<SortModel> getList(Type type) {
        if (Type.PRODUCT.equals(type)) {
            return productList;
        } else if (Type.PRODUCT_SELECTED.equals(type)) {
            return selectedProductList;
        } else if (Type.CUSTOMER.equals(type)) {
            return customerList;
        } else if (Type.SUPPLIER.equals(type)) {
            return supplierList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * The list is stored by reference rather than copied, and null becomes a new empty list.
     */
    public static void setList(List<SortModel> list, Type type) {
        if (list == null) {
            list = new ArrayList();
        }

        if (Type.PRODUCT.equals(type)) {
            productList = list;
        } else if (Type.PRODUCT_SELECTED.equals(type)) {
            selectedProductList = list;
        } else if (Type.CUSTOMER.equals(type)) {
            customerList = list;
        } else if (Type.SUPPLIER.equals(type)) {
            supplierList = list;
        }
    }

    /**
     * Replaces the list instead of emptying it, so references obtained earlier keep their old
     * contents.
     */
    public static void clearList(Type type) {
        setList(null, type);
    }
}
