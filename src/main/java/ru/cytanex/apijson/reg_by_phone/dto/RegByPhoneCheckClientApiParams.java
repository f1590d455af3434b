/*
 * Client details nested in the phone registration check request; the JSON uses snake_case keys
 * while the fields use camelCase.
 */
package ru.cytanex.apijson.reg_by_phone.dto;

import com.google.gson.annotations.SerializedName;

public class RegByPhoneCheckClientApiParams {

    @SerializedName("po_version")
    public String poVersion;

    @SerializedName("os_type")
    public String osType;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("token")
    public String token;

    @SerializedName("install_id")
    public String installId;

    @SerializedName("device_id")
    public String deviceId;

}
