/*
 * Gson target for one upcoming payment: amount is a BigDecimal that keeps decimal digits exactly,
 * while currency and date stay raw strings.
 */
package ru.cytanex.apijson.loan.http.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class LoanPaymentPlanNextPayment {
    @SerializedName("amount") public BigDecimal amount;
    @SerializedName("currency") public String currency;
    @SerializedName("date") public String date;
}
