/*
 * Response carrying the generated push token string.
 */
package ru.cytanex.apijson.pushDevice.http.responses;

import com.google.gson.annotations.SerializedName;

public class PushDeviceGenerateTokenResponse {

    @SerializedName("token")
    public String token;

}
