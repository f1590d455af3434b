/*
 * Gson body sending a single code under the key code.
 */
package ru.cytanex.apijson.items.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentTypePatchRequest {
    public PaymentTypePatchRequest(String code) {
        this.code = code;
    }

    @SerializedName("code")
    public String code;
}
