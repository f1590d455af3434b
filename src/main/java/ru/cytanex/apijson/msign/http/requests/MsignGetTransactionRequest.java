/*
 * JSON body with only a packageId, the same shape as MsignCancelRequest.
 */
package ru.cytanex.apijson.msign.http.requests;

import com.google.gson.annotations.SerializedName;

public class MsignGetTransactionRequest {

    @SerializedName("packageId") public String packageId;

}
