/*
 * Gson-mapped, Serializable snapshot of a credit card: its limit, own funds, debt, interest,
 * overdue amounts, minimum and grace payments, penalty and rates. Amounts and rates are boxed
 * Double, so a key missing from the JSON leaves null rather than zero, and callers must check for
 * null before unboxing. The two payment terms, minPaymentTerm and gracePaymentTerm, stay as raw
 * strings and are not parsed as dates here.
 */
package ru.cytanex.apijson.card.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCardInfo implements Serializable {
    @SerializedName("cardId")
    public String cardId;
    @SerializedName("creditLimit")
    public Double creditLimit;
    @SerializedName("ownFunds")
    public Double ownFunds;
    @SerializedName("debt")
    public Double debt;
    @SerializedName("debtInterestToPay")
    public Double debtInterestToPay;
    @SerializedName("debtInterestAll")
    public Double debtInterestAll;
    @SerializedName("debtOverdue")
    public Double debtOverdue;
    @SerializedName("debtOverdueInterest")
    public Double debtOverdueInterest;
    @SerializedName("minPaymentAmount")
    public Double minPaymentAmount;
    @SerializedName("minPaymentTerm")
    public String minPaymentTerm;
    @SerializedName("gracePaymentAmount")
    public Double gracePaymentAmount;
    @SerializedName("gracePaymentTerm")
    public String gracePaymentTerm;
    @SerializedName("penalty")
    public Double penalty;
    @SerializedName("penaltySize")
    public Double penaltySize;
    @SerializedName("rate")
    public Double rate;
    @SerializedName("graceRate")
    public Double graceRate;
}
