/*
 * JSON request body pairing an operation id with a one-time code string, both stored exactly as
 * passed to the constructor.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpConfirmDefaultBankRequest {
    @SerializedName("sbpOperationId")
    String sbpOperationId;   // "09fa852c-5207-4cbc-974b-a4b2bd281b5f",

    @SerializedName("otpData")
    String otpData;   // "1111"

    public SbpConfirmDefaultBankRequest(String sbpOperationId, String otpData) {
        this.sbpOperationId = sbpOperationId;
        this.otpData = otpData;
    }

}
