/*
 * Request body naming a deposit by a Long id, not a string.
 */
package ru.cytanex.apijson.deposit.http.requests;

import com.google.gson.annotations.SerializedName;

public class DepositSettingsRequest {
    @SerializedName("id")
    public Long id;

    public DepositSettingsRequest(Long id) {
        this.id = id;
    }
}
