/*
 * Gson body with one code field, the same shape as PaymentTypePatchRequest.
 */
package ru.cytanex.apijson.items.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentTypePathRequest {
    public PaymentTypePathRequest(String code) {
        this.code = code;
    }

    @SerializedName("code")
    public String code;
}
