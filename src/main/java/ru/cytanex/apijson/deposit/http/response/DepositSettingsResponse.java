/*
 * Gson-mapped settings of one deposit product: rate and amount limits, term rules, interest payout
 * and prolongation flags, and free-text comments. Boxed types are used throughout, so any field
 * absent from the JSON stays null rather than taking a default.
 */
package ru.cytanex.apijson.deposit.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Serializable, so a whole instance can be written with Java object serialization.
 */
public class DepositSettingsResponse implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("productCode")
    public String productCode;

    /**
     * BigDecimal keeps rate and amounts exact, with no binary floating-point rounding.
     */
    @SerializedName("rate")
    public BigDecimal rate;

    @SerializedName("minAmount")
    public BigDecimal minAmount;

    @SerializedName("maxAmount")
    public BigDecimal maxAmount;

    @SerializedName("capitalManageable")
    public Boolean capitalManageable;

    @SerializedName("conditionsUrl")
    public String conditionsUrl;

    @SerializedName("currencyList")
    public String currencyList;

    @SerializedName("expenditureComment")
    public String expenditureComment;

    @SerializedName("inOutType")
    public String inOutType;

    @SerializedName("interestCap")
    public Boolean interestCap;

    @SerializedName("interestOut")
    public Boolean interestOut;

    @SerializedName("interestOutDays")
    public Integer interestOutDays;

    @SerializedName("interestOutPeriod")
    public Integer interestOutPeriod;

    @SerializedName("interestPayments")
    public List<String> interestPayments;

    @SerializedName("interestPaymentsComment")
    public String interestPaymentsComment;

    @SerializedName("isTermless")
    public Boolean isTermless;

    @SerializedName("methodPercent")
    public String methodPercent;

    @SerializedName("minAmountReplenishments")
    public BigDecimal minAmountReplenishments;

    @SerializedName("percentManageable")
    public Boolean percentManageable;

    @SerializedName("prolongation")
    public Boolean prolongation;

    @SerializedName("prolongationInterest")
    public Boolean prolongationInterest;

    /**
     * Declared as Object, so Gson fills it with its generic tree types: maps, lists, strings,
     * doubles or booleans.
     */
    @SerializedName("rateTable")
    public Object rateTable;

    @SerializedName("replenishmentComment")
    public String replenishmentComment;

    @SerializedName("withdrawalComment")
    public String withdrawalComment;

    /**
     * Values are untyped for the same reason; numbers among them come back as Double with a
     * default Gson.
     */
    @SerializedName("termAmountAndRate")
    public HashMap<String, Object> termAmountAndRate;

    /**
     * Also untyped rather than TermData, so callers convert the generic map themselves.
     */
    @SerializedName("termData")
    public Object termData;

}
