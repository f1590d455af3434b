/*
 * Gson body sending a single parent code under the key parent.
 */
package ru.cytanex.apijson.items.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentTypeRequest {
    public PaymentTypeRequest(String parent) {
        this.parent = parent;
    }

    @SerializedName("parent")
    public String parent;
}
