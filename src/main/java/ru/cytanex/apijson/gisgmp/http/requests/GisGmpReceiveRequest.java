/*
 * Gson request body that carries only the request id, serialized under the key requestId.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

public class GisGmpReceiveRequest {
    @SerializedName("requestId")
    public String requestId;

    public GisGmpReceiveRequest(String requestId) {
        this.requestId = requestId;
    }
}
