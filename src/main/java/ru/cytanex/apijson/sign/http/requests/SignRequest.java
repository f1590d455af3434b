/*
 * Gson request body carrying signData and a context id; the constructor writes that id into both
 * contextId and context, so the JSON repeats it under two keys.
 */
package ru.cytanex.apijson.sign.http.requests;

import com.google.gson.annotations.SerializedName;

public class SignRequest {

    @SerializedName("signData")
    public String signData;

    @SerializedName("contextId")
    public String contextId;

    @SerializedName("context")
    public String context;

    public SignRequest(String contextId, String signData) {
        this.contextId = contextId;
        this.context = contextId;
        this.signData = signData;
    }
}
