/*
 * Gson request body that names one message by its boxed Long id.
 */
package ru.cytanex.apijson.bankMessaging.requests;

import com.google.gson.annotations.SerializedName;

public class ReadLaterRequest {
    @SerializedName("id")
    public Long id;

    public ReadLaterRequest(Long id) {
        this.id = id;
    }
}
