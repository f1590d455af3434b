/*
 * Gson request body that names a payment by its string id, which is passed to the constructor.
 */
package ru.cytanex.apijson.confirmAcknowledge;

import com.google.gson.annotations.SerializedName;

public class ConfirmAcknowledgeRequest {

    @SerializedName("paymentId")
    public String paymentId;

    public ConfirmAcknowledgeRequest(String paymentId) {
        this.paymentId = paymentId;
    }
}
