/*
 * Gson request body that carries one client GUID, which is set once through the constructor.
 */
package ru.cytanex.apijson.authbyqr.requests;

import com.google.gson.annotations.SerializedName;

public class AuthByQrMetaDataRequest {

    @SerializedName("clientGuid")
    public String clientGuid;

    public AuthByQrMetaDataRequest(String clientGuid) {
        this.clientGuid = clientGuid;
    }
}
