/*
 * Request body holding one receiver identifier, written to JSON under "idValue"; the constructor
 * sets it at creation.
 */
package ru.cytanex.apijson.trustedsbpreceiver.http.requests;

import com.google.gson.annotations.SerializedName;

public class TrustedSbpReceiverAddRequest {
    /**
     * Номер счета или телефона получателя
     */
    @SerializedName("idValue")
    public String idValue;

    public TrustedSbpReceiverAddRequest(String idValue) {
        this.idValue = idValue;
    }
}
