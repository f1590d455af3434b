/*
 * Gson response that gives a fee as a BigDecimal amount, which avoids binary floating-point
 * rounding, together with its currency string.
 */
package ru.cytanex.apijson.currencytransfer.fee.http.responses;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CurrencyTransferFeeResponse {

    @SerializedName("amount")
    public BigDecimal amount;
    @SerializedName("currency")
    public String currency;
}
