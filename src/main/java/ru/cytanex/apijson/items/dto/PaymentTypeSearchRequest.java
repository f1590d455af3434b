/*
 * Gson body sending one search string under the key search.
 */
package ru.cytanex.apijson.items.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentTypeSearchRequest {
    public PaymentTypeSearchRequest(String search) {
        this.search = search;
    }

    @SerializedName("search")
    public String search;
}
