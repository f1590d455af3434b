/*
 * Serializable account entry with string identifiers, boxed Double balance and amount, a boxed
 * payment flag and a nested Requisites. The boxed types let a missing value read as null instead
 * of 0 or false.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SbpAvailableAccount implements Serializable {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "customerId")
    public String customerId;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "category")
    public String category;
    @SerializedName(value = "number")
    public String number;
    @SerializedName(value = "currency")
    public String currency;
    /**
     * As a binary Double, a value such as 0.1 is held only approximately, so exact equality checks
     * on derived sums can fail.
     */
    @SerializedName(value = "balance")
    public Double balance;
    @SerializedName(value = "amount")
    public Double amount;
    @SerializedName(value = "allowInPayments")
    public Boolean allowInPayments;
    @SerializedName(value = "requisites")
    public Requisites requisites;
}
