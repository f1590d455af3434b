/*
 * Request body with a single receiver identifier under the JSON key "idValue", set once through
 * the constructor.
 */
package ru.cytanex.apijson.trustedsbpreceiver.http.requests;

import com.google.gson.annotations.SerializedName;

public class TrustedSbpReceiverCheckRequest {
    /**
     * Номер счета или телефона получателя
     */
    @SerializedName("idValue")
    public String idValue;

    public TrustedSbpReceiverCheckRequest(String idValue) {
        this.idValue = idValue;
    }
}
