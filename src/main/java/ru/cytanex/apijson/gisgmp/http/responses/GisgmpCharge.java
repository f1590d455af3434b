/*
 * Gson model of one charge, with amounts as nullable Doubles, dates as raw strings, and payee and
 * tax details nested as Counterparty and TaxData objects.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.gisgmp.dto.Counterparty;
import ru.cytanex.apijson.gisgmp.dto.TaxData;

public class GisgmpCharge {
    /**
     * Doubles carry binary rounding, so sums built from these amounts need a tolerance when
     * compared.
     */
    @SerializedName("amountToPay")
    public Double amountToPay;

    /**
     * Dates stay unparsed strings, and their format is not checked here.
     */
    @SerializedName("billDate")
    public String billDate;

    @SerializedName("currency")
    public String currency;

    @SerializedName("discountAmount")
    public Double discountAmount;

    @SerializedName("discountExpiry")
    public String discountExpiry;

    @SerializedName("discountValue")
    public Double discountValue;

    @SerializedName("id")
    public Long id;

    @SerializedName("isPaid")
    public Boolean isPaid;

    @SerializedName("meaning")
    public String meaning;

    @SerializedName("meaningReason")
    public String meaningReason;

    /**
     * This nested object is null when the reply has no payee key.
     */
    @SerializedName("payee")
    public Counterparty payee;

    @SerializedName("payerId")
    public String payerId;

    @SerializedName("purpose")
    public String purpose;

    /**
     * Nested TaxData holds the reason, period and document fields, and is null when absent.
     */
    @SerializedName("tax")
    public TaxData tax;

    @SerializedName("totalAmount")
    public Double totalAmount;

    @SerializedName("uin")
    public String uin;

    @SerializedName("validUntil")
    public String validUntil;
}
