/*
 * Gson target for one statement line, used both in the transactions list of Statement and as its
 * totalTransaction.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

public class Transaction {
    @SerializedName("transactionDate") public String transactionDate;
    @SerializedName("operationInfo") public String operationInfo;
    /**
     * Amounts are boxed Double, so each is null when its key is absent and carries binary
     * floating-point rounding, unlike the BigDecimal payment plan fields.
     */
    @SerializedName("debtIssued") public Double debtIssued;
    @SerializedName("debtRepaid") public Double debtRepaid;
    @SerializedName("debtArrears") public Double debtArrears;
    @SerializedName("percentAccrued") public Double percentAccrued;
    @SerializedName("percentRepaid") public Double percentRepaid;
    @SerializedName("percentArrears") public Double percentArrears;
    @SerializedName("bankSystemId") public String bankSystemId;
}
