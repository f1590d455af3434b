/*
 * Gson target for a statement: its dates and summary amounts arrive as strings, totalTransaction
 * reuses the Transaction type, and transactions holds the per-line entries.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statement {
    @SerializedName("ticket") public String ticket;
    @SerializedName("dateCreated") public String dateCreated;
    @SerializedName("startDate") public String startDate;
    @SerializedName("endDate") public String endDate;
    @SerializedName("contractOpenDate") public String contractOpenDate;
    @SerializedName("contractEndDate") public String contractEndDate;
    @SerializedName("totalTransaction") public Transaction totalTransaction;
    /**
     * creditAmount and the two percent totals are strings, unlike the Double amounts inside
     * Transaction, so callers must parse them before doing arithmetic.
     */
    @SerializedName("creditAmount") public String creditAmount;
    @SerializedName("periodAccruedPercents") public String periodAccruedPercents;
    @SerializedName("periodRepaidPercents") public String periodRepaidPercents;
    @SerializedName("transactions") public List<Transaction> transactions;
}
