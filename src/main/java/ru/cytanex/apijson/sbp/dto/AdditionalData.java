/*
 * Serializable holder of two strings, receiverAccount and fraudScore, nested inside
 * PaymentMethodData.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdditionalData implements Serializable {
    @SerializedName(value = "receiverAccount")
    public String receiverAccount;
    @SerializedName(value = "fraudScore")
    public String fraudScore;
}
