/*
 * Holds one bill line, mapped column by column through ORMLite, with the item, warehouse,
 * quantities in base and auxiliary units, prices, tax, cost, source-document links and delivery
 * data. It only stores values: nothing here derives amount, taxAmount, taxation or the quantity
 * pairs from each other, so whoever sets one must keep the rest in step. Every BigDecimal field
 * except payAmount starts at zero, and inOut, inv and tax start at 1, true and true. The attached
 * Inventory lives in memory only, and clone gives each copy its own Inventory copy.
 */
package com.dornemex.zhihuiji.model.invpu;

import com.j256.ormlite.field.DatabaseField;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 描述: 出入库/采购/销售 单据分录. 包名: com.dornemex.zhihuiji.model.invpu
 */
public class InvEntryPu implements Serializable, Cloneable {

    /**
     * Fixed so that serialized entries stay readable after recompiling. Fields missing from an
     * older stream come back as 0, false or null rather than the initializers below, because
     * deserialization does not run them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id 流水号
     */
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * priceId 标准售价的Id
     */
    @DatabaseField
    private long priceId;

    /**
     * priceEntryId 标准售价的分录Id
     */
    @DatabaseField
    private long priceEntryId;

    /**
     * invId 存货Id
     */
    @DatabaseField
    private long invId;

    /**
     * invNumber 存货代码
     */
    @DatabaseField
    private String invNumber;

    /**
     * invName 存货名称
     */
    @DatabaseField
    private String invName;

    /**
     * invDesc 存货描述
     */
    @DatabaseField
    private String invDesc;

    /**
     * invSpec 规格型号
     */
    @DatabaseField
    private String invSpec;

    /**
     * locationId 仓库Id
     */
    @DatabaseField
    private long locationId;

    /**
     * locationName 仓库名称
     */
    @DatabaseField
    private String locationName;

    /**
     * mainUnitId 计量单位 Id
     */
    @DatabaseField
    private long mainUnitId;

    /**
     * mainUnit 计量单位
     */
    @DatabaseField
    private String mainUnit;

    /**
     * categoryId 存货分类Id
     */
    @DatabaseField
    private long categoryId;

    /**
     * billNo 单据编号
     */
    @DatabaseField
    private String billNo;

    /**
     * billId 单据头ID
     */
    @DatabaseField
    private long billId;

    /**
     * transType 单据事务类型Id
     */
    @DatabaseField
    private long transType;

    /**
     * billType 单据类型
     */
    @DatabaseField
    private String billType;

    /**
     * date 单据日期
     */
    @DatabaseField
    private Date date;

    /**
     * groupx 分组(多个单据可以放同一个组)
     */
    @DatabaseField
    private String groupx;

    /**
     * description 描述
     */
    @DatabaseField
    private String description;

    /**
     * mainQty 主数量（即取基本单位）
     */
    @DatabaseField
    private BigDecimal mainQty = BigDecimal.ZERO;

    /**
     * assistQty 辅助单位
     */
    @DatabaseField
    private BigDecimal assistQty = BigDecimal.ZERO;

    /**
     * unitRate 换算率
     */
    @DatabaseField
    private BigDecimal unitRate = BigDecimal.ZERO;

    /**
     * qty 常用数量（即与辅助单位数量一致）
     */
    @DatabaseField
    private BigDecimal qty = BigDecimal.ZERO;

    /**
     * inOut 出入库标示：1代表入库，0代表出库
     */
    @DatabaseField
    private int inOut = 1;

    /**
     * keepDate 保质期至
     */
    @DatabaseField
    private Date keepDate;

    /**
     * srcBillType 源单类型
     */
    @DatabaseField
    private String srcBillType;

    /**
     * srcBillNo 源单号码
     */
    @DatabaseField
    private String srcBillNo;

    /**
     * srcEntryId 源单分录Id
     */
    @DatabaseField
    private long srcEntryId;

    /**
     * inv 发票行
     */
    @DatabaseField
    private boolean inv = true;

    /**
     * free 赠品行
     */
    @DatabaseField
    private boolean free;

    /**
     * price 单价
     */
    @DatabaseField
    private BigDecimal price = BigDecimal.ZERO;

    /**
     * tax 是否含税： True 含税 false 不含税
     */
    @DatabaseField
    private boolean tax = true;

    /**
     * taxRate 税率
     */
    @DatabaseField
    private BigDecimal taxRate = BigDecimal.ZERO;

    /**
     * taxation 税额
     */
    @DatabaseField
    private BigDecimal taxation = BigDecimal.ZERO;

    /**
     * disRate 折扣率
     */
    @DatabaseField
    private BigDecimal disRate = BigDecimal.ZERO;

    /**
     * specialPrice 特价
     */
    @DatabaseField
    private int specialPrice;

    /**
     * amount 金额
     */
    @DatabaseField
    private BigDecimal amount = BigDecimal.ZERO;

    /**
     * taxAmount 价税合计
     */
    @DatabaseField
    private BigDecimal taxAmount = BigDecimal.ZERO;

    /**
     * unitCost 单位成本
     */
    @DatabaseField
    private BigDecimal unitCost = BigDecimal.ZERO;

    /**
     * cost 本次计算成本
     */
    @DatabaseField
    private BigDecimal cost = BigDecimal.ZERO;

    /**
     * accountId 往来单位
     */
    @DatabaseField
    private long accountId;

    /**
     * deliveryDate 交货日期
     */
    @DatabaseField
    private Date deliveryDate;

    /**
     * deliveryNo 送货单号
     */
    @DatabaseField
    private String deliveryNo;

    /**
     * batch 批次
     */
    @DatabaseField
    private String batch;

    /**
     * buOrderNo 采购订单号
     */
    @DatabaseField
    private String buOrderNo;

    /**
     * srcOrderEntryId 源订单分录Id
     */
    @DatabaseField
    private long srcOrderEntryId;

    /**
     * payAmount 已付款金额
     */
    @DatabaseField
    private BigDecimal payAmount;

    /**
     * buInvNo 入库单发票号
     */
    @DatabaseField
    private String buInvNo;

    /**
     * invoiceId 入库单单据Id
     */
    @DatabaseField
    private long invoiceId;

    /**
     * costId 入库单单据行ID
     */
    @DatabaseField
    private long costId;

    /**
     * costRule 计算入库成本规则
     */
    @DatabaseField
    private int costRule;

    /**
     * costState 入库成本是否已经计算过
     */
    @DatabaseField
    private boolean costState;

    /**
     * srcOrderNo 订单号
     */
    @DatabaseField
    private String srcOrderNo;

    /**
     * invoiceMainQty 出库单开票数量（基本单位）
     */
    @DatabaseField
    private BigDecimal invoiceMainQty = BigDecimal.ZERO;

    /**
     * invoiceAssistQty 出库单开票数量（辅助单位）
     */
    @DatabaseField
    private BigDecimal invoiceAssistQty = BigDecimal.ZERO;

    /**
     * The single annotation applies to all eight declared fields, so each one becomes its own
     * string column.
     */
    @DatabaseField
    private String a01, a02, a03, a04, a05, a06, a07, a08;

    /**
     * toLocationId 入库调拨仓库Id
     */
    @DatabaseField
    private long toLocationId;

    /**
     * retReason 退货原因
     */
    @DatabaseField
    private String retReason;

    /**
     * inventory 对应存货
     */
    private Inventory inventory;

    /**
     * custQtyMain 客户签收数量（基本单位）
     */
    @DatabaseField
    private BigDecimal custQtyMain = BigDecimal.ZERO;

    /**
     * custQtyAssist 客户签收数量（辅助单位）
     */
    @DatabaseField
    private BigDecimal custQtyAssist = BigDecimal.ZERO;

    /**
     * Gives a copy whose fields match this entry's. Strings and BigDecimals are immutable, but the
     * Date fields date, keepDate and deliveryDate are shared with the original, so change them on
     * a copy only by calling a setter with a new Date. The return type narrows Object to
     * InvEntryPu, so callers need no cast.
     */
    @Override
    public InvEntryPu clone() {
        InvEntryPu copy = null;
        try {
            // This cannot throw, because the class implements Cloneable, so the catch below is
            // never reached and copy is never null.
            copy = (InvEntryPu) super.clone();
            // inventory is not persisted, so it may be unset
            if (inventory != null) {
                // Inventory.clone returns Object, hence the cast; the copy gets its own Inventory,
                // so setters on it leave the original's item alone.
                copy.inventory = (Inventory) inventory.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public String getA01() {
        return a01;
    }

    public String getA02() {
        return a02;
    }

    public String getA03() {
        return a03;
    }

    public String getA04() {
        return a04;
    }

    public String getA05() {
        return a05;
    }

    public String getA06() {
        return a06;
    }

    public String getA07() {
        return a07;
    }

    public String getA08() {
        return a08;
    }

    /**
     * Defaults to 0; a plain id column with no link to the other entity fields in this class.
     */
    public long getAccountId() {
        return accountId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAssistQty() {
        return assistQty;
    }

    public String getBatch() {
        return batch;
    }

    /**
     * billId and billNo are what toString prints, together with invId; they are 0 and null until
     * set.
     */
    public long getBillId() {
        return billId;
    }

    public String getBillNo() {
        return billNo;
    }

    /**
     * Stored as a free String; nothing here ties it to the codes of the BillType enum, and
     * setBillType accepts any value.
     */
    public String getBillType() {
        return billType;
    }

    public String getBuInvNo() {
        return buInvNo;
    }

    public String getBuOrderNo() {
        return buOrderNo;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * cost and unitCost both start at zero and are not recomputed from each other or from qty.
     */
    public BigDecimal getCost() {
        return cost;
    }

    public long getCostId() {
        return costId;
    }

    /**
     * Defaults to 0; the int is stored as given, with no range check.
     */
    public int getCostRule() {
        return costRule;
    }

    public BigDecimal getCustQtyAssist() {
        return custQtyAssist;
    }

    /**
     * Zero by default; custQtyMain and custQtyAssist are set separately and are not checked
     * against mainQty or assistQty.
     */
    public BigDecimal getCustQtyMain() {
        return custQtyMain;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it changes this entry's state.
     */
    public Date getDate() {
        return date;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getDisRate() {
        return disRate;
    }

    /**
     * Null by default; any number of entries may carry the same value, since no uniqueness is
     * enforced here.
     */
    public String getGroupx() {
        return groupx;
    }

    /**
     * generatedId makes the database assign this value on insert; before that it holds 0 unless
     * setId was called.
     */
    public long getId() {
        return id;
    }

    /**
     * Starts at 1; setInOut stores any int without checking it against the two documented values.
     */
    public int getInOut() {
        return inOut;
    }

    public String getInvDesc() {
        return invDesc;
    }

    /**
     * invId, invNumber, invName and the attached inventory are separate; setting inventory does
     * not update these columns.
     */
    public long getInvId() {
        return invId;
    }

    public String getInvName() {
        return invName;
    }

    public String getInvNumber() {
        return invNumber;
    }

    public String getInvSpec() {
        return invSpec;
    }

    /**
     * Returns the in-memory item set through setInventory, or null; it travels with the entry
     * through serialization and clone, but not through the database.
     */
    public Inventory getInventory() {
        return inventory;
    }

    public BigDecimal getInvoiceAssistQty() {
        return invoiceAssistQty;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    /**
     * Starts at zero; the base-unit and auxiliary-unit counts are kept separately, as with the
     * custQty pair.
     */
    public BigDecimal getInvoiceMainQty() {
        return invoiceMainQty;
    }

    /**
     * Null until set; like date and deliveryDate, it is returned without copying.
     */
    public Date getKeepDate() {
        return keepDate;
    }

    /**
     * Defaults to 0; locationId and locationName, like toLocationId, are kept as given without any
     * lookup.
     */
    public long getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Starts at zero; mainQty, assistQty, qty and unitRate are independent fields, so a change to
     * one is not reflected in the others.
     */
    public BigDecimal getMainQty() {
        return mainQty;
    }

    public String getMainUnit() {
        return mainUnit;
    }

    public long getMainUnitId() {
        return mainUnitId;
    }

    /**
     * The one BigDecimal field without a zero default: it is null until set, so arithmetic on it
     * needs a null check.
     */
    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public long getPriceEntryId() {
        return priceEntryId;
    }

    /**
     * priceId and priceEntryId are ids only; price does not change when they are set.
     */
    public long getPriceId() {
        return priceId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getRetReason() {
        return retReason;
    }

    /**
     * Defaults to 0 and stays separate from price; no code here reads it.
     */
    public int getSpecialPrice() {
        return specialPrice;
    }

    public String getSrcBillNo() {
        return srcBillNo;
    }

    public String getSrcBillType() {
        return srcBillType;
    }

    /**
     * The source links srcBillType, srcBillNo, srcEntryId, srcOrderNo and srcOrderEntryId are
     * independent columns; the long ones default to 0 and the strings to null.
     */
    public long getSrcEntryId() {
        return srcEntryId;
    }

    public long getSrcOrderEntryId() {
        return srcOrderEntryId;
    }

    public String getSrcOrderNo() {
        return srcOrderNo;
    }

    /**
     * Stored, not computed: amount, taxation, taxRate, disRate and this total stay as last set,
     * whatever price and qty are.
     */
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    /**
     * Zero by default; the class applies neither this rate nor disRate to price.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public BigDecimal getTaxation() {
        return taxation;
    }

    public long getToLocationId() {
        return toLocationId;
    }

    public long getTransType() {
        return transType;
    }

    public BigDecimal getUnitCost() {
        return unitCost;
    }

    public BigDecimal getUnitRate() {
        return unitRate;
    }

    /**
     * False by default; nothing in this class sets it when cost is assigned.
     */
    public boolean isCostState() {
        return costState;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * Defaults to true, like isTax, while isFree defaults to false.
     */
    public boolean isInv() {
        return inv;
    }

    /**
     * True by default; the flag is only stored and changes no amount here.
     */
    public boolean isTax() {
        return tax;
    }

    public void setA01(String a01) {
        this.a01 = a01;
    }

    public void setA02(String a02) {
        this.a02 = a02;
    }

    public void setA03(String a03) {
        this.a03 = a03;
    }

    public void setA04(String a04) {
        this.a04 = a04;
    }

    public void setA05(String a05) {
        this.a05 = a05;
    }

    public void setA06(String a06) {
        this.a06 = a06;
    }

    public void setA07(String a07) {
        this.a07 = a07;
    }

    public void setA08(String a08) {
        this.a08 = a08;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAssistQty(BigDecimal assistQty) {
        this.assistQty = assistQty;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setBuInvNo(String buInvNo) {
        this.buInvNo = buInvNo;
    }

    public void setBuOrderNo(String buOrderNo) {
        this.buOrderNo = buOrderNo;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setCostId(long costId) {
        this.costId = costId;
    }

    public void setCostRule(int costRule) {
        this.costRule = costRule;
    }

    public void setCostState(boolean costState) {
        this.costState = costState;
    }

    public void setCustQtyAssist(BigDecimal custQtyAssist) {
        this.custQtyAssist = custQtyAssist;
    }

    public void setCustQtyMain(BigDecimal custQtyMain) {
        this.custQtyMain = custQtyMain;
    }

    /**
     * Keeps the caller's Date object, so later changes made through that reference show up here.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisRate(BigDecimal disRate) {
        this.disRate = disRate;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setGroupx(String groupx) {
        this.groupx = groupx;
    }

    /**
     * Overwriting the generated id changes which row an ORMLite update or delete will target.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public void setInv(boolean inv) {
        this.inv = inv;
    }

    public void setInvDesc(String invDesc) {
        this.invDesc = invDesc;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public void setInvName(String invName) {
        this.invName = invName;
    }

    public void setInvNumber(String invNumber) {
        this.invNumber = invNumber;
    }

    public void setInvSpec(String invSpec) {
        this.invSpec = invSpec;
    }

    /**
     * Stores the reference without copying it and without touching invId or the other inventory
     * columns.
     */
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    public void setInvoiceAssistQty(BigDecimal invoiceAssistQty) {
        this.invoiceAssistQty = invoiceAssistQty;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceMainQty(BigDecimal invoiceMainQty) {
        this.invoiceMainQty = invoiceMainQty;
    }

    public void setKeepDate(Date keepDate) {
        this.keepDate = keepDate;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Accepts null, which replaces the zero default; later arithmetic on the getter then needs a
     * check.
     */
    public void setMainQty(BigDecimal mainQty) {
        this.mainQty = mainQty;
    }

    public void setMainUnit(String mainUnit) {
        this.mainUnit = mainUnit;
    }

    public void setMainUnitId(long mainUnitId) {
        this.mainUnitId = mainUnitId;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Leaves amount, taxation and taxAmount unchanged, so update them alongside when the price
     * changes.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceEntryId(long priceEntryId) {
        this.priceEntryId = priceEntryId;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }

    /**
     * Like setMainQty, stores the value alone; the unit-rate relation between the quantities is
     * not applied.
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setRetReason(String retReason) {
        this.retReason = retReason;
    }

    public void setSpecialPrice(int specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setSrcBillNo(String srcBillNo) {
        this.srcBillNo = srcBillNo;
    }

    public void setSrcBillType(String srcBillType) {
        this.srcBillType = srcBillType;
    }

    public void setSrcEntryId(long srcEntryId) {
        this.srcEntryId = srcEntryId;
    }

    public void setSrcOrderEntryId(long srcOrderEntryId) {
        this.srcOrderEntryId = srcOrderEntryId;
    }

    public void setSrcOrderNo(String srcOrderNo) {
        this.srcOrderNo = srcOrderNo;
    }

    /**
     * Does not recompute amount, taxation or taxAmount.
     */
    public void setTax(boolean tax) {
        this.tax = tax;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Accepts any BigDecimal, including a negative value or null, without checking.
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxation(BigDecimal taxation) {
        this.taxation = taxation;
    }

    public void setToLocationId(long toLocationId) {
        this.toLocationId = toLocationId;
    }

    public void setTransType(long transType) {
        this.transType = transType;
    }

    public void setUnitCost(BigDecimal unitCost) {
        this.unitCost = unitCost;
    }

    /**
     * Does not rescale mainQty or assistQty.
     */
    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    /**
     * Prints only invId, billId and billNo, so entries that share those three values print alike;
     * a null billNo prints as "null".
     */
    @Override
    public String toString() {
        return "InvEntryPu [invId=" + invId + ", billId=" + billId + ", billNo=" + billNo + "]";
    }
}
