/*
 * Payment plan reply: next_payment maps to a single LoanPaymentPlanNextPayment and payments to a
 * list of LoanPaymentPlanPayment rows; either is null when its key is absent.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.cytanex.apijson.loan.http.dto.LoanPaymentPlanNextPayment;
import ru.cytanex.apijson.loan.http.dto.LoanPaymentPlanPayment;

public class LoanPaymentPlanResponse {
    @SerializedName("next_payment") public LoanPaymentPlanNextPayment nextPayment;
    @SerializedName("payments") public List<LoanPaymentPlanPayment> payments;
}
