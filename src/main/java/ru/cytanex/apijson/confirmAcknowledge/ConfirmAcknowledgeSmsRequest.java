/*
 * Gson request body that pairs a context id with an SMS one-time code. Both parameters are
 * Strings, so swapping the constructor arguments still compiles and sends the values under the
 * wrong keys.
 */
package ru.cytanex.apijson.confirmAcknowledge;

import com.google.gson.annotations.SerializedName;

public class ConfirmAcknowledgeSmsRequest {

    @SerializedName("contextId")
    public String contextId;
    @SerializedName("smsOtp")
    public String smsOtp;

    public ConfirmAcknowledgeSmsRequest(String contextId, String smsOtp) {
        this.contextId = contextId;
        this.smsOtp = smsOtp;
    }
}
