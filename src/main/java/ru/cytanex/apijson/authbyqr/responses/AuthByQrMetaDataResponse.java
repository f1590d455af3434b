/*
 * Gson response that describes a client session by its OS, browser, client GUID and IP address,
 * all kept as plain strings.
 */
package ru.cytanex.apijson.authbyqr.responses;

import com.google.gson.annotations.SerializedName;

public class AuthByQrMetaDataResponse {

    @SerializedName("os")
    public String os;
    @SerializedName("browser")
    public String browser;
    @SerializedName("clientGuid")
    public String clientGuid;
    @SerializedName("ip")
    public String ip;
}
