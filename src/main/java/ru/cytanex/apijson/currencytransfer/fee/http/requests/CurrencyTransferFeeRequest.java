/*
 * Gson request body that wraps an arbitrary field map. The constructor stores the caller's own map
 * without copying it, so later changes to that map show up in the JSON when it is serialized.
 */
package ru.cytanex.apijson.currencytransfer.fee.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CurrencyTransferFeeRequest {

    public CurrencyTransferFeeRequest(Map<String, Object> fields) {
        this.fields = fields;
    }

    @SerializedName("fields")
    public Map<String, Object> fields;
}
