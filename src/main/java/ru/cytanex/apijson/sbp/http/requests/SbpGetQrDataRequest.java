/*
 * JSON request body carrying a single QR code text string under the key qrcText.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpGetQrDataRequest {
    @SerializedName("qrcText")
    String qrcText;

    public SbpGetQrDataRequest(String qrcText) {
        this.qrcText = qrcText;
    }
}
