/*
 * Response read by Gson carrying two strings; any key absent from the JSON leaves its field null.
 */
package ru.weldavel.push.dto;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceV2Response {

    @SerializedName("server_public_key")
    public String serverPublicKey;

    @SerializedName("server_derived_key")
    public String serverDerivedKey;
}
