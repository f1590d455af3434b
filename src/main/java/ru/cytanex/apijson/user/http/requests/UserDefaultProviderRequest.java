/*
 * Request body choosing which provider type should deliver a given otp type; both are plain
 * strings, so no value is checked before sending.
 */
package ru.cytanex.apijson.user.http.requests;

import com.google.gson.annotations.SerializedName;

public class UserDefaultProviderRequest {
    /**
     * Тип otp
     */
    @SerializedName("type")
    public String type;

    /**
     * Тип провайдера, через который отправлять otp
     */
    @SerializedName("providerType")
    public String providerType;

    public UserDefaultProviderRequest(String type, String providerType) {
        this.type = type;
        this.providerType = providerType;
    }
}
