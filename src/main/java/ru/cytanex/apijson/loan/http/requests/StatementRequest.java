/*
 * Request body naming a loan and a date range; the constructor fills all four fields in argument
 * order, and the dates go out as given strings.
 */
package ru.cytanex.apijson.loan.http.requests;

import com.google.gson.annotations.SerializedName;

public class StatementRequest {
    @SerializedName("loanId") public String loanId;
    /**
     * The Java field bankSystemId is sent under the JSON key loanBankSystemId.
     */
    @SerializedName("loanBankSystemId") public String bankSystemId;
    @SerializedName("startDate") public String startDate;
    @SerializedName("endDate") public String endDate;

    public StatementRequest(String loanId, String bankSystemId, String startDate, String endDate) {
        this.loanId = loanId;
        this.bankSystemId = bankSystemId;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
