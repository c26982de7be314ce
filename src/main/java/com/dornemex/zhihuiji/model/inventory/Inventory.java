/*
 * Describes one stock item as an ORMLite-mapped row: naming and code fields, opening and current
 * quantities, three prices, two precisions, a unit and an image path. Apart from its accessors it
 * offers only clone, which InvEntryPu uses to give each copied entry its own Inventory. Every
 * field is a String, BigDecimal, Long or Integer, and none has an initializer, so a new instance
 * holds nulls throughout.
 */
package com.dornemex.zhihuiji.model.inventory;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Class Inventory 描述: 存货档案。 包名:
 * com.dornemex.zhihuiji.model.inventory
 */
public class Inventory implements Serializable, Cloneable {
    /**
     * Fixed so that serialized items stay readable after recompiling while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * assistName 助记名称
     */
    @DatabaseField
    private String assistName;

    /**
     * barCode 条形码
     */
    @DatabaseField
    private String barCode;

    /**
     * This primary key is not generated, so its value comes only from setId; because it is a Long,
     * it is null until then.
     */
    @DatabaseField(id = true)
    private Long id;

    /**
     * image 存货的图片路径
     */
    @DatabaseField
    private String image;

    /**
     * initCost 期初成本
     */
    @DatabaseField
    private BigDecimal initCost;

    /**
     * initQty 期初数量
     */
    @DatabaseField
    private BigDecimal initQty;

    /**
     * lowQty 最低存货
     */
    @DatabaseField
    private BigDecimal lowQty;

    /**
     * name 存货名称
     */
    @DatabaseField
    private String name;

    /**
     * pricePrec 单价精度
     */
    @DatabaseField
    private Integer pricePrec;

    /**
     * purPrice 进货价格
     */
    @DatabaseField
    private BigDecimal purPrice;

    /**
     * qty 库存数量
     */
    @DatabaseField
    private BigDecimal qty;

    /**
     * qtyPrec 数量精度
     */
    @DatabaseField
    private Integer qtyPrec;

    /**
     * remark 存货备注
     */
    @DatabaseField
    private String remark;

    /**
     * retailPrice 零售价
     */
    @DatabaseField
    private BigDecimal retailPrice;

    /**
     * searchCode 助记码
     */
    @DatabaseField
    private String searchCode;

    /**
     * tradePrice 批发价
     */
    @DatabaseField
    private BigDecimal tradePrice;

    /**
     * unit 基本单位
     */
    @DatabaseField
    private String unit;

    /**
     * super.clone copies each field reference, which is enough here because every field holds an
     * immutable value, so a setter on the copy never changes the original. The result is typed
     * Object, so callers must cast it. It is null only if CloneNotSupportedException is thrown,
     * and Cloneable on this class rules that out.
     */
    @Override
    public Object clone() {
        Inventory copy = null;
        try {
            copy = (Inventory) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public String getAssistName() {
        return assistName;
    }

    public String getBarCode() {
        return barCode;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public BigDecimal getInitCost() {
        return initCost;
    }

    public BigDecimal getInitQty() {
        return initQty;
    }

    public BigDecimal getLowQty() {
        return lowQty;
    }

    public String getName() {
        return name;
    }

    /**
     * An Integer that stays null until set, so unboxing it into an int throws
     * NullPointerException. No rounding by this precision happens in this class.
     */
    public Integer getPricePrec() {
        return pricePrec;
    }

    public BigDecimal getPurPrice() {
        return purPrice;
    }

    /**
     * qty and the other quantity and price getters return null until set, since none of them
     * defaults to zero.
     */
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Follows the same null rule as pricePrec; this class stores the value but never applies it to
     * qty.
     */
    public Integer getQtyPrec() {
        return qtyPrec;
    }

    public String getRemark() {
        return remark;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public BigDecimal getTradePrice() {
        return tradePrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setAssistName(String assistName) {
        this.assistName = assistName;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInitCost(BigDecimal initCost) {
        this.initCost = initCost;
    }

    public void setInitQty(BigDecimal initQty) {
        this.initQty = initQty;
    }

    public void setLowQty(BigDecimal lowQty) {
        this.lowQty = lowQty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPricePrec(Integer pricePrec) {
        this.pricePrec = pricePrec;
    }

    public void setPurPrice(BigDecimal purPrice) {
        this.purPrice = purPrice;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setQtyPrec(Integer qtyPrec) {
        this.qtyPrec = qtyPrec;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public void setTradePrice(BigDecimal tradePrice) {
        this.tradePrice = tradePrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
