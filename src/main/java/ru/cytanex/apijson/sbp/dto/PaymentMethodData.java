/*
 * Serializable payment-method model made of two strings and a nested AdditionalData. Gson builds
 * that object from the "additionalData" JSON object, or leaves it null when the key is absent.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodData implements Serializable {
    @SerializedName(value = "paymentServiceId")
    public String paymentServiceId;
    @SerializedName(value = "version")
    public String version;
    @SerializedName(value = "additionalData")
    public AdditionalData additionalData;
}
