/*
 * Request body naming a deposit by string id, the only field it sends.
 */
package ru.cytanex.apijson.deposit.http.requests;

import com.google.gson.annotations.SerializedName;

public class DepositInfoPdfRequest {
    @SerializedName("id")
    public String id;

    public DepositInfoPdfRequest(String id) {
        this.id = id;
    }
}
