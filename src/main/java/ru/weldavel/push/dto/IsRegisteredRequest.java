/*
 * Request body asking whether a device token is registered; Gson writes each field under its
 * snake_case key.
 */
package ru.weldavel.push.dto;

import com.google.gson.annotations.SerializedName;

public class IsRegisteredRequest {

    @SerializedName("application_id")
    public String applicationId;

    @SerializedName("device_type")
    public String deviceType;

    @SerializedName("device_token")
    public String deviceToken;
}
