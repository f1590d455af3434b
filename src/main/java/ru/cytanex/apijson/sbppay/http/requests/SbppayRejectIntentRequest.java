/*
 * Request body carrying the token intent id to reject, serialized by Gson under the key
 * tokenIntentId.
 */
package ru.cytanex.apijson.sbppay.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbppayRejectIntentRequest {

    @SerializedName("tokenIntentId")
    public String tokenIntentId;

    public SbppayRejectIntentRequest(String tokenIntentId) {
        this.tokenIntentId = tokenIntentId;
    }
}
