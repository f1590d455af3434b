/*
 * Gson-mapped response with a keyId, a phone string read into the field phones, a boxed otpCode
 * and a boxed otpDate.
 */
package ru.cytanex.apijson.sign.http.response;

import com.google.gson.annotations.SerializedName;

public class PreActionResponse {

    @SerializedName("keyId")
    public String keyId;

    @SerializedName("phone")
    public String phones;

    @SerializedName("otpCode")
    public Integer otpCode;

    @SerializedName("otpDate")
    public Long otpDate;
}
