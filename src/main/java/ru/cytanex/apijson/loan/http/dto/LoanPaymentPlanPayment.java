/*
 * Gson target for one row of the payments list in LoanPaymentPlanResponse; money fields are
 * BigDecimal, while currency, date and fact stay unparsed strings.
 */
package ru.cytanex.apijson.loan.http.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class LoanPaymentPlanPayment {
    @SerializedName("balance") public BigDecimal balance;
    /**
     * The annotation must match the server key exactly as spelled, balance_befor_payment, or the
     * value reads as null.
     */
    @SerializedName("balance_befor_payment") public BigDecimal balanceBeforPayment;
    @SerializedName("currency") public String currency;
    @SerializedName("date") public String date;
    @SerializedName("fact") public String fact;
    @SerializedName("interest_amount") public BigDecimal interestAmount;
    @SerializedName("partial_amount") public BigDecimal partialAmount;
    @SerializedName("total_amount") public BigDecimal totalAmount;
}
