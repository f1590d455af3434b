/*
 * Gson create reply with a request id and a success flag that is null when the key is absent.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

public class GisGmpCreateResponse {
    @SerializedName("requestId")
    public String requestId;

    @SerializedName("success")
    public Boolean success;
}
