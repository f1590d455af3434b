/*
 * Request body with device name, OS and app version, sent when asking for a push token.
 */
package ru.cytanex.apijson.pushDevice.http.requests;

import com.google.gson.annotations.SerializedName;

public class PushDeviceGenerateTokenRequest {

    @SerializedName("deviceName")
    public String deviceName;

    @SerializedName("deviceOs")
    public String deviceOs;

    @SerializedName("appVersion")
    public String appVersion;

}
