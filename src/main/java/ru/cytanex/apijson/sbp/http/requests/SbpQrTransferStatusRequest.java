/*
 * JSON request body carrying one payment id under the key paymentId, stored as given.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpQrTransferStatusRequest {
    @SerializedName("paymentId")
    String paymentId;

    public SbpQrTransferStatusRequest(String paymentId) {
        this.paymentId = paymentId;
    }

}
