/*
 * Holds one currency record as ORMLite maps it to a table: identifiers, name, code, symbol text,
 * two flags and an exchange rate. Each value is read and written through plain getters and
 * setters. No method here computes anything, converts amounts with the rate, or limits how many
 * records have natural set.
 */
package com.dornemex.zhihuiji.model.currency;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Class Currency
 * 描述: 币别。
 * 包名: com.dornemex.zhihuiji.model.currency
 */
public class Currency implements Serializable {

    /**
     * A fixed value keeps previously serialized Currency objects readable after recompiling, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id 币别Id
     */
    @DatabaseField
    private long id;

    /**
     * guid GUID
     */
    @DatabaseField
    private String guid;

    /**
     * name 名称
     */
    @DatabaseField
    private String name;

    /**
     * number 代码
     */
    @DatabaseField
    private String number;

    /**
     * mathematics 数学符号\数学意义
     */
    @DatabaseField
    private String mathematics;

    /**
     * expressions 表现形式。如$,￡,￥,B$,WB$,KHR等
     */
    @DatabaseField
    private String expressions;

    /**
     * natural 是否本位币
     */
    @DatabaseField
    private boolean natural;

    /**
     * fixed 是否标准币别
     */
    @DatabaseField
    private boolean fixed;

    /**
     * rate 汇率
     */
    @DatabaseField
    private BigDecimal rate;

    public String getExpressions() {
        return expressions;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * id is an ordinary column here; no field of this class carries ORMLite's id or generatedId
     * flag.
     */
    public long getId() {
        return id;
    }

    public String getMathematics() {
        return mathematics;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Null until setRate is called, since rate has no initializer, so callers doing arithmetic
     * with it must check for null first.
     */
    public BigDecimal getRate() {
        return rate;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isNatural() {
        return natural;
    }

    public void setExpressions(String expressions) {
        this.expressions = expressions;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMathematics(String mathematics) {
        this.mathematics = mathematics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNatural(boolean natural) {
        this.natural = natural;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

}
