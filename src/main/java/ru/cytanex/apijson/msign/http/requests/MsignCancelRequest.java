/*
 * Sent as a JSON body whose only field is packageId.
 */
package ru.cytanex.apijson.msign.http.requests;

import com.google.gson.annotations.SerializedName;

// Запрос отмены
public class MsignCancelRequest {

    @SerializedName("packageId") public String packageId;

}
