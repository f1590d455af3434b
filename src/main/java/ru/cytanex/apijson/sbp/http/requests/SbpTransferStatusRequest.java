/*
 * JSON request body carrying one operation id under the key sbpOperationId, stored as given.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpTransferStatusRequest {
    @SerializedName("sbpOperationId")
    String sbpOperationId;

    public SbpTransferStatusRequest(String sbpOperationId) {
        this.sbpOperationId = sbpOperationId;
    }
}
