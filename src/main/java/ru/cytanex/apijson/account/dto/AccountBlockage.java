/*
 * Gson-mapped record of one account blockage; each field comes from its annotated key, stays null
 * when absent, and is Serializable.
 */
package ru.cytanex.apijson.account.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountBlockage implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("kind")
    public String kind;
    @SerializedName("currency")
    public String currency;
    /**
     * BigDecimal keeps the exact decimal amount instead of a binary floating-point approximation.
     */
    @SerializedName("amount")
    public BigDecimal amount;
    /**
     * Dates stay as raw strings; no format is parsed or checked here.
     */
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("reason")
    public String reason;
    @SerializedName("purpCode")
    public String purpCode;
    @SerializedName("divisionNumber")
    public String divisionNumber;
    @SerializedName("taxAgencyNumber")
    public String taxAgencyNumber;
    @SerializedName("taxAgencyName")
    public String taxAgencyName;
    @SerializedName("divisionDate")
    public String divisionDate;
    @SerializedName("cause")
    public String cause;
    @SerializedName("conditions")
    public String conditions;
    @SerializedName("requestId")
    public String requestId;
}
